/*
 * Guide screen that opens the system's auto-start settings through AutoStartChecker and posts
 * AutomaticallyFinishTask 500 ms later. When launched with is_backopen_mainview true, pressing
 * back also reopens the floating main screen before the normal back handling.
 */
package com.leo.iswipe.activity;

import android.os.Bundle;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.autostart.AutoStartChecker;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.BaseActivity;

/**
 * Auto-start guide: its button opens the system's auto-start manager.
 */
public class AutomaticallyActivity extends BaseActivity {
    private boolean backOpenMainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatically);
        // A missing extra reads as false, so back then only does the normal back handling.
        backOpenMainView = getIntent().getBooleanExtra("is_backopen_mainview", false);
        findViewById(R.id.automatically_go_btn).setOnClickListener(new AutomaticallyClickListener(this));
    }

    final void start() {
        new AutoStartChecker().openAutoStartSettings();
        AsyncExecutor.runOnMainThreadDelayed(new AutomaticallyFinishTask(this), 500);
    }

    @Override
    public void onBackPressed() {
        if (backOpenMainView) {
            FloatWindowHelper.getInstance(this).openMainScreen();
        }
        super.onBackPressed();
    }
}
