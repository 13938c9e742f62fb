/*
 * Opens the quick-start picker from the panel's menu with nine installed test apps and the
 * first-start flag cleared, then picks the upper grid's entry at position 1. It checks that the
 * pick is stored and marked as set, and that the redrawn row shows the selection icon. Pressing
 * back must then reopen the panel through FloatWindowHelper and finish the screen.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.model.AppInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainQuickStartAppSettingActivityTest {

    @Test
    public void aPanelAppPickedFromTheMenuIsSavedAndBackReopensThePanel() {
        // the first pick adds the usage-access guide, a window whose root fades in
        ShadowView.setUseRealViewAnimations(true);
        // Nine apps are installed so that position 1 of the panel grid holds com.example.app0, the
        // first of them.
        TestApps.installMany(RuntimeEnvironment.getApplication(), 9);
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).markNotFirstStart();
        MainQuickStartAppSettingActivity activity = Robolectric.setupActivity(MainQuickStartAppSettingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        GridView panelGrid = (GridView) activity.findViewById(R.id.iwant_app_gridview);
        // getView with a null convertView yields a freshly bound row whose tag carries its
        // AppInfo2; that same row is then handed to performItemClick so the listener sees it.
        View row = panelGrid.getAdapter().getView(1, null, panelGrid);
        String picked = ((AppInfo2) row.getTag()).packageName;
        assertEquals("com.example.app0", picked);
        // performItemClick takes the row view, its position and an id, here all for position 1,
        // and goes straight to the grid's item-click listener without touch events.
        panelGrid.performItemClick(row, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(picked, AppPreferences.getInstance(activity).getQuickStartAppPkg());
        assertTrue(AppPreferences.getInstance(activity).isQuickStartSetSuccess());
        // the grids redraw with the pick marked
        View redrawn = panelGrid.getAdapter().getView(1, null, panelGrid);
        assertEquals(View.VISIBLE, redrawn.findViewById(R.id.im_quick_start_slect_icon).getVisibility());

        // opened from the panel's menu, back opens the panel again
        activity.onBackPressed();
        // 100 ms of clock lets the panel-showing work posted by back run before isMainShowing is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(FloatWindowHelper.getInstance(activity).isMainShowing());
        assertTrue(activity.isFinishing());
    }
}
