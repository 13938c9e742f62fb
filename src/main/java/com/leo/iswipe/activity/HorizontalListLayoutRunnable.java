/*
 * Requests a new layout of the held LeoHorizontalListView each time it runs, so a layout can be
 * scheduled by posting it.
 */
package com.leo.iswipe.activity;

final class HorizontalListLayoutRunnable implements Runnable
{
    final LeoHorizontalListView view;

    HorizontalListLayoutRunnable( LeoHorizontalListView view )
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        this.view.requestLayout();
    }
}
