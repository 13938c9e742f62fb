/*
 * When the no-data animation ends, this listener shows the no-data dialog, logs that it was shown,
 * and wires up closing and retrying.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.widget.Button;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.sdk.Analytics;

final class UFONoDataAnimListener extends UFOAnimListenerBase {
    final UFOActivity activity;

    UFONoDataAnimListener(UFOActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator2 animator2) {
        // From this point, a tap anywhere on the root view finishes the activity.
        activity.findViewById(R.id.rl_ufo_rootview).setOnClickListener(new UFONoDataCloseClickListener(this));
        Analytics.logEvent(activity, "ad_act", "adv_shws_alNA");
        activity.findViewById(R.id.rl_ADdialog_nodata).setVisibility(View.VISIBLE);
        Button button = (Button) activity.findViewById(R.id.btn_rollagain);
        // setAllCaps(false) keeps the retry button label in the case given in its text.
        button.setAllCaps(false);
        button.setOnClickListener(new UFORollAgainClickListener(this));
    }
}
