package com.leo.iswipe.ui;

/**
 * Tap on a row of NewSlideCutListView, by adapter position.
 */
public interface ItemClickCallback {
    void onItemClick(int position);
}
