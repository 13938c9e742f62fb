/*
 * Passes area-view callbacks back to the FloatWindowHelper it was built with. A click refreshes
 * the float-permission guide state, hands the view to the helper and logs analytics events. A
 * selection clears that AreaView through the helper.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.view.applewatch.AreaView;

final class AreaClickHandler implements AreaClickListener {
    final FloatWindowHelper owner;

    AreaClickHandler(FloatWindowHelper helper) {
        this.owner = helper;
    }

    @Override
    public final void onClick(View view) {
        GuideHelper.updateFloatPermissionState(this.owner.context);
        FloatWindowHelper.onAreaTouched(this.owner, view);
        Analytics.logEvent(this.owner.context, "open_quickpage", "open_quickpage");
        Analytics.logEvent(this.owner.context, "open_swifty", "open_quickpage");
        // The extra gesture event is logged only while the helper's static gestureTriggered flag
        // is set.
        if (FloatWindowHelper.gestureTriggered) {
            Analytics.logEvent(this.owner.context, "open_swifty", "gesture _activate");
        }
    }

    @Override
    public final void onAreaSelected(View view) {
        FloatWindowHelper.clearAreaViewFor(this.owner, (AreaView) view);
    }
}
