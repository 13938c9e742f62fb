/*
 * Checks that submitting feedback starts a chooser whose wrapped send intent carries the typed
 * text, and that the screen then finishes.
 */
package com.leo.iswipe.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendHandsTheTextToAnAppTheUserPicks() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.feedback_content)).setText("Works well");
        activity.findViewById(R.id.feedback_submit).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is the chooser; the send intent holding the text is nested inside it
        // as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Works well", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }
}
