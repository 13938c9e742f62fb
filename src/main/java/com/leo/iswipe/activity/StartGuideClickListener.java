/*
 * Click listener for the enter button on the guide page. It starts MainActivity with fixed intent
 * flags, then posts StartGuideFinishTask with no delay, so StartActivity closes only after the
 * start request.
 */
package com.leo.iswipe.activity;

import android.content.Intent;
import android.view.View;

import com.leo.iswipe.AsyncExecutor;

final class StartGuideClickListener implements View.OnClickListener {
    final StartPageChangeListener listener;

    StartGuideClickListener(StartPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(listener.activity, MainActivity.class);
        intent.addFlags(268451840);
        listener.activity.startActivity(intent);
        AsyncExecutor.runOnMainThreadDelayed(new StartGuideFinishTask(this), 0);
    }
}
