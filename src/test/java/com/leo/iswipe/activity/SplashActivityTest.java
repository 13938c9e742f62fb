/*
 * nextScreen builds a fresh SplashActivity, lets its one-second delay run, and returns the class
 * it started. The test walks the launch stages with one shared AppPreferences. With nothing set it
 * leads to GuideSettingActivity, after marking the integration guide shown it leads to
 * StartActivity, and after also marking not-first-start it leads to MainActivity. The order
 * matters because each step keeps the preferences set before it.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static String nextScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunGoesToTheGuideAndLaterRunsToTheMainScreen() {
        assertEquals(GuideSettingActivity.class.getName(), nextScreen());
        AppPreferences prefs = AppPreferences.getInstance(ISwipeApplication.getInstance());
        prefs.markIntegrationGuideShown();
        assertEquals(StartActivity.class.getName(), nextScreen());
        prefs.markNotFirstStart();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
