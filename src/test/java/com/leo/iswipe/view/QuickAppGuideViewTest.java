/*
 * Drags the floating white dot from near the top-left into the middle of the screen. There the
 * quick-app guide shows, and lifting the finger starts the stored quick-start app. The test
 * installs a camera app, stores it in FloatWindowHelper as the quick app and creates the service.
 * It then adds the dot to the WindowManager as an overlay and feeds it MotionEvents by hand.
 * Because frames only come when the main looper's clock is advanced, each step of time in the test
 * is an explicit idleFor.
 */
package com.leo.iswipe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.service.ISwipeService;
import com.leo.iswipe.view.applewatch.WhiteFloatView;
import com.leo.iswipe.view.applewatch.WhitePointListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuickAppGuideViewTest {

    /**
     * All events of one gesture share downTime, and each event gets the current uptime as its
     * event time. The event is recycled once the dot has handled it.
     */
    private static void touch(WhiteFloatView dot, int action, long downTime, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        dot.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Advances the paused main looper 16 ms at a time, one frame per step. So 40 frames is 640 ms.
     */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void draggingTheDotToTheGuideInTheMiddleStartsTheQuickStartApp() {
        // the guide's rings pulse without end: frames come only with the test's clock steps
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        TestApps.install(app, "com.example.camera", "Camera");
        FloatWindowHelper helper = FloatWindowHelper.getInstance(app);
        // This has to run before the service and the dot exist, so that the drag has an app to
        // launch.
        helper.refreshQuickApp("com.example.camera");
        Robolectric.buildService(ISwipeService.class).create();

        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        WhiteFloatView dot = (WhiteFloatView) LayoutInflater.from(app).inflate(R.layout.white_float_view, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.y = 100;
        wm.addView(dot, params);
        dot.setResource(helper, params, app, new WhitePointListener() {
            @Override
            public void onPressDown() {
            }

            @Override
            public void onSingleTap() {
            }

            @Override
            public void onLongPress() {
            }
        }, wm);

        // The drag ends at half the display's width and height, which is where the guide sits.
        int centreX = wm.getDefaultDisplay().getWidth() / 2;
        int centreY = wm.getDefaultDisplay().getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        touch(dot, MotionEvent.ACTION_DOWN, down, 10, 110);
        // Four moves 20 ms apart, each covering a quarter of the way from (10, 110) to the centre.
        // Step 2 reaches x = 10 + (centreX - 10) / 2.
        for (int step = 1; step <= 4; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            touch(dot, MotionEvent.ACTION_MOVE, down, 10 + (centreX - 10) * step / 4f, 110 + (centreY - 110) * step / 4f);
        }
        assertTrue(helper.isQuickAppGuideShowing());
        // Lets the guide's animation run 640 ms before the finger lifts.
        frames(40);
        touch(dot, MotionEvent.ACTION_UP, down, centreX, centreY);

        // The first activity started must belong to the camera package, so the drop launched the
        // quick app.
        assertEquals("com.example.camera", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // After another 640 ms the guide has to be gone, and the stored quick-start package must
        // still be the camera.
        frames(40);
        assertFalse(helper.isQuickAppGuideShowing());
        assertEquals("com.example.camera", AppPreferences.getInstance(app).getQuickStartAppPkg());
    }
}
