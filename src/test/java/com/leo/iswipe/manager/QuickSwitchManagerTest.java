/*
 * Drives QuickSwitchManager's switch taps against Robolectric's shadowed system services and
 * settings, and checks both the system state and the icon the SwitchItem shows afterwards. Each
 * test builds a SwitchItem with a row of distinct icons and makes it the tag of a PanelItemView,
 * which is the only way the item reaches onItemClick. Before the first tap, each test sets the
 * device state and has the manager read it (updateWifiState, getSoundMode), so the first tap
 * starts from a known state. setUp clears the singleton first, so no state carries over from an
 * earlier test's application.
 */
package com.leo.iswipe.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.model.SwitchItem;
import com.leo.iswipe.view.panel.PanelItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuickSwitchManagerTest {
    private Context context;
    private ContentResolver resolver;
    private QuickSwitchManager manager;

    @Before
    public void setUp() throws Exception {
        // Cleared before getInstance, so the manager below is built on this test's application and
        // not on one left by an earlier test in the same JVM.
        TestApps.resetSingletons(QuickSwitchManager.class);
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        manager = QuickSwitchManager.getInstance(context);
    }

    /**
     * Each icon is a ColorDrawable with its own colour, so assertSame on item.icon shows which
     * state index is on display. The item starts on icon 0. icons must be at least 1, or reading
     * iconList[0] fails.
     */
    private static SwitchItem item(String key, int icons) {
        SwitchItem item = new SwitchItem();
        item.key = key;
        item.iconList = new Drawable[icons];
        for (int i = 0; i < icons; i++) {
            item.iconList[i] = new ColorDrawable(i);
        }
        item.icon = item.iconList[0];
        return item;
    }

    private PanelItemView viewOf(SwitchItem item) {
        PanelItemView view = new PanelItemView(context);
        // The tag is what carries the item to onItemClick; the view is otherwise bare.
        view.setTag(item);
        return view;
    }

    @Test
    public void wlanTapTurnsWifiOnAndOffAndTheItemFollows() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wifi starts off and the manager is told so, which makes the first tap a turn-on.
        wifi.setWifiEnabled(false);
        manager.updateWifiState();
        SwitchItem item = item("wlan", 2);
        PanelItemView view = viewOf(item);

        manager.onItemClick(view);
        assertTrue(wifi.isWifiEnabled());
        // The icon follows only after the main looper has run for 1.5 s of fake time, so the
        // looper is advanced before the icon is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertSame(item.iconList[1], item.icon);

        // The refresh frees the switch, so a second tap turns wifi off again.
        manager.onItemClick(view);
        assertFalse(wifi.isWifiEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertSame(item.iconList[0], item.icon);
    }

    @Test
    public void soundTapCyclesSilentVibrateNormal() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The ringer starts at NORMAL, and the manager reads that before the first tap.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        manager.getSoundMode();
        SwitchItem item = item("sound", 3);
        PanelItemView view = viewOf(item);

        // Three taps take the ringer from NORMAL to SILENT, to VIBRATE, and back to NORMAL. The
        // icon index moves from 0 to 1, to 2, and back to 0 in step, with no looper wait.
        manager.onItemClick(view);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertSame(item.iconList[1], item.icon);
        manager.onItemClick(view);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertSame(item.iconList[2], item.icon);
        manager.onItemClick(view);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertSame(item.iconList[0], item.icon);
    }

    @Test
    public void toggleRotationFlipsTheSystemSetting() throws Exception {
        // Rotation starts on. Each toggle flips the stored setting between 1 and 0, and the static
        // isRotationOn reads the same value back.
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        manager.toggleRotation();
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION));
        assertFalse(QuickSwitchManager.isRotationOn());
        manager.toggleRotation();
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION));
        assertTrue(QuickSwitchManager.isRotationOn());
    }

    @Test
    public void powerTapDimsTheScreenAndTheItemShowsIt() throws Exception {
        // The starting point is automatic brightness at level 200 with battery saving off. One tap
        // on power must switch to manual mode at brightness 5, record saving as on, and show icon
        // 1.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        AppPreferences.getInstance(context).setSaveBatteryOpen(false);
        SwitchItem item = item("power", 2);

        manager.onItemClick(viewOf(item));

        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(5, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertTrue(AppPreferences.getInstance(context).isSaveBatteryOpen());
        assertSame(item.iconList[1], item.icon);
    }

    @Test
    public void lowBatteryShowsThePowerSavingGuideOnceUntilCancelled() {
        // Clearing the static flag lets the warning fire again in this process. The sticky battery
        // broadcast of level 20 out of 100 is low enough for onBatteryChanged to open the
        // full-screen power-saving guide.
        ISwipeApplication.lowBatteryWarning = false;
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20).putExtra("scale", 100));
        manager.onBatteryChanged();
        FloatWindowHelper helper = FloatWindowHelper.getInstance(context);
        assertEquals(GuideType.POWER_SAVE_MODE_FULL_SCREEN_GUIDE, helper.fullGuideView.windowFlag);

        // The left button cancels the guide. Once the looper has run, another battery change at
        // the same level does not bring the guide back, so fullGuideView stays null.
        helper.fullGuideView.findViewById(R.id.fg_left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        manager.onBatteryChanged();
        assertNull(helper.fullGuideView);
    }
}
