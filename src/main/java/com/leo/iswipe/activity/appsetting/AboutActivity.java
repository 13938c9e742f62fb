/*
 * Shows the about page with a title bar whose back button closes the screen, and fills the version
 * label from this package's own PackageInfo.
 */
package com.leo.iswipe.activity.appsetting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;

/**
 * About page: app name and installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
        titleBar.setTitle(R.string.about_title);
        // Only finishes this activity, so the user returns to the screen that opened it.
        titleBar.setBackViewListener(v -> finish());
        // If the lookup below fails, the version stays empty, and the formatted label is still
        // set.
        String version = "";
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
    }
}
