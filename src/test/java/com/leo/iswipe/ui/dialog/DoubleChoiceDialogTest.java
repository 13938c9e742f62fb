/*
 * Builds the trigger-type dialog on the Robolectric application and taps its two checkbox rows.
 * Each tap must flip only the box of the row that was tapped. The test also checks that the save
 * and cancel buttons are TextViews, since the settings screen casts them to that type.
 */
package com.leo.iswipe.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoubleChoiceDialogTest {

    /** The trigger-type dialog of the swipe settings: each row flips only its own box. */
    @Test
    public void rowTapFlipsItsOwnBox() {
        DoubleChoiceDialog dialog = new DoubleChoiceDialog(RuntimeEnvironment.getApplication());
        dialog.setAreaChecked(false);
        dialog.setWhiteDotChecked(true);

        // Area starts false and white dot starts true, so after this tap both are true. The next
        // tap then tells the two rows apart.
        dialog.findViewById(R.id.area_cb_layout).performClick();
        assertTrue(dialog.isAreaChecked());
        assertTrue(dialog.isWhiteDotChecked());

        dialog.findViewById(R.id.whitedot_cb_layout).performClick();
        assertFalse(dialog.isWhiteDotChecked());
        assertTrue(dialog.isAreaChecked());

        // HomeSettingActivity casts these to TextView to wire save and cancel.
        assertTrue(dialog.findViewById(R.id.dlg_right_btn) instanceof TextView);
        assertTrue(dialog.findViewById(R.id.dlg_left_btn) instanceof TextView);
    }
}
