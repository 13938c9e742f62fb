/*
 * Runs the boost screen against a faked process list. Only the cached process of another package
 * is killed, and the result text replaces the running text. The screen finishes about two seconds
 * later and clears its static showing flag when destroyed.
 */
package com.leo.iswipe.cleanmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeBoostActivityTest {

    /**
     * Builds a process entry with pid 1 whose only package is pkg, carrying the importance that
     * decides whether the boost may kill it.
     */
    private static ActivityManager.RunningAppProcessInfo process(String pkg, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[] {pkg});
        info.importance = importance;
        return info;
    }

    @Test
    public void boostKillsOnlyOtherBackgroundAppsShowsResultAndCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Three processes are set up. The visible one must be left running, the cached one of
        // another app is the one kill target, and the cached one of this app must not be killed.
        shadowOf(am).setProcesses(Arrays.asList(
                process("com.other.visible", ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE),
                process("com.other.cached", ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED),
                process(context.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)));

        ActivityController<HomeBoostActivity> controller = Robolectric.buildActivity(HomeBoostActivity.class).setup();
        HomeBoostActivity activity = controller.get();
        assertTrue(HomeBoostActivity.isShowing);
        TextView result = (TextView) activity.findViewById(R.id.home_boost_result);
        String running = result.getText().toString();
        // The boost completes asynchronously, so the test polls up to 100 times, 20 ms apart,
        // until the text differs from what it showed right after setup.
        for (int i = 0; i < 100 && result.getText().toString().equals(running); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The shadow keeps the package of the last background kill, which shows that the other
        // app's cached process was the one killed.
        assertEquals("com.other.cached", shadowOf(am).getBackgroundPackage());
        assertEquals(activity.getString(R.string.home_boost_result, 0L), result.getText().toString());
        // Advancing the fake clock by two seconds runs the delayed close. That only marks the
        // activity as finishing; destroy is still needed before the static flag clears.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertFalse(HomeBoostActivity.isShowing);
    }
}
