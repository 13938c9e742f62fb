/*
 * Passes every click straight to finishFromMainView on the activity; the clicked view is not
 * examined.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class HomeSettingGetClickListener implements View.OnClickListener
{
    final HomeSettingActivity activity;

    HomeSettingGetClickListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        this.activity.finishFromMainView();
    }
}
