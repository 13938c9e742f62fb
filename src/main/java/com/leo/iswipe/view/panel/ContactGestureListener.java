/*
 * Handles gestures on the contact list whenever ContactTouchInterceptor routes touches here.
 * Scrolls are consumed, and a single tap replays the pulse on the adapter's selected item, which
 * then collapses it.
 */
package com.leo.iswipe.view.panel;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ContactGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	final ContactTouchInterceptor parent;

	ContactGestureListener(ContactTouchInterceptor contactTouchInterceptor) {
		this.parent = contactTouchInterceptor;
	}

	@Override
	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, final float distanceX, final float distanceY) {
		// Returning true claims the scroll, so the list does not scroll while the stretch layout
		// is shown or the adapter is animating.
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		PanelItemAdapter adapter = (PanelItemAdapter) parent.container.mRvCommonContacts
				.getAdapter();
		// getAdapter can be null before an adapter is attached.
		if (adapter != null) {
			adapter.pulseSelected();
		}
		return true;
	}
}
