/*
 * A WindowView for the usage-stats guide. Its public flag mIsShowingGuide is true exactly while
 * the view is attached to a window, so callers can test whether the guide is on screen.
 */
package com.leo.iswipe.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.leo.iswipe.R;
import com.leo.iswipe.view.panel.WindowView;

public class UsageStatsGuideView extends WindowView {
	private RelativeLayout mOpenTipRL;
	public boolean mIsShowingGuide;

	public UsageStatsGuideView(Context context) {
		super(context);
	}

	public UsageStatsGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mIsShowingGuide = true;
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mIsShowingGuide = false;
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		// The lookup waits for onFinishInflate because child views exist only from then on.
		mOpenTipRL = ((RelativeLayout) findViewById(R.id.open_tipRL));
	}
}
