/*
 * Drives each guide overlay through FloatWindowHelper and GuideHelper under Robolectric and reads
 * the attached windows back from the shadow window manager. Guides are found through the helper's
 * fields or by class among the attached windows. Whether a view is in that window list shows
 * whether its guide is open or closed. Slide-outs and delayed shows run only when the test
 * advances the paused main looper, so each step idles for at least the delay it waits on.
 */
package com.leo.iswipe.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.activity.AutomaticallyActivity;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.StartSource;
import com.leo.iswipe.view.FiveStarGradeGuideView;
import com.leo.iswipe.view.LastestAppGuideView;
import com.leo.iswipe.view.SetQuickAppSuccessView;
import com.leo.iswipe.view.guide.UsageStatsGuideView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;

/** Each guide window shows, and its buttons close it or open what they name. */
@RunWith(RobolectricTestRunner.class)
public class GuideWindowsTest {
    private Application app;
    private FloatWindowHelper helper;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The helper, the preferences and the guide flags live for the process, not for one test.
        TestApps.resetSingletons(FloatWindowHelper.class, AppPreferences.class);
        GuideHelper.guideStep = 0;
        GuideHelper.setGuideShowing(false);
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        prefs.markNotFirstStart();
        // Overlay permission is granted so the helper can add its windows.
        ShadowSettings.setCanDrawOverlays(true);
        helper = FloatWindowHelper.getInstance(app);
    }

    /**
     * Copies the shadow window manager's views into a new list, so a list a test already holds
     * does not change as windows come and go.
     */
    private ArrayList<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return new ArrayList<>(((ShadowWindowManagerImpl) shadowOf(wm)).getViews());
    }

    /**
     * Finds views whose text matches the string resource and clicks the first Button among them.
     * It asserts that the click reached a listener and fails if no Button carries that text.
     */
    private static void clickButton(View root, int textRes) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, root.getContext().getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                assertTrue(view.performClick());
                return;
            }
        }
        throw new AssertionError("no button");
    }

    /**
     * Advances the main looper's fake clock by millis and runs everything that falls due; 0 runs
     * only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gestureGuideShowsOnceAndBackClosesIt() {
        GuideHelper.tryShowGestureGuide(app);
        idle(0);
        // The gesture guide sits in the helper's openMainGuideView field, and showing it raises
        // the shown count to 1.
        View guide = helper.openMainGuideView;
        assertTrue(windows().contains(guide));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.gesture_handIV).getVisibility());
        assertEquals(1, prefs.getExtouchGuideTimes());

        // Back arrives as a key-up, which removes the guide window and clears the helper's field.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertFalse(windows().contains(guide));
        assertNull(helper.openMainGuideView);

        // The guide has already been shown once, so a second attempt shows nothing.
        GuideHelper.tryShowGestureGuide(app);
        idle(0);
        assertNull(helper.openMainGuideView);
    }

    @Test
    public void noticeGuideCancelSlidesAwayAndSetOpensListenerSettingsThenTheTip() {
        helper.showWindow(GuideType.OPEN_NOTICE_GUIDE_INWHITE_APPS);
        View notice = helper.noticeGuideView;
        assertTrue(windows().contains(notice));
        notice.findViewById(R.id.iv_cancle_guide).performClick();
        // 400 ms covers the slide-away before the window is removed.
        idle(400);
        assertFalse(windows().contains(notice));

        helper.showWindow(GuideType.OPEN_NOTICE_GUIDE_INWHITE_APPS);
        notice = helper.noticeGuideView;
        notice.findViewById(R.id.guide_set).performClick();
        idle(0);
        // Set opens the notification-listener settings screen and removes the guide without
        // waiting for a slide.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", nextStarted().getAction());
        assertFalse(windows().contains(notice));

        // After 300 ms the follow-up tip window appears; a tap, down then up, closes it.
        idle(300);
        View tip = helper.notificationGuideView;
        assertTrue(windows().contains(tip));
        long now = SystemClock.uptimeMillis();
        tip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(0);
        assertFalse(windows().contains(tip));
    }

    @Test
    public void autoStartGuideOpensTheAutoStartScreenAndCloses() {
        // Registering an auto-start management activity on the fake package manager makes the
        // device look like one with an auto-start screen, so the guide has a target to open.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        helper.showWindow(GuideType.AUTO_START_GUIDE);
        View guide = helper.fullGuideView;
        assertTrue(windows().contains(guide));
        assertEquals(app.getString(R.string.autostart_guide_title),
                ((TextView) guide.findViewById(R.id.fg_title)).getText().toString());

        // The right button starts AutomaticallyActivity with is_backopen_mainview set to true,
        // then removes the guide and clears fullGuideView.
        guide.findViewById(R.id.fg_right_btn).performClick();
        idle(0);
        Intent started = nextStarted();
        assertEquals(AutomaticallyActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_backopen_mainview", false));
        assertFalse(windows().contains(guide));
        assertNull(helper.fullGuideView);
    }

    @Test
    public void fiveStarGuideAfterQuickStartRatesOnPlayThenLatestAppGuideCanFollow() {
        prefs.setQuickStartAppPkg("com.example.quick");
        // guideState 2, the quick-start source, and the quick-start app passed as the first
        // package together let checkQuickStartGuide show the rating guide within 100 ms. Showing
        // it counts one show and sets guideState back to 0.
        FloatWindowHelper.guideState = 2;
        GuideHelper.setStartSource(StartSource.FROM_QUICK_START);
        GuideHelper.checkQuickStartGuide("com.example.quick", "com.example.other", app);
        idle(100);
        FiveStarGradeGuideView fiveStar = TestApps.attachedWindow(app, FiveStarGradeGuideView.class);
        assertNotNull(fiveStar);
        assertEquals(1, prefs.getFiveStartShowTimeCount());
        assertEquals(0, FloatWindowHelper.guideState);

        clickButton(fiveStar, R.string.score_googleplay);
        // The rating button opens a link whose data names this app's package id. It also marks the
        // guide as shown and removes it.
        assertTrue(nextStarted().getDataString().contains("id=com.leo.iswipe"));
        assertTrue(prefs.isFiveStartViewShown());
        assertNull(TestApps.attachedWindow(app, FiveStarGradeGuideView.class));

        // Two white dot taps in strength mode: the next Home shows the latest-app guide once.
        prefs.setStrengthMode(true);
        GuideHelper.recordWhiteDotClick(app);
        GuideHelper.recordWhiteDotClick(app);
        // The Home press after the two taps shows the latest-app guide within 500 ms and records
        // that its tip was given; the guide's button then closes it.
        helper.onHomePressed();
        idle(500);
        LastestAppGuideView latest = TestApps.attachedWindow(app, LastestAppGuideView.class);
        assertNotNull(latest);
        assertTrue(prefs.isLastestAppGuideTiped());
        clickButton(latest, R.string.notification_open_rightbtntx);
        assertNull(TestApps.attachedWindow(app, LastestAppGuideView.class));
    }

    @Test
    public void usageStatsGuideClosesOnAnyTouch() {
        // The guide attaches after idle(0), and a single down event removes it without any up.
        helper.scheduleUsageStatsGuide();
        idle(0);
        UsageStatsGuideView guide = TestApps.attachedWindow(app, UsageStatsGuideView.class);
        assertNotNull(guide);
        long now = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(0);
        assertNull(TestApps.attachedWindow(app, UsageStatsGuideView.class));
    }

    @Test
    public void quickAppTipShowsTheAppOnTheThirdOpeningAndATapClosesIt() {
        // Installed with the label "Quick" so the tip text can show the app's name.
        TestApps.install(app, "com.example.quick", "Quick");
        prefs.setQuickStartAppPkg("com.example.quick");
        FloatWindowHelper.guideState = 0;
        // The tip's slide-and-pulse replays while shown; frames come only with the test's clock.
        ShadowChoreographer.setPaused(true);
        // The panel opens three times. After a 20 ms idle the tip is attached and recorded as
        // shown, and a click on the tip removes it at once.
        for (int i = 0; i < 3; i++) {
            helper.openMainScreen();
        }
        idle(20);
        SetQuickAppSuccessView tip = TestApps.attachedWindow(app, SetQuickAppSuccessView.class);
        assertTrue(((TextView) tip.findViewById(R.id.quick_app_set_success)).getText().toString().contains("Quick"));
        assertTrue(prefs.isQuickStartAppGuideShown());
        tip.performClick();
        assertNull(TestApps.attachedWindow(app, SetQuickAppSuccessView.class));
    }

    @Test
    public void noticeGuideShowsOnTheSecondPanelEntryWhileAnAppToInterceptIsInstalled() throws Exception {
        // The app list is loaded at start, before the test installs anything: load it afresh.
        TestApps.register(app, "com.whatsapp", "WhatsApp");
        TestApps.resetSingletons(AppLoadEngine.class);
        // The static mainCreating flag is reset by hand before init, because statics outlive the
        // singleton reset.
        FloatWindowHelper.mainCreating = false;
        helper.init();
        helper.openMainScreen();
        idle(500);
        // The first panel entry shows no notice guide. After removeMainView, the second entry
        // shows it, since an app it can intercept is installed.
        assertNull(helper.noticeGuideView);
        helper.removeMainView();
        helper.openMainScreen();
        idle(500);
        assertTrue(windows().contains(helper.noticeGuideView));

        // Closed with its x, it stays closed on the next panel entries.
        helper.noticeGuideView.findViewById(R.id.iv_cancle_guide).performClick();
        idle(400);
        helper.removeMainView();
        helper.openMainScreen();
        idle(500);
        assertNull(helper.noticeGuideView);
    }
}
