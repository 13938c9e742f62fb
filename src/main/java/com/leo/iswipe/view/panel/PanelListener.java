/*
 * Two-event callback for panel windows, each method defaulting to a no-op.
 */
package com.leo.iswipe.view.panel;

/**
 * Events of the panel windows: close() asks an overlay window to go away (BACK, HOME or a touch
 * outside), onPanelReady() tells that the panel's content is in. Implementers override the one
 * they handle.
 */
public interface PanelListener {
    default void close() {
    }

    default void onPanelReady() {
    }
}
