/*
 * Mirrors the app-grid scroll listener for container.mRvCommonContacts, which uses a
 * LinearLayoutManager. It logs each scroll-state change, toggles the contact next/previous arrows
 * once scrolling stops, and pops in each newly revealed last item while the list scrolls forward.
 * Unlike the grid version, only one item pops. Both callbacks also wrap their work in try/catch
 * and log the exception message instead of letting the exception escape.
 */
package com.leo.iswipe.view.panel;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.Logger;

final class ContactScrollListener extends RecyclerView.OnScrollListener {
	final PanelContainer container;
	/**
	 * Last visible position seen by onScrolled; each new call compares against it to detect
	 * forward movement.
	 */
	int lastAnimatedPosition = 0;

	ContactScrollListener(PanelContainer panelContainer) {
		this.container = panelContainer;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView,
			int newState) {
		Analytics.logEvent(container.getContext(), "contact_25",
				"contact_25_move_gesture");
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) container.mRvCommonContacts
					.getLayoutManager();
			try {
				int lastPosition = layoutManager.findLastVisibleItemPosition();
				int firstPosition = layoutManager
						.findFirstVisibleItemPosition();
				int totalCount = layoutManager.getItemCount();
				// Example: with 8 contacts and last visible position 7, the end is reached, so the
				// next arrow is hidden.
				if (totalCount == lastPosition + 1) {
					container.mContactArrawNext.setVisibility(View.GONE);
				} else {
					container.mContactArrawNext.setVisibility(View.VISIBLE);
				}
				// When position 0 is visible there is nothing to scroll back to, so the previous
				// arrow hides.
				if (firstPosition == 0) {
					container.mContactArrawPrevious.setVisibility(View.GONE);
				} else {
					container.mContactArrawPrevious.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Logger.logError("PanelContainer",
						e.getMessage());
			}

		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView,
			int dx, int dy) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) container.mRvCommonContacts.getLayoutManager();
		try {
			int lastPosition = layoutManager.findLastVisibleItemPosition();

			// Runs only when a position beyond the previous one appears; that view is reset to
			// zero scale and grown back over mItemPopDuration.
			if (lastPosition > lastAnimatedPosition) {
				PanelItemView view = (PanelItemView) layoutManager.findViewByPosition(lastPosition);
				view.animate().cancel();
				view.setScaleX(0);
				view.setScaleY(0);
				view.animate().scaleX(1f).scaleY(1f).setDuration(container.mItemPopDuration);
			}
			// Updated even on backward scrolls, so a later forward scroll pops the same items
			// again.
			lastAnimatedPosition = lastPosition;
		} catch (Exception e) {
			Logger.logError("PanelContainer",
					e.getMessage());
		}

	}

}
