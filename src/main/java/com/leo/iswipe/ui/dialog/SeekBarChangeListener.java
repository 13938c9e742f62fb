/*
 * Updates the dialog's percentage text and FloatWindowHelper's area size on every progress change,
 * including changes made in code. Only when a drag ends does it store the bar's value in the
 * dialog's trackedProgress.
 */
package com.leo.iswipe.ui.dialog;

import android.widget.SeekBar;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.util.Logger;

/**
 * Shows the progress while the seekBar is dragged, passes it on and keeps the value when dragging stops
 */
final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final QuickGestureSeekBarDialog owner;
	SeekBarChangeListener(QuickGestureSeekBarDialog owner){
		this.owner = owner;
	}
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// A value of 0 is displayed as "1%", but updateAreaSize below still receives the raw 0.
		if(progress == 0){
			owner.progressText.setText("1%");
		}else{
			owner.progressText.setText(progress + "%");
		}
		Logger.logInfo("QuickGestureRadioSeekBarDialog", "progress = " + progress);
		FloatWindowHelper.getInstance(owner.context).updateAreaSize(progress);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Changes made through setProgress never reach this method, so trackedProgress holds only
		// the value from the last user drag.
		owner.trackedProgress = seekBar.getProgress();
	}
}
