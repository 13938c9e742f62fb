/*
 * Reacts to screen-off, screen-on and user-present broadcasts by pausing or resuming the swipe
 * service, managing the lock-screen white dot and setting the helper's static notifyEnabled flag.
 * Screen off pauses the service and closes an open main panel. Screen on shows the lock-screen dot
 * when the keyguard is up, and otherwise resumes at once. User present resumes the service and
 * removes the lock-screen dot. Every broadcast, matched or not, then goes to the base class.
 */
package com.leo.iswipe.manager;

import android.content.Intent;

import com.leo.appmater.globalbroadcast.BroadcastEventListener;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.service.ISwipeService;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.ServiceHelper;
import com.leo.iswipe.sdk.Analytics;

final class SystemBroadcastReceiver extends BroadcastEventListener {
    final FloatWindowHelper manager;

    SystemBroadcastReceiver(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        AppPreferences.getInstance(manager.context);
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            Logger.logDebug("SCREEN_ON_OFF", "ACTION_SCREEN_OFF");
            ServiceHelper serviceHelper = ServiceHelper.getInstance(manager.context);
            serviceHelper.onScreenOff();
            ISwipeService iswipeService = ISwipeService.getInstance();
            iswipeService.pause();
            // The main panel is closed only when it is showing, and that happens before
            // refreshState runs.
            if (manager.isMainShowing()) {
                Logger.logError("SCREEN_ON_OFF", "remove mainview when screen off");
                manager.closePanel();
            }
            manager.refreshState();
            // notifyEnabled becomes true on screen off and on user present, and false only on a
            // screen-on with the keyguard locked.
            FloatWindowHelper.notifyEnabled = true;
        } else if ("android.intent.action.SCREEN_ON".equals(action)) {
            Logger.logDebug("SCREEN_ON_OFF", "ACTION_SCREEN_ON");
            ServiceHelper serviceHelper = ServiceHelper.getInstance(manager.context);
            serviceHelper.onScreenOn();
            // On a locked screen the service stays paused from the earlier screen-off,
            // notifyEnabled goes false and the lock-screen white dot is shown. Without a keyguard the
            // service resumes at once.
            if (AppUtils.isKeyguardLocked(manager.context)) {
                Logger.logDebug("SCREEN_ON_OFF", "\u6709\u7410\u5c4f\u3000");
                FloatWindowHelper.notifyEnabled = false;
                FloatWindowHelper.showLockScreenWhiteFloat(manager);
                Analytics.logEvent(manager.context, "lockscreen_tools", "lockscreen_tools_show");
            } else {
                ISwipeService iswipeService = ISwipeService.getInstance();
                iswipeService.resume();
                manager.reLayoutOverlay();
                Logger.logDebug("SCREEN_ON_OFF", "\u65e0\u7410\u5c4f\u3000");
            }
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            Logger.logDebug("SCREEN_ON_OFF", "ACTION_USER_PRESENT");
            ISwipeService iswipeService = ISwipeService.getInstance();
            iswipeService.resume();
            // The resume and relayout here repeat what a keyguard-free screen-on does, so both
            // paths end with the service running and the overlay laid out again.
            manager.reLayoutOverlay();
            Logger.logDebug("SCREEN_ON_OFF", "解锁成功 创建小白点");
            FloatWindowHelper.notifyEnabled = true;
            // The lock-screen dot shown at a locked screen-on is removed once the user unlocks.
            manager.removeLockScreenWhiteFloatView();
        }
        super.onBroadcast(intent);
    }
}
