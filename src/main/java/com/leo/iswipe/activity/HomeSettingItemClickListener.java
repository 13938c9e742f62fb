/*
 * Opens the free-disturb app picker when the first row of the settings list is tapped.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.widget.AdapterView;

final class HomeSettingItemClickListener implements AdapterView.OnItemClickListener
{
    final HomeSettingActivity activity;

    HomeSettingItemClickListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // Only position 0 reacts and taps on other rows are ignored, so a new clickable row needs
        // its own branch here.
        if ( position == 0 )
        {
            this.activity.showFreeDisturbAppDialog();
        }
    }
}
