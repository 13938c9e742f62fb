package com.leo.iswipe.view.keyscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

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
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void cameraKeyHidesTheKeysThenClosesTheComposer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FloatWindowHelper helper = FloatWindowHelper.getInstance(context);
        helper.init();
        helper.showComposer(KeyPosition.LEFT_TOP);
        assertNotNull(helper.getComposerHolder());
        waitFor(900);

        CornerLockScreenAnimation keys = (CornerLockScreenAnimation) helper.getComposerHolder()
                .findViewById(R.id.cornerL_lock_screen);
        keys.findViewById(R.id.lockscreen_v2).performClick();
        waitFor(1000);

        assertEquals(0f, keys.findViewById(R.id.lockscreen_v1).getScaleX(), 0.01f);
        assertNull(helper.getComposerHolder());
    }
}
