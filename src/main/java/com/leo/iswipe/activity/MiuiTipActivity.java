/*
 * Full-screen tip that closes on a tap anywhere on its root layout; the first tap also records
 * that the first setting-dialog tip was seen. Its look depends on the installed version of the
 * package named in huaweiPackage. A versionCode from 330002 up to but not including 330510 shows
 * the alternate style views, and any other version, or a missing package, keeps the normal view on
 * a tinted background.
 */
package com.leo.iswipe.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.RomUtils;

public class MiuiTipActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout tipLayout;
    private View normalStyleView;
    private View huaweiStyleView;
    private View huaweiStyleBg;

    private String logTag = "QuickGestureMiuiTip";
    private final String huaweiPackage = "com.huawei.systemmanager";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // The mark is written only once; later taps just close the tip.
        if (!AppPreferences.getInstance(this).isQuickGestureSettingFirstDialogTip()) {
            AppPreferences.getInstance(this).markQuickGestureSettingFirstDialogTip();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miui_open_float_window_tip);
        tipLayout = (RelativeLayout) findViewById(R.id.miui_tipRL);
        normalStyleView = findViewById(R.id.normal_style);
        huaweiStyleView = findViewById(R.id.huawei_style_view);
        huaweiStyleBg = findViewById(R.id.huawei_style_bg);
        tipLayout.setOnClickListener(this);

        // A null result means the package is not installed, which falls through to the tinted
        // default.
        PackageInfo packageInfo = RomUtils.getPackageInfo2(this, huaweiPackage);
        if (packageInfo != null) {
            try {
                int huaweiVsrsion = packageInfo.versionCode;
                Logger.logError("version Double", huaweiVsrsion + RomUtils.getSystemProperty("ro.build.version.emui"));
                // For example, versionCode 330100 is in range and switches to the alternate views,
                // while 330510 is out of range and only gets the tinted background.
                if (huaweiVsrsion >= 330002 && huaweiVsrsion < 330510) {
                    normalStyleView.setVisibility(View.GONE);
                    huaweiStyleView.setVisibility(View.VISIBLE);
                    huaweiStyleBg.setVisibility(View.VISIBLE);
                } else {
                    tipLayout.setBackgroundColor(getResources().getColor(R.color.quick_gesture_miui_tip_color));
                }
            } catch (Exception e) {
                // If reading the version throws, the layout is left as inflated, without the tint
                // or the alternate views.
                e.printStackTrace();
            }
        } else {
            tipLayout.setBackgroundColor(getResources().getColor(R.color.quick_gesture_miui_tip_color));
        }

        Analytics.logEvent(MiuiTipActivity.this, "guide", "sys_show");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Logger.logDebug(logTag, "onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
