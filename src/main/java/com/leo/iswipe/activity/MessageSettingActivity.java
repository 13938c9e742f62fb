/*
 * Settings screen for message interception: one switch turns interception on or off, and two items
 * open the message center and the per-app notification settings. The switch state is stored
 * through AppPreferences, but interception only takes full effect when notification-listener
 * access is also granted. onResume and onClick therefore both recheck
 * DeviceUtils.isNotificationListenerEnabled and enable the two items only when both conditions
 * hold. When access is missing, the system notification-listener settings page is opened and a
 * guide runnable is posted after it.
 */
package com.leo.iswipe.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.MessageInterceptManager;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.ServiceHelper;

public class MessageSettingActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitleBar titleBar;
    private AppPreferences appSettings;
    private RelativeLayout switchLayout;
    private ImageView switchIcon;
    private View messageCenterItem;
    private View settingItem;
    private TextView summaryText1;
    private TextView summaryText2;
    private ImageView arrowOne;
    private ImageView arrowTwo;

    /**
     * Copy of the stored switch, reloaded in each onResume. It can be true while the items stay
     * disabled, when listener access is missing.
     */
    private boolean enabled;
    private int count = 0;

    /**
     * Read from the "from_main_activity" extra; exitToMain uses it to choose between relaunching
     * MainActivity and reopening the float window's main screen.
     */
    private boolean fromMainActivity;

    /**
     * Starts the system notification-listener settings, then posts a guide runnable 800 ms later
     * so it runs after that page has come up. If startActivity throws, for example when no
     * activity handles the action, the error is only logged and no runnable is posted.
     */
    private void openNotificationSettings() {
        try {
            Intent e = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            this.startActivity(e);
            final long runDelay = 800;
            AsyncExecutor.runOnMainThreadDelayed(new MessageSettingGuideRunnable(this), runDelay);
        } catch (Exception e2) {
            Logger.logInfo("MessageSettingActivity", e2.getMessage());
        }
    }

    /**
     * Only recolors the two summaries and swaps the arrow images; whether the items accept clicks
     * is set separately with setEnabled.
     */
    private void setItemsEnabled(boolean enable) {
        if (enable) {
            summaryText1.setTextColor(Color.DKGRAY);
            summaryText2.setTextColor(Color.DKGRAY);
            arrowOne.setImageResource(R.drawable.set_enter_click);
            arrowTwo.setImageResource(R.drawable.set_enter_click);
        } else {
            summaryText1.setTextColor(0xFFC3C3C3);
            summaryText2.setTextColor(0xFFC3C3C3);
            arrowOne.setImageResource(R.drawable.set_enter_click_gray);
            arrowTwo.setImageResource(R.drawable.set_enter_click_gray);
        }
    }

    /**
     * Sets the float window's ad flag, starts the way back, and finishes this screen 100 ms later
     * through a posted runnable. This replaces the default back behavior entirely.
     */
    final void exitToMain() {
        FloatWindowHelper.getInstance(this).setAdFlag(true);
        if (fromMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_TASK_ON_HOME takes effect only together with FLAG_ACTIVITY_NEW_TASK,
            // so both are added.
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            FloatWindowHelper.getInstance(this).openMainScreen();
        }

        final long delayTime = 100;
        AsyncExecutor.runOnMainThreadDelayed(new MessageSettingFinishRunnable(this), delayTime);
    }

    @Override
    public void onBackPressed() {
        exitToMain();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_open_msg_intercept:
                // Switch is on but access is missing: the tap only reopens the settings page,
                // leaves the stored state on, and skips the item update below by breaking out.
                if (enabled) {
                    if (!DeviceUtils.isNotificationListenerEnabled(this)) {
                        openNotificationSettings();
                        break;
                    } else {
                        // Turning off also cancels the persistent notification, by the id
                        // MessageCenterActivity uses, and drops every intercepted message and the unread count.
                        enabled = false;
                        appSettings.setMsgInterceptOpen(enabled);
                        switchIcon.setImageResource(R.drawable.switch_off);
                        setItemsEnabled(false);
                        //关闭消息盒子的常驻通知
                        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.cancel(R.layout.notification_msg_intercept_layout);
                        MessageInterceptManager.getInstance(this).clearAll();
                        FloatWindowHelper.getInstance(this).clearUnreadMessages();

                        ServiceHelper.getInstance(this).hideInterceptNotification();
                    }
                } else {
                    // The new state is stored before access is checked, so if the user grants
                    // access on the settings page, the next onResume already finds the switch on.
                    enabled = true;

                    appSettings.setMsgInterceptOpen(true);

                    if (!DeviceUtils.isNotificationListenerEnabled(this)) {
                        openNotificationSettings();
                        break;
                    } else {
                        switchIcon.setImageResource(R.drawable.switch_on);
                        setItemsEnabled(true);

                        ServiceHelper.getInstance(this).showInterceptNotification();

                        QuickSwitchManager.getInstance(this).openStatusBar();
                    }
                }
                // Reached only when the tap did not break out early; the two items accept clicks
                // only while the switch is on and access is granted.
                if (enabled && DeviceUtils.isNotificationListenerEnabled(this)) {
                    settingItem.setEnabled(true);
                    messageCenterItem.setEnabled(true);
                } else {
                    settingItem.setEnabled(false);
                    messageCenterItem.setEnabled(false);
                }
                break;
            case R.id.layout_intercept_msg:
                Intent intent = new Intent(this, MessageCenterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.layout_intercept_setting:
                Intent intent1 = new Intent(this, AppNotificationSetActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logDebug("MessageSettingActivity", "onCreate");
        setContentView(R.layout.activity_message_setting);

        appSettings = AppPreferences.getInstance(this);

        fromMainActivity = getIntent().getBooleanExtra("from_main_activity", false);

        titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
        titleBar.setTitle(R.string.app_msg_intercept_setting);
        titleBar.setBackViewListener(new MessageSettingBackListener(this));

        switchLayout = (RelativeLayout) findViewById(R.id.layout_open_msg_intercept);
        switchIcon = (ImageView) findViewById(R.id.msg_intercept_check);
        messageCenterItem = findViewById(R.id.layout_intercept_msg);
        settingItem = findViewById(R.id.layout_intercept_setting);

        summaryText1 = (TextView) findViewById(R.id.tv_set_one);
        summaryText2 = (TextView) findViewById(R.id.tv_set_two);
        arrowOne = (ImageView) findViewById(R.id.arrow_one);
        arrowTwo = (ImageView) findViewById(R.id.arrow_two);
    }

    @Override
    protected void onResume() {
        Logger.logDebug("MessageSettingActivity", "onResume");

        enabled = appSettings.isMsgInterceptOpen();
        if (enabled) {
            if (DeviceUtils.isNotificationListenerEnabled(this)) {
                switchIcon.setImageResource(R.drawable.switch_on);
                setItemsEnabled(true);
            } else {
                switchIcon.setImageResource(R.drawable.switch_off);
                setItemsEnabled(false);
            }
        } else {
            switchIcon.setImageResource(R.drawable.switch_off);
            setItemsEnabled(false);
        }

        // Listeners are attached in onResume, so they are set again on every resume; the views
        // themselves are looked up once in onCreate.
        switchLayout.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        messageCenterItem.setOnClickListener(this);

        if (enabled && DeviceUtils.isNotificationListenerEnabled(this)) {
            settingItem.setEnabled(true);
            messageCenterItem.setEnabled(true);
        } else {
            settingItem.setEnabled(false);
            messageCenterItem.setEnabled(false);
        }

        // canShowInterceptNotification works as a one-shot latch. Any resume that finds access
        // missing re-arms it. The first resume that finds access granted disarms it, shows the
        // intercept notification and opens the status bar once.
        if (DeviceUtils.isNotificationListenerEnabled(this)) {
            if (appSettings.canShowInterceptNotification()) {
                appSettings.setInterceptNotificationAllowed(false);
                ServiceHelper.getInstance(this).showInterceptNotification();
                QuickSwitchManager.getInstance(this).openStatusBar();
            }
        } else {
            appSettings.setInterceptNotificationAllowed(true);
        }
        super.onResume();
    }
}
