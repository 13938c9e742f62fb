/*
 * Opens the corner key panel at the top-left and taps its sound key, which must switch the ringer
 * to silent while keeping the panel open. Then it taps the lock-screen key, after which the keys
 * shrink away and the composer closes. The panel's timers run on worker threads in real time. So
 * the test sleeps in real time and also advances the main looper, letting both the threads and the
 * posted UI work move forward together.
 */
package com.leo.iswipe.view.keyscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CornerLockScreenAnimationTest {

    /** The key panel's timers run on AsyncExecutor's worker threads, in real time. */
    private static void waitFor(long millis) throws InterruptedException {
        // Works in 50 ms slices. Each slice sleeps the test thread and then runs 50 ms of
        // main-looper tasks, so 900 ms is 18 slices.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one down time, with the up 50 ms later, so the view sees a short tap.
        // idle then runs the click that gets posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraKeyHidesTheKeysThenClosesTheComposer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The ringer starts on normal, so the switch to silent comes from the tap.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        FloatWindowHelper helper = FloatWindowHelper.getInstance(context);
        helper.init();
        helper.showComposer(KeyPosition.LEFT_TOP);
        assertNotNull(helper.getComposerHolder());
        // Waits for the keys' entry animation to finish before tapping them.
        waitFor(900);

        CornerLockScreenAnimation keys = (CornerLockScreenAnimation) helper.getComposerHolder()
                .findViewById(R.id.cornerL_lock_screen);
        // The sound key lands 100dp below the top-left corner: a tap there reaches it.
        float dp = context.getResources().getDisplayMetrics().density;
        // The holder receives the tap, not the key view, so the tap passes through the same touch
        // dispatch the composer uses.
        tap(helper.getComposerHolder(), 24 * dp, 124 * dp);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertNotNull(helper.getComposerHolder());
        // The composer must still be open after the sound key. This wait lets the key's own
        // animation end before the next tap.
        waitFor(600);

        keys.findViewById(R.id.lockscreen_v2).performClick();
        waitFor(1000);

        // A scaleX of about 0 (within 0.01) shows the first lock-screen view has shrunk away, and
        // the null holder shows the composer is gone.
        assertEquals(0f, keys.findViewById(R.id.lockscreen_v1).getScaleX(), 0.01f);
        assertNull(helper.getComposerHolder());
    }
}
