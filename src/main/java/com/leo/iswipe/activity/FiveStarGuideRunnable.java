/*
 * Shows the five-star rating guide in a floating window and updates preferences: it marks a guide
 * as showing, stores the given count plus one as the five-star show count, and resets the
 * message-center counter.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.util.GuideHelper;

final class FiveStarGuideRunnable implements Runnable {
    final MessageCenterActivity activity;
    final int rating;

    FiveStarGuideRunnable(MessageCenterActivity activity, int rating) {
        this.activity = activity;
        this.rating = rating;
    }

    @Override
    public final void run() {

        GuideHelper.setGuideShowing(true);
        FloatWindowHelper.getInstance(ISwipeApplication.getInstance()).showWindow(GuideType.FIVE_STAR_GRADE_GUIDE);
        // Example: a rating argument of 4 stores 5 as the five-star show time count.
        AppPreferences.getInstance(activity).setFiveStartShowTimeCount(rating + 1);
        AppPreferences.getInstance(activity).resetMessageCenterTimes();
    }
}
