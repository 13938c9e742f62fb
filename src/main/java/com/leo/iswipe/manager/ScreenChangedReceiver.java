/*
 * Broadcast listener holding a JsonFieldReader. It only logs for screen-on or unlock broadcasts,
 * then passes every broadcast to the base class.
 */
package com.leo.iswipe.manager;

import android.content.Intent;
import android.util.Log;

import com.leo.appmater.globalbroadcast.BroadcastEventListener;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.util.AppUtils;

final class ScreenChangedReceiver extends BroadcastEventListener {
    final JsonFieldReader outer;

    ScreenChangedReceiver(JsonFieldReader reader) {
        outer = reader;
    }

    @Override
    public final void onBroadcast(Intent intent) {
        // Screen on without keyguard, or the user unlocked the device
        if (!AppUtils.isKeyguardLocked(ISwipeApplication.getContext()) && "android.intent.action.SCREEN_ON".equals(intent.getAction())
                || "android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            // Because && binds tighter than ||, USER_PRESENT logs whatever the keyguard check
            // says, while SCREEN_ON logs only when the keyguard is not locked.
            Log.e("poha", "screenchanged!,load finished!");
        }
        super.onBroadcast(intent);
    }
}
