/*
 * Checks the success screen shown after a quick-start app is chosen. It must name the stored app
 * by its label and mark quick-start as set, and it must keep its slide and scale animations
 * replaying while resumed. It must also close on its button. After the lifecycle is taken through
 * pause, stop and destroy, neither animator may still be running.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuickStartAppSuccessActivityTest {

    /**
     * Each step advances the main looper's clock by 16 ms, about one frame at 60 Hz, so animators
     * get one frame per step and delayed replays come due as the clock passes them.
     */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void namesTheAppReplaysItsAnimationWhileShownAndClosesOnTheButton() {
        TestApps.install(RuntimeEnvironment.getApplication(), "com.example.camera", "Camera");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setQuickStartAppPkg("com.example.camera");
        // The slide-and-scale replays every 1300 ms while the screen is resumed. Robolectric's
        // free-running vsync would advance the clock through it forever, so frames come only
        // with the test's own clock steps.
        ShadowChoreographer.setPaused(true);
        ActivityController<QuickStartAppSuccessActivity> controller =
                Robolectric.buildActivity(QuickStartAppSuccessActivity.class).setup();
        QuickStartAppSuccessActivity activity = controller.get();
        // 1400 / 16 = 87 steps, 1392 ms in all, which goes past the 1300 ms replay point, so the
        // translation animator is checked during a replay.
        frames(1400 / 16);
        assertTrue(activity.translationAnimator.isRunning());

        assertTrue(((TextView) activity.findViewById(R.id.quick_app_set_success)).getText().toString().contains("Camera"));
        assertTrue(AppPreferences.getInstance(activity).isQuickStartSetSuccess());
        activity.findViewById(R.id.quick_set_start_app_suc_id).performClick();
        assertTrue(activity.isFinishing());
        // Taking the controller through pause, stop and destroy is what should end the replay
        // cycle; finishing alone does not drive these callbacks here.
        controller.pause().stop().destroy();
        // Another 87 steps cover more than one replay period, so a replay still scheduled after
        // destroy would have started before the final check.
        frames(1400 / 16);
        assertFalse(activity.translationAnimator.isRunning() || activity.scaleAnimator.isRunning());
    }
}
