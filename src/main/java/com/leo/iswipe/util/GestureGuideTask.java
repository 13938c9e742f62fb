/*
 * Runnable that tryShowGestureGuide posts to the main thread; it shows the open-main-view guide
 * window and logs a gesture_show analytics event.
 */
package com.leo.iswipe.util;

import android.content.Context;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.sdk.Analytics;

final class GestureGuideTask implements Runnable{
	final Context context;
	GestureGuideTask(Context context){
		this.context = context;
	}
	public final void run() {
		FloatWindowHelper.getInstance(context).showWindow(GuideType.OPEN_MAINVIEW_GUIDE);
		Analytics.logEvent(context, "guide", "gesture_show");
	}
}
