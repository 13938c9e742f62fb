package com.leo.iswipe.manager;

import android.os.Handler;
import android.os.Message;

import com.leo.iswipe.settings.MessageInfo;
import com.leo.iswipe.util.Logger;

/**
 * 类摘要: 浮窗 Handler处理
 */
final class FloatMessageHandler extends Handler {

    final FloatWindowHelper owner;

    FloatMessageHandler(final FloatWindowHelper helper) {
        this.owner = helper;
    }

    @Override
    public final void handleMessage(final Message message) {
        // STATE_LEFT carries a MessageInfo in obj. STATE_RIGHT carries nothing and clears the
        // unread indicator. Any other what value is ignored.
        if (message.what == this.owner.STATE_LEFT) {
            Logger.logDebug("FloatWindowHelper", "收到新消息啦");
            final MessageInfo messageInfo = (MessageInfo) message.obj;
            this.owner.showNewMessage(messageInfo);
        } else if (message.what == this.owner.STATE_RIGHT) {
            Logger.logDebug("FloatWindowHelper", "未读消息被读取了，去除小草");
            this.owner.clearMessageAndGrass();
        }
    }
}
