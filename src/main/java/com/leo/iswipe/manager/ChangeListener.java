/*
 * Callback that MessageInterceptManager stores under a string tag and invokes after each change to
 * its message map.
 */
package com.leo.iswipe.manager;

/**
 * 窗口模式消息列表变化回调
 */
public interface ChangeListener {

    void onChanged();
}
