package com.leo.iswipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.leo.iswipe.activity.GuideSettingActivity;
import com.leo.iswipe.activity.MainActivity;
import com.leo.iswipe.activity.QuickGestureActivity;
import com.leo.iswipe.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the screen the intent names and returns the intent of the screen it goes on to. */
    private static Intent run(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent launch() {
        Activity launcher = Robolectric.buildActivity(QuickGestureActivity.class).setup().get();
        return run(shadowOf(launcher).getNextStartedActivity(), SplashActivity.class);
    }

    @Test
    public void firstStartGoesThroughTheGuideToTheMainScreenAndLaterStartsStraightThere() {
        Intent guideIntent = launch();
        GuideSettingActivity guide = Robolectric.buildActivity(GuideSettingActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.firstpage_load_finish_btn).performClick();
        guide.findViewById(R.id.secondpage_load_finish_btn).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        if (next == null) {
            // With intercept support the guide has a third page.
            guide.findViewById(R.id.threadpage_finish_btn).performClick();
            next = shadowOf(guide).getNextStartedActivity();
        }
        run(next, MainActivity.class);

        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
