/*
 * Chooses between refilling the panel rows now and deferring the refill until the panel is closed.
 */
package com.leo.iswipe.view.panel;

/**
 * Reloads contacts (type 1) or common apps (type 2). While the panel is on screen the refill is
 * kept for onDetachedWindow, so the rows do not change under the user.
 */
final class RefillTask implements Runnable {
    final PanelContainer container;
    final int type;

    RefillTask(PanelContainer container, int type) {
        this.container = container;
        this.type = type;
    }

    @Override
    public void run() {
        // A non-null window token means the container is attached. Only the latest type is kept,
        // so a second refill before detach replaces the first.
        if (container.getWindowToken() != null) {
            container.mRefillItemAfterClose = true;
            container.mRefillType = type;
        } else if (type == 1) {
            container.fillContacts();
        } else if (type == 2) {
            container.fillCommonApps();
        }
    }
}
