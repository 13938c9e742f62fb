/*
 * Each of the four one-shot activities is set up and checked without idling the looper. Its single
 * action, saving a preference or starting another activity, and its finish must therefore both
 * happen during setup or in the click.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.leo.game.gamecenter.ui.gamewall.controller.GameWallPortraitActivity;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tip and trampoline screens: each does its one step and closes. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void miuiTipTapMarksTheTipAndCloses() {
        MiuiTipActivity activity = Robolectric.setupActivity(MiuiTipActivity.class);
        // A click on the tip's root layout sets the first-dialog tip preference and finishes the
        // screen.
        activity.findViewById(R.id.miui_tipRL).performClick();
        assertTrue(AppPreferences.getInstance(activity).isQuickGestureSettingFirstDialogTip());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pgProxyOpensTheStorePageAndCloses() {
        PgDownloadProxyActivity activity = Robolectric.setupActivity(PgDownloadProxyActivity.class);
        // Only checks that the started intent's data string contains the target package name, not
        // the whole URI or the action.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("com.leo.appmaster"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void joyPlusProxyOpensTheGameWallAndCloses() {
        JoyPlusProxyActivity activity = Robolectric.setupActivity(JoyPlusProxyActivity.class);
        assertEquals(GameWallPortraitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationConnectionOpensOverlaySettingsAndCloses() {
        NotificationConnectionActivity activity = Robolectric.setupActivity(NotificationConnectionActivity.class);
        // Asserts the preference recording that the user was sent to the overlay setting; the
        // intent it started is not inspected here.
        assertTrue(AppPreferences.getInstance(activity).isGoSystemSetFloat());
        assertTrue(activity.isFinishing());
    }
}
