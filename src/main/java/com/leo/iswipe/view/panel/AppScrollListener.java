/*
 * Keeps the app grid's scroll arrows and its pop-in animation in step with the scrolling of
 * container.mRvCommonApps, which must use a GridLayoutManager. Each scroll-state change logs an
 * analytics event. Once scrolling settles, the next arrow hides when the last item is visible, and
 * the previous arrow hides when the first item is. While the list scrolls, lastAnimatedPosition
 * remembers the last visible position seen, so only items newly revealed at the end pop in.
 */
package com.leo.iswipe.view.panel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.leo.iswipe.sdk.Analytics;

final class AppScrollListener extends RecyclerView.OnScrollListener {
	final PanelContainer container;
	/**
	 * Last visible position from the previous onScrolled call; it starts at 0, so the first scroll
	 * that shows any later position triggers a pop.
	 */
	int lastAnimatedPosition = 0;

	AppScrollListener(PanelContainer panelContainer) {
		this.container = panelContainer;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView,
			int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		Analytics.logEvent(container.getContext(),
				"common_app_25", "common_app_25_move_gesture");
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			GridLayoutManager layoutManager = (GridLayoutManager) container.mRvCommonApps
					.getLayoutManager();
			int lastposition = layoutManager.findLastVisibleItemPosition();
			int firstposition = layoutManager
					.findFirstVisibleItemPosition();
			int totalCount = layoutManager.getItemCount();
			// Example: with 12 items and last visible position 11, 12 == 11 + 1, so the end is
			// reached and the next arrow hides.
			if (totalCount == lastposition + 1) {
				container.mAppArrawNext.setVisibility(View.GONE);
			} else {
				container.mAppArrawNext.setVisibility(View.VISIBLE);
			}
			if (firstposition == 0) {
				container.mAppArrawPrevious.setVisibility(View.GONE);
			} else {
				container.mAppArrawPrevious.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView,
			int dx, int dy) {
		GridLayoutManager layoutManager = (GridLayoutManager) container.mRvCommonApps
				.getLayoutManager();
		int lastposition = layoutManager.findLastVisibleItemPosition();
		// Only forward movement animates; a backward scroll lowers lastposition, which is stored
		// below without any animation.
		if (lastposition > lastAnimatedPosition) {
			PanelItemView view = (PanelItemView) layoutManager
					.findViewByPosition(lastposition);
			view.animate().cancel();
			// The item at lastposition and the one before it are each cancelled, set to zero scale
			// and grown back to full size over mItemPopDuration; cancelling first stops a running
			// pop from fighting the new one.
			view.setScaleX(0);
			view.setScaleY(0);
			view.animate().scaleX(1f).scaleY(1f)
					.setDuration(container.mItemPopDuration);
			PanelItemView view1 = (PanelItemView) layoutManager
					.findViewByPosition(lastposition - 1);
			view1.animate().cancel();
			view1.setScaleX(0);
			view1.setScaleY(0);
			view1.animate().scaleX(1f).scaleY(1f)
					.setDuration(container.mItemPopDuration);
		}
		// Stored on every call, including backward scrolls, so scrolling back and then forward
		// again pops the same items once more.
		lastAnimatedPosition = lastposition;
	}

}
