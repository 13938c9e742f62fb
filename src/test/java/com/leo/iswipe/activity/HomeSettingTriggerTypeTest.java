/*
 * Opens the settings screen, taps the trigger-type row, picks the white-dot option in the
 * resulting triggerTypeDialog and confirms with its right button. The test passes when the stored
 * strength mode has flipped from the value read beforehand, so it holds whichever mode the
 * preferences start in.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingTriggerTypeTest {

    @Test
    public void whiteDotChoiceOfTriggerTypeDialogIsSaved() {
        HomeSettingActivity activity = Robolectric.buildActivity(HomeSettingActivity.class).setup().get();
        AppPreferences prefs = AppPreferences.getInstance(activity);
        boolean before = prefs.isStrengthMode();
        activity.findViewById(R.id.layout_trigger_type).performClick();
        activity.triggerTypeDialog.findViewById(R.id.whitedot_cb_layout).performClick();
        activity.triggerTypeDialog.findViewById(R.id.dlg_right_btn).performClick();
        assertEquals(!before, prefs.isStrengthMode());
    }
}
