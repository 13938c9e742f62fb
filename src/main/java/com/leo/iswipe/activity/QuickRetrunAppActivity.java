/*
 * Edits the stored quick-app-return switch and offers a shortcut to the usage-access settings
 * screen. onCreate reads the saved switch state and shows the shortcut row only where
 * PermissionUtils reports usage access as supported. Taps come through onClick. Back and the
 * title-bar back view go through exitPage, which sets the floating-window ad flag, opens
 * MainActivity or the floating main screen, and posts QuickReturnAppFinisher 100 ms later.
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
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.PermissionUtils;

public class QuickRetrunAppActivity extends BaseActivity implements View.OnClickListener {

    AppPreferences settings;

    CommonTitleBar titleBar;
    /**
     * From the "from_main_activity" extra; it selects MainActivity over the floating main screen
     * in exitPage.
     */
    private boolean fromMainActivity;

    /**
     * Mirror of the stored switch, read in onCreate and flipped on each tap.
     */
    private boolean backOn;

    private View settingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_back_app_setting);

        settings = AppPreferences.getInstance(this);
        fromMainActivity = getIntent()
                .getBooleanExtra("from_main_activity", false);
        settingLayout = findViewById(R.id.layout_notification_setting);
        titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
        titleBar.setTitle(R.string.mt_quick_back);
        titleBar.setBackViewListener(new QuickReturnAppClickListener(this));

        backOn = settings.isQuickAppReturnSwitchOn();
        backContainer = (RelativeLayout) findViewById(R.id.quick_app_back_ctr);
        backCheck = (ImageView) findViewById(R.id.quick_app_back_check);
        if (backOn) {
            backCheck.setImageResource(R.drawable.switch_on);
        } else {
            backCheck.setImageResource(R.drawable.switch_off);
        }

        proofreadingLayout = findViewById(R.id.operating_proofreading_layout);
        proofreadingItem = (RelativeLayout) proofreadingLayout
                .findViewById(R.id.item_operating_proofreading);
        // Only made visible here; when usage access is not supported, the row keeps the visibility
        // set in its layout.
        if (PermissionUtils.isUsageAccessSupported()) {
            proofreadingLayout.setVisibility(View.VISIBLE);
        }

        backContainer.setOnClickListener(this);
        proofreadingItem.setOnClickListener(this);
    }

    final void exitPage() {
        FloatWindowHelper.getInstance(this).setAdFlag(true);
        if (fromMainActivity) {
            Intent in = new Intent(this, MainActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            this.startActivity(in);
        } else {
            FloatWindowHelper.getInstance(this).openMainScreen();
        }
        // Posted after navigation starts, so the next screen is already launching when the
        // finisher runs.
        AsyncExecutor.runOnMainThreadDelayed(new QuickReturnAppFinisher(this),100);
    }

    @Override
    public void onBackPressed() {
        // super is not called; exiting always goes through exitPage.
        exitPage();
    }

    private RelativeLayout backContainer;
    private View proofreadingLayout;
    private RelativeLayout proofreadingItem;
    private ImageView backCheck;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_app_back_ctr:
                if (!backOn) {
                    Analytics.logEvent(this, "quick_setting_last_app", "quick_setting_last_app_open");
                    backCheck.setImageResource(R.drawable.switch_on);
                    backOn = true;
                } else {
                    Analytics.logEvent(this, "quick_setting_last_app", "quick_setting_last_app_close");
                    backCheck.setImageResource(R.drawable.switch_off);
                    backOn = false;
                }
                // One write after either branch stores the new value, so the preference always
                // matches the image just set.
                settings.setQuickAppReturnSwitchOn(backOn);
                break;

            case R.id.item_operating_proofreading:
                try {
                    Intent intent = new Intent(
                            "android.settings.USAGE_ACCESS_SETTINGS");
                    // NEW_TASK with CLEAR_TASK opens the settings screen in a fresh task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Checked right after the settings screen is started, so it reflects the state
                    // before the user acts; the floating usage-stats guide is shown only while
                    // access is still missing.
                    if(!PermissionUtils.isUsageAccessGranted(this))
                    FloatWindowHelper.getInstance(this).showWindow(GuideType.USAGE_STATS_OPEN_GUIDE);
                    Analytics.logEvent(this,
                            "guide_trusted", "guide_trusted_last_app");
                } catch (Exception e) {
                    Logger.logError("QuickRetrunAppActivity",e.getMessage());
                }
                break;

           default:
                break;
        }

    }
}
