/*
 * Item touch listener on the contact list. It hands touches to a GestureDetector driven by
 * ContactGestureListener, but only while the contact stretch layout is visible or the contact
 * adapter is animating. At all other times touches pass through to the list as usual.
 */
package com.leo.iswipe.view.panel;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ContactTouchInterceptor implements RecyclerView.OnItemTouchListener {
	/**
	 * Created once in the constructor, so the detector keeps its gesture state across the events
	 * of one gesture.
	 */
	private GestureDetector gestureDetector;
	final PanelContainer container;

	ContactTouchInterceptor(PanelContainer panelContainer) {
		this.container = panelContainer;
		gestureDetector = new GestureDetector(container.getContext(),
				new ContactGestureListener(this));
	}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
		PanelItemAdapter adapter = (PanelItemAdapter) container.mRvCommonContacts
				.getAdapter();
		// Assumes mRvCommonContacts holds a PanelItemAdapter by the time touches arrive.
		if (container.mContactStrechLayout.getVisibility() == View.VISIBLE
				|| adapter.isAnimating()) {
			// Intercepts whenever the detector reports a handled gesture; ContactGestureListener
			// returns true for scrolls and single taps.
			return gestureDetector.onTouchEvent(event);
		}
		return false;
	}

	/**
	 * Left empty: the detector only ever sees the events passed to onInterceptTouchEvent.
	 */
	@Override
	public final void onTouchEvent(RecyclerView rv, MotionEvent event) {
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
	}
}
