/*
 * Exercises the settings screen under Robolectric in two ways. When launched with the
 * "from_main_view" extra, the screen stays open, sets sPageVisible, and its feedback row starts
 * FeedbackActivity. The slide-time row opens a dialog whose list holds the stored free-disturb
 * apps behind a leading "add_free_app" entry. A real tap on that entry opens a picker dialog whose
 * pager is laid out and filled with apps. Both tests idle the main looper so that work posted by
 * the screen runs before the assertions read its state.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.feedback.FeedbackActivity;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.ui.LeoAppViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingActivityTest {

    @Test
    public void feedbackRowOpensFeedbackAndThePageStaysOpenFromTheMainView() {
        // The extra marks the launch as coming from the main view, so the screen is expected to
        // stay open and mark itself visible.
        Intent intent = new Intent(ISwipeApplication.getInstance(), HomeSettingActivity.class).putExtra("from_main_view", true);
        ActivityController<HomeSettingActivity> controller = Robolectric.buildActivity(HomeSettingActivity.class, intent).setup();
        HomeSettingActivity activity = controller.get();
        // Runs whatever setup posted to the main looper, so a finish or a visibility change
        // scheduled there is already reflected when isFinishing and sPageVisible are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(HomeSettingActivity.sPageVisible);
        activity.findViewById(R.id.layout_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slideTimeDialogListsStoredFreeAppsAndItsPickerShowsTheApps() {
        ISwipeApplication app = ISwipeApplication.getInstance();
        // Each package is installed with its label before being stored as a free-disturb app, so
        // the dialog has two installed apps to list.
        TestApps.install(app, "com.example.mail", "Mail");
        TestApps.install(app, "com.example.chat", "Chat");
        AppPreferences.getInstance(app).addFreeDisturbApp("com.example.mail");
        AppPreferences.getInstance(app).addFreeDisturbApp("com.example.chat");
        HomeSettingActivity activity = Robolectric.buildActivity(HomeSettingActivity.class).setup().get();
        activity.findViewById(R.id.layout_allow_slid_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two stored apps plus the add entry make 3, with the add entry first, e.g.
        // ["add_free_app", mail, chat] or ["add_free_app", chat, mail].
        assertEquals(3, activity.appList.size());
        assertEquals("add_free_app", ((AppInfo2) activity.appList.get(0)).packageName);
        // The latest dialog is the slide-time dialog opened by the row click, and its horizontal
        // list's first child is the add entry checked above.
        AdapterView<?> row = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.quick_gesture_horizontalLV);
        int[] at = new int[2];
        row.getChildAt(0).getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP one pixel inside the first child, 50 ms apart, are sent through
        // dispatchTouchEvent, so the list's own touch handling has to turn them into an item tap.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        // The picker appears through posted work, so the clock is moved a full second before the
        // newest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Dialog picker = ShadowDialog.getLatestDialog();
        LeoAppViewPager pager = (LeoAppViewPager) picker.findViewById(R.id.pager_dialog);
        // A positive height shows the pager was measured inside the dialog rather than only
        // created; a positive adapter count shows apps were loaded into it.
        assertTrue(pager.getHeight() > 0);
        assertTrue(pager.getAdapter().getCount() > 0);
    }
}
