/*
 * Holds the panel's touch-state constants; IDLE is 0.
 */
package com.leo.iswipe.view.panel;

/**
 * Touch state of the panel.
 */
final class PanelState {
    static final int IDLE = 0;

    private PanelState() {
    }
}
