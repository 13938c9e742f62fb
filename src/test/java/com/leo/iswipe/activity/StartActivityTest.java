/*
 * Moves the start pager to page 1, where the bottom layout must be gone, and clicks the guide
 * button on that page, found through the activity's pages list. The click must start MainActivity
 * at once. Finishing is only checked after idling, since it is expected to come through posted
 * work.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void lastPageButtonOpensTheMainScreenAndCloses() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        ((ViewPager) activity.findViewById(R.id.start_pager)).setCurrentItem(1);
        assertEquals(View.GONE, activity.findViewById(R.id.start_bottom_layout).getVisibility());
        activity.pages.get(1).findViewById(R.id.guide_in_tx).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
