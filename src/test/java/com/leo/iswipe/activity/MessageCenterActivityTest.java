package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void emptyInboxShowsEmptyPageAndOptionOpensThePerAppSwitches() {
        MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty_page).getVisibility());
        activity.findViewById(R.id.tv_option_image).performClick();
        assertEquals(AppNotificationSetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
