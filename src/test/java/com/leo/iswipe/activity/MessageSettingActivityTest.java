/*
 * Opens the message settings screen and taps its intercept-setting row, expecting
 * AppNotificationSetActivity as the next started activity. No looper idling is done, so the start
 * has to happen directly inside the click.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    @Test
    public void interceptSettingRowOpensThePerAppSwitches() {
        MessageSettingActivity activity = Robolectric.setupActivity(MessageSettingActivity.class);
        activity.findViewById(R.id.layout_intercept_setting).performClick();
        assertEquals(AppNotificationSetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
