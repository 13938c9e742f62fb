/*
 * Drives GuideSettingActivity through its guide: the finish button on the first page, then two
 * taps on skip. It checks that MainActivity is started, the guide activity finishes, and the
 * integration-guide preference reads 1.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideSettingActivityTest {

    @Test
    public void skippingThroughTheGuideOpensTheMainScreenAndMarksItDone() {
        GuideSettingActivity activity = Robolectric.setupActivity(GuideSettingActivity.class);
        activity.findViewById(R.id.firstpage_load_finish_btn).performClick();
        // Skip is tapped twice, and the assertions below expect the guide to be left after the
        // second tap.
        activity.findViewById(R.id.setguide_skip_tx).performClick();
        activity.findViewById(R.id.setguide_skip_tx).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Reads through the same AppPreferences singleton the activity uses.
        assertEquals(1, AppPreferences.getInstance(activity).getIntegrationGuide());
    }
}
