/*
 * Help screen; the from_main extra decides whether leaving it reopens the floating main screen
 * through FloatWindowHelper.
 */
package com.leo.iswipe.activity;

import android.os.Bundle;

import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.BaseActivity;

/**
 * Help page; opened from the panel, it reopens the panel when left.
 */
public class HelpCenterActivity extends BaseActivity {
    private boolean fromMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        // A missing extra reads as false.
        fromMain = getIntent().getBooleanExtra("from_main", false);
        findViewById(R.id.help_center_close).setOnClickListener(new HelpCenterCloseListener(this));
    }

    /**
     * Only reopens the main screen and does not finish, so on back it is followed by
     * super.onBackPressed.
     */
    final void exitActivity() {
        if (fromMain) {
            FloatWindowHelper.getInstance(this).openMainScreen();
        }
    }

    @Override
    public void onBackPressed() {
        exitActivity();
        super.onBackPressed();
    }
}
