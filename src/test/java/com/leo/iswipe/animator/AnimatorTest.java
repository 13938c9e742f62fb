/*
 * Checks the animation classes under Robolectric, where the main looper is paused and frames run
 * only when the test idles it. One test plays a property fade and an integer counter in sequence,
 * then checks the order of callbacks and the final values. The other starts a long fade and
 * cancels every running property animation at once.
 */
package com.leo.iswipe.animator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimatorTest {

    /**
     * Appends "name event" entries to a list shared by several recorders, so one list shows how
     * callbacks interleave across animators. It also keeps the animator passed to the latest end
     * callback.
     */
    static class Recorder implements AnimatorListener {
        final String name;
        final List<String> calls;
        Animator2 ended;

        Recorder(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override
        public void onAnimationStart(Animator2 animation) {
            calls.add(name + " start");
        }

        @Override
        public void onAnimationEnd(Animator2 animation) {
            calls.add(name + " end");
            ended = animation;
        }

        @Override
        public void onAnimationCancel() {
            calls.add(name + " cancel");
        }
    }

    @Test
    public void sequenceRunsInOrderAndEndsWithFinalValuesAfterLooperRuns() {
        View view = new View(RuntimeEnvironment.getApplication());
        PropertyAnimator fade = PropertyAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(100);
        AnimationUpdate count = AnimationUpdate.ofInt(0, 10).setDuration(100);
        List<Integer> values = new ArrayList<>();
        count.addUpdateListener(a -> values.add(a.getAnimatedValue()));
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fade, count);
        List<String> calls = new ArrayList<>();
        Recorder setRecorder = new Recorder("set", calls);
        set.addListener(setRecorder);
        fade.addListener(new Recorder("fade", calls));
        count.addListener(new Recorder("count", calls));

        set.start();
        shadowOf(Looper.getMainLooper()).idle();

        // The set's start is removed rather than matched by position, so its place relative to the
        // first child's start is left open; every other callback must come in exactly this order.
        assertTrue(calls.remove("set start"));
        assertEquals(Arrays.asList("fade start", "fade end", "count start", "count end", "set end"), calls);
        assertSame(set, setRecorder.ended);
        assertEquals(0f, view.getAlpha(), 0f);
        // Only the last update is checked, because how many intermediate values arrive depends on
        // frame timing; the counter must end on its end value, 10.
        assertEquals(Integer.valueOf(10), values.get(values.size() - 1));
    }

    @Test
    public void clearAllAnimationsCancelsRunningPropertyAnimations() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A duration of 10000 ms keeps the fade running when clearAllAnimations is called, since
        // the looper is never idled in between.
        PropertyAnimator fade = PropertyAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(10000);
        List<String> calls = new ArrayList<>();
        fade.addListener(new Recorder("fade", calls));
        fade.start();

        PropertyAnimator.clearAllAnimations();

        assertFalse(fade.isRunning());
        // A cancelled animation still reports an end after its cancel, so cleanup placed in
        // onAnimationEnd runs in both the finished and the cancelled case.
        assertEquals(Arrays.asList("fade start", "fade cancel", "fade end"), calls);
    }
}
