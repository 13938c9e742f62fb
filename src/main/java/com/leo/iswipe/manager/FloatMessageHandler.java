package com.leo.iswipe.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.leo.iswipe.model.MessageInfo;
import com.leo.iswipe.util.Logger;

/**
 * 类摘要: 浮窗 Handler处理
 */
final class FloatMessageHandler extends Handler {

    final FloatWindowHelper owner;

    FloatMessageHandler(final FloatWindowHelper helper) {
        // The main looper, since messages may be sent from the notification listener's thread.
        super(Looper.getMainLooper());
        this.owner = helper;
    }

    @Override
    public final void handleMessage(final Message message) {
        // stateLeft carries a MessageInfo in obj. stateRight carries nothing and clears the
        // unread indicator. Any other what value is ignored.
        if (message.what == this.owner.stateLeft) {
            Logger.logDebug("FloatWindowHelper", "收到新消息啦");
            final MessageInfo messageInfo = (MessageInfo) message.obj;
            this.owner.showNewMessage(messageInfo);
        } else if (message.what == this.owner.stateRight) {
            Logger.logDebug("FloatWindowHelper", "未读消息被读取了，去除小草");
            this.owner.hideMessage();
        }
    }
}
