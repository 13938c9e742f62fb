/*
 * Opens the quick-start picker with nine test apps and checks its two grids. The upper grid lists
 * a "none" entry followed by the panel's apps, and the lower grid lists the rest. Picking from the
 * lower grid must store that package, mark quick-start as set and show the selection icon on the
 * row. It must also finish the screen and leave a UsageStatsGuideView among the window manager's
 * views.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.view.guide.UsageStatsGuideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class QuickStartAppSettingActivityTest {

    @Test
    public void panelAppsComeFirstAndThePickIsSavedAsTheQuickStartApp() {
        // the first pick adds the usage-access guide, a window whose root fades in
        ShadowView.setUseRealViewAnimations(true);
        TestApps.installMany(RuntimeEnvironment.getApplication(), 9);
        QuickStartAppSettingActivity activity = Robolectric.setupActivity(QuickStartAppSettingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        GridView panelGrid = (GridView) activity.findViewById(R.id.iwant_app_gridview);
        GridView otherGrid = (GridView) activity.findViewById(R.id.other_app_gridview);
        // "none", then the apps of the panel's first eight slots in slot order (slot 7 is the app wall);
        // the rest, this app included, below
        assertEquals(8, panelGrid.getAdapter().getCount());
        // The "none" entry is an AppInfo2 with an empty package name.
        assertEquals("", ((AppInfo2) panelGrid.getAdapter().getItem(0)).packageName);
        assertEquals("com.example.app0", ((AppInfo2) panelGrid.getAdapter().getItem(1)).packageName);
        assertEquals(3, otherGrid.getAdapter().getCount());

        // The first row of the lower grid is bound here, and its tag gives the package the click
        // should store.
        View row = otherGrid.getAdapter().getView(0, null, otherGrid);
        String picked = ((AppInfo2) row.getTag()).packageName;
        otherGrid.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(picked, AppPreferences.getInstance(activity).getQuickStartAppPkg());
        assertTrue(AppPreferences.getInstance(activity).isQuickStartSetSuccess());
        // The very row object bound before the click is checked, so selecting must update that
        // view and not only views created later.
        assertEquals(View.VISIBLE, row.findViewById(R.id.im_quick_start_slect_icon).getVisibility());
        assertTrue(activity.isFinishing());
        boolean usageGuide = false;
        // The guide is added as a separate window rather than inside the activity's layout, so it
        // is searched for among the views Robolectric's window manager shadow holds.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            // The or-assignment keeps the flag true once any window is a UsageStatsGuideView.
            usageGuide |= window instanceof UsageStatsGuideView;
        }
        assertTrue(usageGuide);
    }
}
