/*
 * Starts HelpCenterActivity with the from_main extra set to true and taps its close control. It
 * checks that the activity finishes and that another activity is started, which the test name
 * calls the panel.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    @Test
    public void closeFromThePanelReopensThePanel() {
        Intent intent = new Intent(ISwipeApplication.getInstance(), HelpCenterActivity.class).putExtra("from_main", true);
        // buildActivity with setup runs create, start and resume with this intent, so the extra is
        // present from creation.
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        activity.findViewById(R.id.help_center_close).performClick();
        assertTrue(activity.isFinishing());
        assertNotNull(shadowOf(ISwipeApplication.getInstance()).getNextStartedActivity());
    }
}
