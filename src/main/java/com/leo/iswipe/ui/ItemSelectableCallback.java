/*
 * Asked once per slide, when it first passes the slop, for the row under the finger.
 */
package com.leo.iswipe.ui;

/**
 * Implemented by the adapter of a NewSlideCutListView: whether the row at a position can be cut
 * away (section headers cannot).
 */
public interface ItemSelectableCallback {
    boolean isSelectable(int position);
}
