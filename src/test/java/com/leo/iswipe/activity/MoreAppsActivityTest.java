/*
 * Checks that the "more apps" grid holds exactly the installed apps that are not on the
 * quick-gesture panel, and that clicking a cell launches that app and finishes the screen. The
 * panel list from QuickGestureManager is read first to collect the package names of its real apps.
 * The grid count must equal AppLoadEngine's full list minus that set, and no grid entry may be in
 * the set.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.AppInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    @Test
    public void listsTheAppsOffThePanelAndLaunchesThePickedOne() {
        // The panel holds at most 23 entries, so some apps are left for "more".
        TestApps.installMany(RuntimeEnvironment.getApplication(), 25);
        List panel = QuickGestureManager.getInstance(RuntimeEnvironment.getApplication()).getAppList();
        // With 25 apps installed the panel is full, and its final entry is expected to be a
        // non-app item rather than one of the installed apps.
        assertFalse(((AppInfo) panel.get(panel.size() - 1)).isRealApp);
        Set<String> onPanel = new HashSet<>();
        // Only AppInfo items flagged isRealApp are collected, so placeholder entries and other
        // item types are not subtracted from the total.
        for (Object item : panel) {
            if (item instanceof AppInfo && ((AppInfo) item).isRealApp) {
                onPanel.add(((AppInfo) item).packageName);
            }
        }

        MoreAppsActivity activity = Robolectric.setupActivity(MoreAppsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.more_app_gridview);
        // If AppLoadEngine reports N apps and the panel shows P real ones, the grid must show N −
        // P. This only works out when every panel app is also in AppLoadEngine's list and no
        // package is counted twice.
        assertEquals(AppLoadEngine.getInstance(activity).getAllApps().size() - onPanel.size(), grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertFalse(onPanel.contains(((AppInfo2) grid.getAdapter().getItem(i)).packageName));
        }

        // A freshly bound cell supplies both the expected package, from its AppInfo2 tag, and the
        // view handed to performItemClick.
        View cell = grid.getAdapter().getView(0, null, grid);
        String picked = ((AppInfo2) cell.getTag()).packageName;
        grid.performItemClick(cell, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent launch = shadowOf(activity).getNextStartedActivity();
        // Only the launched component's package is compared, so any activity of the picked app
        // passes.
        assertEquals(picked, launch.getComponent().getPackageName());
        assertTrue(activity.isFinishing());
    }
}
