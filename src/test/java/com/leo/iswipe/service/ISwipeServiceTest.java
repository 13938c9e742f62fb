/*
 * Checks that the service's foreground polling drives the white dot. After each MOVE_TO_FOREGROUND
 * event, the dot should be attached for an ordinary app and removed while an app on the
 * free-disturb list is in front.
 */
package com.leo.iswipe.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.view.applewatch.WhiteFloatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ISwipeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean whiteDotShown() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (view instanceof WhiteFloatView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void foregroundChangeShowsTheWhiteDotOutsideTheFreeDisturbApps() {
        ShadowSettings.setCanDrawOverlays(true);
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.markNotFirstStart();
        prefs.setStrengthMode(true);
        // com.example.game goes on the free-disturb list, the app the dot must give way to.
        prefs.addFreeDisturbApp("com.example.game");
        // create() runs onCreate, which sets the static instance read below and posts the first
        // poll.
        Robolectric.buildService(ISwipeService.class).create();

        TestApps.bringToFront(app, "com.example.mail");
        assertTrue(whiteDotShown());
        assertTrue(ISwipeService.getInstance().getForegroundPackage().equals("com.example.mail"));

        TestApps.bringToFront(app, "com.example.game");
        assertFalse(whiteDotShown());

        // Switching back works because checkTopTask compares class names. com.example.mail.Main
        // differs from the last seen com.example.game.Main, so the tracker hears of the launch
        // again and the dot returns.
        TestApps.bringToFront(app, "com.example.mail");
        assertTrue(whiteDotShown());
    }
}
