package com.leo.iswipe.ui;

/**
 * Implemented by the adapter of a NewSlideCutListView: whether the row at a position reacts to
 * taps (section headers do not).
 */
public interface ItemSelectableCallback {
    boolean isSelectable(int position);
}
