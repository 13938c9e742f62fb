/*
 * Phone state listener that, on each signal strength change, lets the base class handle the
 * callback, then refreshes QuickSwitchManager's simReady flag from OsVersionUtils.isSimReady.
 */
package com.leo.iswipe.manager;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.leo.iswipe.util.OsVersionUtils;

final class SignalStrengthListener extends PhoneStateListener {

    final QuickSwitchManager manager;

    SignalStrengthListener(QuickSwitchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        this.manager.simReady = OsVersionUtils.isSimReady(this.manager.context);
    }


}
