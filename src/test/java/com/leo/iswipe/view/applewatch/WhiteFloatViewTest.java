/*
 * Shows the floating white dot as an overlay window at (0, 400) and drives it with MotionEvents. A
 * short press must reach the WhitePointListener as one single tap. A long drag past the screen's
 * middle must snap the dot to the right edge, write that x into the preferences and count as no
 * tap. The same window params object is shared with the dot, so the test reads params.x to see
 * where the dot has moved.
 */
package com.leo.iswipe.view.applewatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.leo.iswipe.manager.FloatWindowHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WhiteFloatViewTest {
    private Context context;
    private WindowManager windowManager;
    private WhiteFloatView dot;
    private WindowManager.LayoutParams params;
    /**
     * Counted by onSingleTap. JUnit builds a new instance for each test, so it starts at 0 every
     * time.
     */
    private int taps;

    @Before
    public void showDot() {
        context = RuntimeEnvironment.getApplication();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dot = (WhiteFloatView) LayoutInflater.from(context).inflate(R.layout.white_float_view, null);
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = 400;
        windowManager.addView(dot, params);
        // setResource hands the dot the helper, the shared params, the listener and the
        // WindowManager. The dot needs these to move itself and report touches.
        dot.setResource(FloatWindowHelper.getInstance(context), params, context, new WhitePointListener() {
            @Override
            public void onPressDown() {
            }

            @Override
            public void onSingleTap() {
                taps++;
            }

            @Override
            public void onLongPress() {
            }
        }, windowManager);
    }

    private void touch(int action, long downTime, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        dot.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tapReachesTheListener() {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, 10, 410);
        // A 50 ms press that does not move is short enough to count as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        touch(MotionEvent.ACTION_UP, down, 10, 410);

        assertEquals(1, taps);
    }

    @Test
    public void dragPastTheMiddleSnapsToTheRightEdgeAndIsSaved() {
        // screenSize is read straight from the dot, so the drag scales with whatever display
        // Robolectric reports.
        int screenWidth = dot.screenSize.x;
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, 10, 410);
        for (int step = 1; step <= 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Five moves 20 ms apart, each adding 0.15 of the screen width. The finger ends at 10
            // + 0.75 × width, which is past the middle.
            touch(MotionEvent.ACTION_MOVE, down, 10 + step * screenWidth * 0.15f, 500);
        }
        // The window follows the finger during the drag, before the snap starts.
        assertTrue(params.x > screenWidth / 2);
        touch(MotionEvent.ACTION_UP, down, 10 + 5 * screenWidth * 0.15f, 500);
        // One second of looper time lets the snap animation finish and the new position be saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // The right edge is the screen width minus the dot's own width, so the dot stays fully on
        // screen.
        int rightEdge = screenWidth - dot.getWidth();
        assertEquals(rightEdge, params.x);
        assertEquals(rightEdge, AppPreferences.getInstance(context).getWhiteFloatCoordinate()[0]);
        assertEquals(0, taps);
    }
}
