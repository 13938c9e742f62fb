/*
 * Opens the quick-app chooser overlay through FloatWindowHelper.showWindow and checks how its two
 * grids are filled. Then it picks an app from the second grid. The upper grid puts an empty "none"
 * entry first, followed by the panel's apps; an app whose label matches a panel app is grouped
 * under that slot. Picking a cell stores its package as the quick-start app, starts the success
 * screen and removes the overlay window.
 */
package com.leo.iswipe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.activity.QuickStartAppSuccessActivity;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.model.AppInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickAppSetViewTest {

    @Test
    public void theOverlayListsPanelAppsFirstAndAPickOpensTheSuccessScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Installs nine apps. The first of them carries the label "App 0", which the two twins
        // below copy.
        TestApps.installMany(app, 9);
        // two more apps share the label of the panel's first app
        TestApps.install(app, "com.example.twin1", "App 0");
        TestApps.install(app, "com.example.twin2", "App 0");

        FloatWindowHelper.getInstance(app).showWindow(GuideType.QUICK_APP_SET_GUIDE);
        // Runs the posted work that attaches the overlay, before the test looks for its window.
        shadowOf(Looper.getMainLooper()).idle();
        QuickAppSetView view = TestApps.attachedWindow(app, QuickAppSetView.class);

        // "none", the three "App 0" apps under the first slot, then App 1..App 6 (slot 7 is the app wall)
        GridView panelGrid = (GridView) view.findViewById(R.id.iwant_app_gridview);
        // The ten entries are: 1 empty entry, 3 apps labelled "App 0", and App 1 to App 6. The
        // seventh panel slot is not listed.
        assertEquals(10, panelGrid.getAdapter().getCount());
        // The first entry is the "none" choice, and its packageName is empty.
        assertEquals("", ((AppInfo2) panelGrid.getAdapter().getItem(0)).packageName);
        assertEquals("App 0", ((AppInfo2) panelGrid.getAdapter().getItem(3)).label);
        assertEquals("App 1", ((AppInfo2) panelGrid.getAdapter().getItem(4)).label);

        GridView otherGrid = (GridView) view.findViewById(R.id.other_app_gridview);
        // Builds the first cell through the adapter so the test can read its AppInfo2 tag, and
        // with it the package it expects to be stored.
        View cell = otherGrid.getAdapter().getView(0, null, otherGrid);
        String picked = ((AppInfo2) cell.getTag()).packageName;
        // Position 0 and id 0 are passed by hand. The listener gets the same cell that the adapter
        // built.
        otherGrid.performItemClick(cell, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(picked, AppPreferences.getInstance(app).getQuickStartAppPkg());
        assertEquals(QuickStartAppSuccessActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A null result means the overlay window was removed after the pick.
        assertNull(TestApps.attachedWindow(app, QuickAppSetView.class));
    }
}
