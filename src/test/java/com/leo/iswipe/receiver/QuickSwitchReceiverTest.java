/*
 * Checks the quick-switch notification that ServiceHelper posts. Its buttons' text colours must
 * track the wifi, rotation and GPS state, and tapping a button must change the setting and redraw
 * the notification. A button counts as on when its text colour equals
 * R.color.notification_switch_on. setUp resets both singletons, turns rotation on and wifi off,
 * then initializes ServiceHelper, so the first posted notification shows that state.
 */
package com.leo.iswipe.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.util.ServiceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class QuickSwitchReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    @Before
    public void setUp() throws Exception {
        // The singletons outlive the application of an earlier test in this JVM.
        for (Class<?> c : new Class<?>[] {ServiceHelper.class, QuickSwitchManager.class}) {
            // The two classes keep their singleton in fields with different names.
            Field f = c.getDeclaredField(c == ServiceHelper.class ? "sInstance" : "instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        wifi.setWifiEnabled(false);
        // As QuickSwitchManager.startObservers does at start; the setting is on by default.
        ServiceHelper.getInstance(app).initialize();
    }

    /** The switch notification's button, as the status bar shows it now. */
    private TextView button(int id) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The layout id is also the id under which the notification is looked up.
        Notification notification = shadowOf(nm).getNotification(R.layout.notification_quick_switch);
        // Each call inflates the remote views of the notification as it was last posted, so it
        // always reflects the latest redraw.
        return (TextView) notification.contentView.apply(app, new FrameLayout(app)).findViewById(id);
    }

    private void assertShown(boolean on, int id) {
        int color = app.getResources().getColor(on ? R.color.notification_switch_on : R.color.notification_switch_off);
        assertEquals(color, button(id).getCurrentTextColor());
    }

    private void tap(int id) {
        // performClick returns true only when a click handler ran, so this also proves the button
        // has a click action attached.
        assertTrue(button(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationButtonsFlipWifiAndRotationAndTheNotificationFollows() throws Exception {
        assertShown(true, R.id.switch_rotation);
        assertShown(false, R.id.switch_wlan);

        // Rotation started on, so one tap writes 0 and the button turns to the off colour.
        tap(R.id.switch_rotation);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        assertShown(false, R.id.switch_rotation);

        tap(R.id.switch_wlan);
        assertTrue(wifi.isWifiEnabled());
        // The system's report of the new state, which the shadow does not send.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(true, R.id.switch_wlan);
    }

    @Test
    public void aLocationProviderChangeShowsGpsOnInTheNotification() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers start off, so the GPS button starts off; enabling GPS alone must then
        // turn it on. The looper is idled after each change so the update reaches the
        // notification.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(false, R.id.switch_gps);

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(true, R.id.switch_gps);
    }
}
