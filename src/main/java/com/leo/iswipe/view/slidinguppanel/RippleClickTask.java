/*
 * Delivers the click after a ripple and does nothing once a long press has been performed. A
 * direct AdapterView parent, or with rippleInAdapter an ancestor found by the layout, gets an item
 * click; otherwise the child view's own click runs.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.widget.AdapterView;

final class RippleClickTask implements Runnable {
	
	final MaterialRippleLayout rippleLayout;
	
	RippleClickTask(MaterialRippleLayout layout) {
		rippleLayout = layout;
		
	}

	@Override
	public void run() {
		if(!rippleLayout.hasPerformedLongPress) {
			if(rippleLayout.getParent() instanceof AdapterView) {
				performAdapterItemClick((AdapterView)rippleLayout.getParent());
			} else {
				if(rippleLayout.rippleInAdapter) {
					performAdapterItemClick(rippleLayout.findParentAdapterView());
				} else {
					rippleLayout.childView.performClick();
				}
			}
		}
	}
	
	private void performAdapterItemClick(final AdapterView parent) {
		final int position = parent.getPositionForView(rippleLayout);
		// With no adapter the id falls back to 0, and an INVALID_POSITION result sends no item
		// click.
		final long id = (parent.getAdapter() != null ) ? parent.getAdapter().getItemId(position) : 0;
		if (position != AdapterView.INVALID_POSITION) parent.performItemClick(rippleLayout, position, id);
	}
}
