package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingActivityTest {

    @Test
    public void feedbackRowOpensFeedbackAndThePageStaysOpenFromTheMainView() {
        Intent intent = new Intent(ISwipeApplication.getInstance(), HomeSettingActivity.class).putExtra("from_main_view", true);
        ActivityController<HomeSettingActivity> controller = Robolectric.buildActivity(HomeSettingActivity.class, intent).setup();
        HomeSettingActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(HomeSettingActivity.sPageVisible);
        activity.findViewById(R.id.layout_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
