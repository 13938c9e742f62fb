/*
 * Page-change listener for StartActivity's pager. On each selection it hides bottomLayout on page
 * 1 and shows it on other pages. It then sends the page index to indicatorHandler, which redraws
 * the indicators. On page 1 it attaches StartGuideClickListener to guide_in_tx.
 */
package com.leo.iswipe.activity;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.leo.iswipe.R;

final class StartPageChangeListener implements ViewPager.OnPageChangeListener {
    final StartActivity activity;

    StartPageChangeListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        if (i == 1) {
            activity.bottomLayout.setVisibility(View.GONE);
        } else {
            activity.bottomLayout.setVisibility(View.VISIBLE);
        }
        Message obtainMessage = activity.indicatorHandler.obtainMessage();
        obtainMessage.what = i;
        activity.indicatorHandler.sendMessage(obtainMessage);
        // A new click listener is set every time page 1 is selected, and each one replaces the
        // previous one.
        if (i == 1) {
            ((View) activity.pages.get(i)).findViewById(R.id.guide_in_tx).setOnClickListener(new StartGuideClickListener(this));
        }
    }
}
