/*
 * Intercepts touches before the list sees them. A down records where the gesture began and which
 * row it hit, and a mostly sideways move past the touch slop on a selectable row claims the
 * gesture for that row. While the gesture is claimed, moves slide the row and are kept from the
 * list; up or cancel either cuts the row or snaps it back.
 */
package com.leo.iswipe.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * The message list: a sideways slide on a row cuts it away and hands the row's position to the
 * remove listener, unless the adapter (an ItemSelectableCallback) says the row is not selectable.
 * A slide shorter than a third of the width puts the row back; taps go to the rows as usual.
 */
public class NewSlideCutListView extends ListView {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private ItemClickCallback removeListener;
    private View slidingRow;
    private int downPosition;
    private float downX;
    private float downY;

    public NewSlideCutListView(Context context) {
        super(context);
    }

    public NewSlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoveListener(final ItemClickCallback callback) {
        removeListener = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Measured from the last down; meaningless on the down itself, which overwrites downX just
        // below.
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // INVALID_POSITION when the down lands outside any row, which blocks sliding for
                // the whole gesture.
                downPosition = pointToPosition((int) downX, (int) downY);
                slidingRow = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (slidingRow == null && removeListener != null && downPosition != INVALID_POSITION
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && getAdapter() instanceof ItemSelectableCallback
                        && ((ItemSelectableCallback) getAdapter()).isSelectable(downPosition)) {
                    // The row and the list give up the gesture: no tap, no scroll.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // A copy of the move turned into a cancel is passed on once, so the row and
                    // the list drop what the down started.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // The list's children cover only the visible rows, so the position is offset
                    // by the first visible one.
                    slidingRow = getChildAt(downPosition - getFirstVisiblePosition());
                }
                if (slidingRow != null) {
                    slidingRow.setTranslationX(dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (slidingRow != null) {
                    boolean cut = event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dx) > getWidth() / 3;
                    slidingRow.setTranslationX(cut ? Math.signum(dx) * getWidth() : 0);
                    slidingRow = null;
                    if (cut) {
                        removeListener.onItemClick(downPosition);
                    }
                    // Consumes the end of a slide so the row never sees it as a tap.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
