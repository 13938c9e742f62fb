/*
 * Opens the feedback screen from the five-star guide, then removes that guide, logs the
 * score-feedback event and closes the panel.
 */
package com.leo.iswipe.manager;

import android.content.Intent;
import android.view.View;

import com.leo.iswipe.feedback.FeedbackActivity;
import com.leo.iswipe.sdk.Analytics;

final class FeedbackClickListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    FeedbackClickListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        // The helper's context need not be an Activity, so the intent carries
        // FLAG_ACTIVITY_NEW_TASK. Starting an activity from a non-Activity context without that
        // flag throws.
        Intent intent = new Intent(manager.context, FeedbackActivity.class);
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFromFiveStar", true);
        manager.context.startActivity(intent);
        manager.removeFiveStarGuide();
        Analytics.logEvent(manager.context, "score", "score_feedback_click");
        manager.closePanel();
    }
}
