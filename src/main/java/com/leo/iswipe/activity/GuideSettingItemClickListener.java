/*
 * Forwards an item click to GuideSettingActivity.selectQuickApp with the clicked row view and its
 * position; the parent view and row id are ignored.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.widget.AdapterView;

final class GuideSettingItemClickListener implements AdapterView.OnItemClickListener {

	final GuideSettingActivity activity;
	
	GuideSettingItemClickListener(GuideSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectQuickApp(view, position);
	}

}
