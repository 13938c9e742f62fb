/*
 * Setting up the launcher-entry activity must start SplashActivity and mark itself finishing;
 * nothing is idled, so both have to happen during setup.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickGestureActivityTest {

    @Test
    public void launcherEntryOpensTheSplashAndCloses() {
        QuickGestureActivity activity = Robolectric.setupActivity(QuickGestureActivity.class);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
