/*
 * Sets up AboutActivity and expects its version line to read "Version 1.0". It then clicks the
 * first child of the title bar layout, which must finish the screen.
 */
package com.leo.iswipe.activity.appsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndBackCloses() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
        ((ViewGroup) activity.findViewById(R.id.layout_quick_gesture_title_bar)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
