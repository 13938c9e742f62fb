/*
 * Starts MainActivity after recording that the main view was opened, and checks that its root
 * layout hosts exactly one child. It then expects the overlay permission dialog to be showing, and
 * its right button must launch the system MANAGE_OVERLAY_PERMISSION settings action.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void hostsThePanelAndAsksForOverlayPermission() {
        // Set before the activity is built, so the state is already stored when MainActivity
        // starts.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).markMainViewOpened();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Exactly one child is expected in main_rootview right after setup, before any delayed
        // work runs.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.main_rootview)).getChildCount());
        // The permission dialog is only checked after the clock moves one second, so posted or
        // delayed work that shows it has run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(activity.permissionDialog.isShowing());
        activity.permissionDialog.findViewById(R.id.fg_right_btn).performClick();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
