/*
 * Runnable that removes the floating window's main view through FloatWindowHelper, using the
 * QuickSwitchManager's context.
 */
package com.leo.iswipe.manager;

/**
 * 隐藏浮窗主视图的任务
 */
final class WhiteDotTask implements Runnable {
    final QuickSwitchManager switchManager;

    WhiteDotTask(QuickSwitchManager quickSwitchManager) {
        switchManager = quickSwitchManager;
    }

    // 运行此任务时，隐藏主视图
    @Override
    public void run() {
        FloatWindowHelper.getInstance(switchManager.context)
                .removeMainView();
    }
}
