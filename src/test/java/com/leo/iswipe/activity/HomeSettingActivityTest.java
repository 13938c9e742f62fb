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
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.feedback.FeedbackActivity;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.ui.LeoAppViewPager;

import java.util.concurrent.TimeUnit;
import com.leo.iswipe.network.ImageLoader;
import com.leo.iswipe.network.StandInServer;
import com.leo.iswipe.sdk.Analytics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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

    @Test
    public void slideTimeDialogListsStoredFreeAppsAndItsPickerShowsTheApps() {
        ISwipeApplication app = ISwipeApplication.getInstance();
        TestApps.install(app, "com.example.mail", "Mail");
        TestApps.install(app, "com.example.chat", "Chat");
        AppPreferences.getInstance(app).addFreeDisturbApp("com.example.mail");
        AppPreferences.getInstance(app).addFreeDisturbApp("com.example.chat");
        HomeSettingActivity activity = Robolectric.buildActivity(HomeSettingActivity.class).setup().get();
        activity.findViewById(R.id.layout_allow_slid_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.appList.size());
        assertEquals("add_free_app", ((AppInfo2) activity.appList.get(0)).packageName);
        AdapterView<?> row = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.quick_gesture_horizontalLV);
        int[] at = new int[2];
        row.getChildAt(0).getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Dialog picker = ShadowDialog.getLatestDialog();
        LeoAppViewPager pager = (LeoAppViewPager) picker.findViewById(R.id.pager_dialog);
        assertTrue(pager.getHeight() > 0);
        assertTrue(pager.getAdapter().getCount() > 0);
    }

    @Test
    public void updateRowComparesTheServedVersionWithTheManifests() throws Exception {
        File data = new File(folder.getRoot(), "update.json");
        Files.write(data.toPath(), "{\"versionCode\":2,\"versionName\":\"1.1\",\"url\":\"https://dl.example/a.apk\"}".getBytes("UTF-8"));
        StandInServer server = new StandInServer(0, folder.getRoot());
        PreferenceManager.getDefaultSharedPreferences(ISwipeApplication.getInstance()).edit()
                .putString(ImageLoader.PREF_SERVER_ADDRESS, server.getAddress()).commit();
        try {
            Robolectric.buildActivity(HomeSettingActivity.class).setup().get().findViewById(R.id.layout_update_checkup).performClick();
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fg_content)).getText().toString().contains("https://dl.example/a.apk"));
            TextView row = Robolectric.buildActivity(HomeSettingActivity.class).setup().get().findViewById(R.id.tv_check_update);
            assertTrue(row.getText().toString().contains("(new version)"));

            Files.write(data.toPath(), "{\"versionCode\":1}".getBytes("UTF-8"));
            Analytics.checkUpdate();
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(Analytics.hasNewVersion());
            assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        } finally {
            server.close();
        }
    }
}
