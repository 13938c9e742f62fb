/*
 * Each switch's stored value is read, its screen is set up and its control clicked, and the value
 * must come out negated. Comparing with the value read first makes the check hold whichever
 * default a preference has. All three reads go through the one AppPreferences instance obtained
 * from the application.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three single-switch setting screens: a tap flips the saved setting. */
@RunWith(RobolectricTestRunner.class)
public class SwitchSettingActivitiesTest {

    @Test
    public void eachSwitchFlipsItsSavedSetting() {
        AppPreferences prefs = AppPreferences.getInstance(ISwipeApplication.getInstance());
        boolean notification = prefs.isNotificationSwitchOn();
        Robolectric.setupActivity(NotificationSettingActivity.class).findViewById(R.id.show_notification_ctr).performClick();
        assertEquals(!notification, prefs.isNotificationSwitchOn());

        boolean lock = prefs.isLockScreenSwitchOn();
        Robolectric.setupActivity(LockScreenGestureActivity.class).findViewById(R.id.show_lock_gesture_ctr).performClick();
        assertEquals(!lock, prefs.isLockScreenSwitchOn());

        boolean back = prefs.isQuickAppReturnSwitchOn();
        Robolectric.setupActivity(QuickRetrunAppActivity.class).findViewById(R.id.quick_app_back_ctr).performClick();
        assertEquals(!back, prefs.isQuickAppReturnSwitchOn());
    }
}
