/*
 * Edits one stored switch, the notification switch in AppPreferences, and starts or stops
 * ServiceHelper listening to match. The switch image, the switchOn field and the stored preference
 * are changed together on each tap. Leaving by back or the title-bar back view goes through
 * exitPage, which picks where to return based on two boolean intent extras read in onCreate.
 */
package com.leo.iswipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;
import com.leo.iswipe.util.ServiceHelper;

public class NotificationSettingActivity extends BaseActivity implements View.OnClickListener {

    AppPreferences settings;
    /**
     * From the "from_main_activity" extra; when true, exitPage returns to MainActivity instead of
     * the floating main screen.
     */
    private boolean fromMainActivity;
    /**
     * From the "isfromnotificationset" extra; when true, exitPage only posts a delayed runnable
     * and opens nothing.
     */
    private boolean fromNotificationSet;
    /**
     * Mirror of the stored switch, read once in onCreate and flipped on each tap.
     */
    private boolean switchOn;

    private View settingLayout;
    private RelativeLayout switchContainer;
    CommonTitleBar titleBar;
    private ImageView switchCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);

        settings = AppPreferences.getInstance(this);
        fromMainActivity = getIntent()
                .getBooleanExtra("from_main_activity", false);
        fromNotificationSet = getIntent().getBooleanExtra(
                "isfromnotificationset", false);
        settingLayout = findViewById(R.id.layout_notification_setting);
        titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
        titleBar.setTitle(R.string.mt_quick_switch);
        titleBar.setBackViewListener(new NotificationSettingClickListener(this));

        // The image is set from the stored value here, so the screen opens showing the saved
        // state.
        switchOn = settings.isNotificationSwitchOn();
        switchContainer = (RelativeLayout) findViewById(R.id.show_notification_ctr);
        switchCheck = (ImageView) findViewById(R.id.show_notification_check);
        if (switchOn) {
            switchCheck.setImageResource(R.drawable.switch_on);
        } else {
            switchCheck.setImageResource(R.drawable.switch_off);
        }

        switchContainer.setOnClickListener(this);
    }

    final void exitPage() {
        if (fromNotificationSet) {
            // Posts NotificationSettingFinishRunnable 500 ms later on the main thread, and skips
            // both the ad flag and any navigation.
            AsyncExecutor.runOnMainThreadDelayed(new NotificationSettingFinishRunnable(this),500);
        } else {
            // The ad flag is set only on this path, before the next screen opens.
            FloatWindowHelper.getInstance(this).setAdFlag(true);
            if (fromMainActivity) {
                Intent in = new Intent(this, MainActivity.class);
                in.putExtra("back_from_slideup_item_page", true);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                this.startActivity(in);
            } else {
                FloatWindowHelper.getInstance(this).openMainScreen();
            }
            // Posted 100 ms later, after the next screen has been asked to start.
            AsyncExecutor.runOnMainThreadDelayed(new NotificationSettingFinisher(this),100);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not happen here; exitPage decides how
        // the page closes.
        exitPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_notification_ctr:
                // Each branch logs the change, swaps the image, stores the new value and then
                // starts or stops listening, so the preference is written before the service is
                // told.
                if (!switchOn) {
                    Analytics.logEvent(this, "quick_setting_switch",
                            "quick_setting_switch_open");
                    switchCheck.setImageResource(R.drawable.switch_on);
                    switchOn = true;
                    settings.setNotificationSwitchOn(switchOn);
                    ServiceHelper.getInstance(NotificationSettingActivity.this)
                            .startListening();
                } else {
                    Analytics.logEvent(this, "quick_setting_switch",
                            "quick_setting_switch_close");
                    switchCheck.setImageResource(R.drawable.switch_off);
                    switchOn = false;
                    settings.setNotificationSwitchOn(switchOn);
                    ServiceHelper.getInstance(NotificationSettingActivity.this)
                            .stopListening();
                }
                break;
            default:
                break;
        }

    }
}
