/*
 * Removes the main floating view when the phone starts ringing. The call state is read from
 * TelephonyManager when the broadcast arrives.
 */
package com.leo.iswipe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.leo.iswipe.manager.FloatWindowHelper;

public class PhoneStatReceiver extends BroadcastReceiver
{
    public static boolean callActive = false;
    TelephonyManager telephonyManager;              //提供对电话手机或设备的信息访问的类 .
    private final String tag = "PhoneStatReceiver";

    public PhoneStatReceiver()
    {
        super();
    }
    //此广播接受者通知呼叫的状态变反馈
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The call state is taken from the system service, not from the intent extras, so it
        // reflects the state at the moment of handling.
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getCallState())
        {
        case 1: //来电响铃
            FloatWindowHelper.getInstance(context).removeMainView();
            break;

        // Every other call state leaves the floating window as it is.
        default:
            break;
        }
    }
}
