/*
 * Checks that the phone-state receiver closes the open main panel for a ringing call but not for
 * an idle state. The broadcast carries no state extra, so the outcome depends only on the call
 * state set on the shadowed TelephonyManager. The looper is idled after each step so the receiver
 * and the panel's close have both run before the check.
 */
package com.leo.iswipe.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.manager.FloatWindowHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneStatReceiverTest {

    @Test
    public void aRingingCallHidesThePanelAndAnEndedOneDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).markNotFirstStart();
        FloatWindowHelper helper = FloatWindowHelper.getInstance(app);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        helper.openMainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isMainShowing());

        // Idle comes first, to show that a phone-state broadcast by itself leaves the panel open.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isMainShowing());

        // Ringing closes the panel.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.isMainShowing());
    }
}
