/*
 * One method, called once for each completed cut.
 */
package com.leo.iswipe.ui;

/**
 * A row of NewSlideCutListView cut away by a sideways slide, by adapter position.
 */
public interface ItemClickCallback {
    void onItemClick(int position);
}
