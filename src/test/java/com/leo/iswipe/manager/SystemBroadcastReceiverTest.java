package com.leo.iswipe.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.service.ISwipeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SystemBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void bringToFront(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void screenOffHidesThePanelAndStopsTrackingUntilScreenOn() {
        AppPreferences.getInstance(app).markNotFirstStart();
        ISwipeService service = Robolectric.buildService(ISwipeService.class).create().get();
        FloatWindowHelper helper = FloatWindowHelper.getInstance(app);
        bringToFront("com.example.mail");
        helper.openMainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isMainShowing());

        send(Intent.ACTION_SCREEN_OFF);
        assertFalse(helper.isMainShowing());
        bringToFront("com.example.maps");
        assertEquals("com.example.mail", service.getForegroundPackage());

        send(Intent.ACTION_SCREEN_ON);
        bringToFront("com.example.maps");
        assertEquals("com.example.maps", service.getForegroundPackage());
    }
}
