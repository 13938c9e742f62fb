/*
 * Runnable that sets a switch item's icon from a wifi flag, iconList[1] when on and iconList[0]
 * when off, and passes that icon to the item view.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.model.SwitchItem;
import com.leo.iswipe.view.panel.PanelItemView;

final class SetItemIconTask implements Runnable {

	final QuickSwitchManager manager;
	final PanelItemView itemView;
	final SwitchItem switchItem;
	/**
	 * Captured when the task is built, so run shows the state passed in then, not a fresh reading.
	 */
	final boolean wifiOn;

	SetItemIconTask(QuickSwitchManager manager, SwitchItem switchItem, PanelItemView itemView, boolean wifiOn) {
		this.manager = manager;
		this.switchItem = switchItem;
		this.itemView = itemView;
		this.wifiOn = wifiOn;
	}

	@Override
	public final void run() {
		// If either the item or the view is null, run does nothing.
		if(null != switchItem && null != itemView){
			if(wifiOn){
				switchItem.icon = switchItem.iconList[1];
				itemView.setItemIcon(switchItem.icon,false);
			} else {
				switchItem.icon = switchItem.iconList[0];
				itemView.setItemIcon(switchItem.icon,false);
			}
		}
		
	}

}
