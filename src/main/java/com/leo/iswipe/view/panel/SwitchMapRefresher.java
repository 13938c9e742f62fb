/*
 * Rebuilds the container's mAllSwitchMap from the current children of mRecommendCellLayout,
 * mapping each child's ListItem key to its PanelItemView. The existing map is cleared in place, or
 * created if missing, so entries from removed children do not linger. A later child with the same
 * key replaces an earlier one.
 */
package com.leo.iswipe.view.panel;

import com.leo.iswipe.model.ListItem;

import java.util.HashMap;

final class SwitchMapRefresher implements Runnable {
	final PanelContainer container;

	SwitchMapRefresher(PanelContainer panelContainer) {
		container = panelContainer;
	}

	@Override
	public final void run() {
		if (container.mAllSwitchMap != null) {
			container.mAllSwitchMap.clear();
		} else {
			container.mAllSwitchMap = new HashMap<>();
		}
		for (int i = 0; i < container.mRecommendCellLayout.getChildCount(); i++) {
			PanelItemView view = (PanelItemView) container.mRecommendCellLayout
					.getChildAt(i);
			// Each child must be a PanelItemView tagged with a ListItem.
			ListItem info = (ListItem) view.getTag();
			container.mAllSwitchMap.put(info.key, view);
		}
	}
}
