/*
 * Drives the service and the float window helper with real screen, unlock and screen-on broadcasts
 * under Robolectric, then checks which windows are attached and whether foreground tracking
 * follows. Each test builds the service after setUp has rebuilt the singletons. It sends
 * broadcasts through send, then reads the shadow window manager through shows or asks the service
 * for its foreground package.
 */
package com.leo.iswipe.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.leo.appmater.globalbroadcast.LeoGlobalBroadcast;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.service.ISwipeService;
import com.leo.iswipe.view.applewatch.AreaView;
import com.leo.iswipe.view.applewatch.LockScreenWhiteFloatView;
import com.leo.iswipe.view.applewatch.WhiteFloatView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The helper, the preferences and the one screen receiver live for the process, not for
        // one test: each test starts them again on its own application.
        TestApps.resetSingletons(FloatWindowHelper.class, AppPreferences.class);
        // The global broadcast's static receiver and listener list outlive one test. They are
        // nulled and emptied by reflection before init registers them afresh on this test's
        // application; otherwise listeners added for an earlier test's helper would stay in the
        // list.
        Field receiver = LeoGlobalBroadcast.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        Field listeners = LeoGlobalBroadcast.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        LeoGlobalBroadcast.init(app);
        FloatWindowHelper.getInstance(app).init();
        // Reports the overlay permission as granted, so the helper's windows can be attached in
        // the tests below.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        // Idles the main looper for half a second, so the broadcast is delivered and the work it
        // posts runs before the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * True when a view of this type is attached to the shadow window manager now; the same search
     * as TestApps.attachedWindow, reduced to a yes or no.
     */
    private boolean shows(Class<? extends View> type) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lockedScreenOnShowsTheLockDotAndUnlockRemovesItAndResumesTracking() {
        AppPreferences.getInstance(app).setLockScreenSwitchOn(true);
        ISwipeService service = Robolectric.buildService(ISwipeService.class).create().get();
        send(Intent.ACTION_SCREEN_OFF);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Makes the keyguard report restricted input mode, so the screen-on that follows is seen
        // on a locked screen.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        send(Intent.ACTION_SCREEN_ON);
        assertTrue(shows(LockScreenWhiteFloatView.class));

        shadowOf(keyguard).setinRestrictedInputMode(false);
        // With the keyguard now reporting unlocked, the user-present broadcast is expected to take
        // the lock-screen dot away.
        send(Intent.ACTION_USER_PRESENT);
        assertFalse(shows(LockScreenWhiteFloatView.class));
        // Unlocking resumes the foreground tracking that the screen-off paused.
        TestApps.bringToFront(app, "com.example.maps");
        assertEquals("com.example.maps", service.getForegroundPackage());
    }

    @Test
    public void whiteDotOnlyTriggerTypeSurvivesScreenOn() {
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.markNotFirstStart();
        // The test expects that, with float windows off and strength mode on, only the white dot
        // comes back after screen on and no AreaView is attached.
        prefs.setFloatWindows(false);
        prefs.setStrengthMode(true);
        Robolectric.buildService(ISwipeService.class).create();
        send(Intent.ACTION_SCREEN_OFF);
        send(Intent.ACTION_SCREEN_ON);
        assertTrue(shows(WhiteFloatView.class));
        assertFalse(shows(AreaView.class));
    }

    @Test
    public void screenOffHidesThePanelAndStopsTrackingUntilScreenOn() {
        AppPreferences.getInstance(app).markNotFirstStart();
        ISwipeService service = Robolectric.buildService(ISwipeService.class).create().get();
        FloatWindowHelper helper = FloatWindowHelper.getInstance(app);
        TestApps.bringToFront(app, "com.example.mail");
        helper.openMainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isMainShowing());

        send(Intent.ACTION_SCREEN_OFF);
        assertFalse(helper.isMainShowing());
        // While the screen is off the poll is expected to stay paused, so this maps event is not
        // read and the package stays mail.
        TestApps.bringToFront(app, "com.example.maps");
        assertEquals("com.example.mail", service.getForegroundPackage());

        send(Intent.ACTION_SCREEN_ON);
        // Bringing maps forward again idles the looper after screen on; the newest
        // MOVE_TO_FOREGROUND event in the ten-second span is maps, so the package changes.
        TestApps.bringToFront(app, "com.example.maps");
        assertEquals("com.example.maps", service.getForegroundPackage());
    }
}
