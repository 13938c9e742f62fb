/*
 * Receives the one back press that SlideTimeDialog diverts after markBackPending.
 */
package com.leo.iswipe.ui.dialog;

public interface BackPressCallback {
	void onBackConfirmed();
}
