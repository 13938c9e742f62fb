/*
 * Dispatches broadcasts by action through a single else-if chain. System Wi-Fi, mobile-data,
 * ringer and location changes refresh QuickSwitchManager and ServiceHelper state and update the
 * floating window. The app's own toggle actions flip a setting through QuickSwitchManager and then
 * start MainViewLaunchProxyActivity. The settings and message-centre actions only open a screen.
 * An action that matches no branch is ignored.
 */
package com.leo.iswipe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leo.iswipe.activity.MainViewLaunchProxyActivity;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.ServiceHelper;

public class QuickSwitchReceiver extends BroadcastReceiver
{
    private String     tag = this.getClass().getName();

    public QuickSwitchReceiver()
    {
        super();
    }

    private static void startProxyActivity(Context context)
    {
        // The activity is started from the application context rather than the receiver's context.
        Context context2 = context.getApplicationContext();
        Intent intent = new Intent(context2, MainViewLaunchProxyActivity.class);
        intent.addFlags(0x10000000);
        context2.startActivity(intent);
        return;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();         //获取广播的action
        //状态是WIFI_STATE_CHANGED为WIFI连接
        if ("android.net.wifi.WIFI_STATE_CHANGED".equals(s))
        {
            // The state is updated before it is logged, so the log line shows the new Wi-Fi
            // status.
            QuickSwitchManager.getInstance(context).updateWifiState();
            QuickSwitchManager.getInstance(context);
            Logger.logInfo("wifiname", QuickSwitchManager.getWifiStatus());
            ServiceHelper.getInstance(context).onWifiChanged();
            // Both network branches end by removing the touch-view advert from the floating
            // window.
            FloatWindowHelper.getInstance(context).removeTouchViewAdver();
        }


        else     //状态是ANY_DATA_STATE为移动数据连接
        if ("android.intent.action.ANY_DATA_STATE".equals(s))
        {
            Logger.logDebug("QuickSwitchReceiver", "数据网络 change");
            QuickSwitchManager.getInstance(context).updateMobileDataState();
            ServiceHelper.getInstance(context).onDataStateChanged();
            FloatWindowHelper.getInstance(context).removeTouchViewAdver();
        }
        else      //状态是RINGER_MODE_CHANGED为音量
        if ("android.media.RINGER_MODE_CHANGED".equals(s))
        {
            Logger.logDebug("QuickSwitchReceiver", "音量 change");
            ServiceHelper.getInstance(context).onSoundModeChanged();      //音量改变
            // Only this branch tells FloatWindowHelper about a changed switch, passing the key
            // "sound".
            FloatWindowHelper.getInstance(context).onSwitchStatusChanged("sound");
            return;
        }

        else    //状态是PROVIDERS_CHANGED为GPS
        if("android.location.PROVIDERS_CHANGED".equals(s))
        {
            // A location provider change only notifies ServiceHelper. QuickSwitchManager and the
            // floating window are left untouched.
            ServiceHelper.getInstance(context).onLocationChanged();
        }

        else    //状态是toggle_gps为GPS走了一个流程
        if("com.leo.iswipe.toggle_gps".equals(s))
        {
            QuickSwitchManager.getInstance(context).toggleGps();     //切换GPS
            // Each toggle runs before the proxy activity starts, so the activity sees the switched
            // state.
            startProxyActivity(context);                             //启动代理Activity

        }

        else    //状态是toggle_wlan为WIFI走了一个流程
        if("com.leo.iswipe.toggle_wlan".equals(s))
        {
            QuickSwitchManager.getInstance(context).toggleWifi();    //切换WIFI
            startProxyActivity(context);                             //启动代理Activity
        }

        else   //状态是toggle_mobiledata为移动数据走了一个流程
        if ("com.leo.iswipe.toggle_mobiledata".equals(s))
        {
            QuickSwitchManager.getInstance(context).toggleMobileData(); //切换移动数据
            startProxyActivity(context);                                //启动代理Activity
        }

        else    //状态是toggle_sound为音量走了一个流程
        if ("com.leo.iswipe.toggle_sound".equals(s))
        {
            // Unlike the GPS, WLAN and mobile-data toggles, the sound and rotation toggles call
            // ServiceHelper straight after switching.
            QuickSwitchManager.getInstance(context).toggleSound();     //切换音量
            ServiceHelper.getInstance(context).onSoundModeChanged();   //音量改变
            startProxyActivity(context);                               //启动代理Activity
        }

        else     //状态是toggle_rotation为屏幕方向切换走了一个流程
        if ("com.leo.iswipe.toggle_rotation".equals(s))
        {
            QuickSwitchManager.getInstance(context).toggleRotation();  //切换屏幕方向
            ServiceHelper.getInstance(context).onRotationChanged();    //屏幕方向改变
            startProxyActivity(context);                               //启动代理Activity
        }

        else    //状态是switch_set为开关设置走了一个流程
        if ("com.leo.iswipe.switch_set".equals(s))
        {
            // The settings and message-centre actions do not start the proxy activity.
            QuickSwitchManager.getInstance(context).openNotificationSettings();
        }

        else     //状态是open_message_center为消息走了一个流程
        if ("com.leo.iswipe.open_message_center".equals(s))
        {
            QuickSwitchManager.getInstance(context).openMessageCenter();   //跳转消息中心
        }

    }
}
