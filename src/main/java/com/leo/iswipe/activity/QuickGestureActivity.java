/*
 * Restarts the app at SplashActivity and closes itself. CLEAR_TASK with NEW_TASK removes any
 * activities already in the target task before the splash screen starts.
 */
package com.leo.iswipe.activity;

import android.content.Intent;
import android.os.Bundle;

import com.leo.iswipe.sdk.BaseActivity;

public class QuickGestureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = new Intent(QuickGestureActivity.this, SplashActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
        finish();
    }

}
