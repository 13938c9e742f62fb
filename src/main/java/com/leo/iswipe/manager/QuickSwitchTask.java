/*
 * Runnable that removes the floating window's main view, using the QuickSwitchManager's context to
 * reach the helper.
 */
package com.leo.iswipe.manager;

final class QuickSwitchTask implements Runnable {

    final QuickSwitchManager manager;

    QuickSwitchTask(QuickSwitchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        FloatWindowHelper.getInstance(this.manager.context).removeMainView();
    }
}
