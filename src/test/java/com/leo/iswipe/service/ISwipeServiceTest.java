package com.leo.iswipe.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.view.applewatch.WhiteFloatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ISwipeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void bringToFront(String pkg) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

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
        prefs.addFreeDisturbApp("com.example.game");
        Robolectric.buildService(ISwipeService.class).create();

        bringToFront("com.example.mail");
        assertTrue(whiteDotShown());
        assertTrue(ISwipeService.getInstance().getForegroundPackage().equals("com.example.mail"));

        bringToFront("com.example.game");
        assertFalse(whiteDotShown());

        bringToFront("com.example.mail");
        assertTrue(whiteDotShown());
    }
}
