/*
 * Runnable that refreshes mobile data state through the manager and sets the item's icon to
 * iconList[1] when mobileDataOn is true, iconList[0] otherwise. It then pushes the icon to the
 * view and notifies the manager.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.model.SwitchItem;
import com.leo.iswipe.view.panel.PanelItemView;

final class SwitchItemIconTaskA implements Runnable {

	final QuickSwitchManager manager;
	final PanelItemView itemView;
	final SwitchItem switchItem;

	SwitchItemIconTaskA(QuickSwitchManager manager, SwitchItem switchItem, PanelItemView itemView) {
		this.manager = manager;
		this.switchItem = switchItem;
		this.itemView = itemView;
	}

	@Override
	public final void run() {
		// Runs before mobileDataOn is read, so the icon follows whatever this refresh leaves in
		// that field.
		manager.updateMobileDataState();

		if(!manager.mobileDataOn){
			switchItem.icon = switchItem.iconList[0];
			itemView.setItemIcon(switchItem.icon,false);
		} else {
			switchItem.icon = switchItem.iconList[1];
			itemView.setItemIcon(switchItem.icon,false);
		}
		// The manager is notified only after the icon has been set.
		manager.onMobileDataStateUpdated();
	}
}
