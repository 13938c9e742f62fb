/*
 * Runs MemoryCleaner.clean on a background thread, then shows the freed amount on the main thread
 * and closes itself 1.5 seconds later. A static flag tells other code whether the screen is up.
 */
package com.leo.iswipe.cleanmemory;

import android.os.Bundle;
import android.widget.TextView;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.sdk.BaseActivity;

/**
 * Boost screen: cleans memory in the background, shows the amount freed, then closes.
 */
public class HomeBoostActivity extends BaseActivity {
    /**
     * Set to true in onCreate and to false in onDestroy; it is a single static flag, not a count
     * of open instances.
     */
    public static boolean isShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;
        setContentView(R.layout.activity_home_boost);
        // Cleaning kills processes and reads memory, so it runs off the main thread; the result
        // then comes back through runOnMainThread.
        AsyncExecutor.execute(() -> {
            long freed = MemoryCleaner.getInstance(this).clean(this);
            AsyncExecutor.runOnMainThread(() -> showResult(freed));
        });
    }

    /**
     * Integer division shows whole megabytes; for example, 157286400 bytes gives 150, and anything
     * under 1 MB shows 0.
     */
    private void showResult(long freed) {
        ((TextView) findViewById(R.id.home_boost_result)).setText(getString(R.string.home_boost_result, freed / (1024 * 1024)));
        // The delay lets the result stay on screen before the activity closes.
        AsyncExecutor.runOnMainThreadDelayed(this::finish, 1500);
    }

    @Override
    protected void onDestroy() {
        isShowing = false;
        super.onDestroy();
    }
}
