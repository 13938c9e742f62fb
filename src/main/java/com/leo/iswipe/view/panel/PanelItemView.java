/*
 * Builds a vertical panel cell in code: a square icon sized by recommend_icon_size above a
 * one-line, ellipsized 12sp name. Icons are loaded on a background thread and applied on the main
 * thread only if the view still carries the same item as its tag. An optional OverlayDrawer is
 * painted after the children, so decorations sit on top of the icon.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.model.ContactInfo2;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.ContactUtils;
import com.leo.iswipe.view.applewatch.OverlayDrawer;

import java.io.InputStream;

/**
 * One panel cell: an icon over a name, with an optional OverlayDrawer (memory ring, badge) painted
 * around the icon.
 */
public class PanelItemView extends LinearLayout {
    /**
     * Public position field; nothing in this class reads it.
     */
    public int index;
    private ImageView mIcon;
    private TextView mName;
    private OverlayDrawer mDecorateAction;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = getResources().getDimensionPixelSize(R.dimen.recommend_icon_size);
        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mIcon, new LayoutParams(size, size));
        mName = new TextView(context);
        mName.setSingleLine();
        mName.setEllipsize(TextUtils.TruncateAt.END);
        mName.setGravity(Gravity.CENTER);
        mName.setTextSize(12);
        addView(mName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemName(CharSequence name) {
        mName.setText(name);
    }

    public void setItemIcon(Drawable icon, boolean animate) {
        // With animate set, the icon fades in from transparent over 200 ms; without it, the
        // drawable simply replaces the old one.
        mIcon.setImageDrawable(icon);
        if (animate) {
            mIcon.setAlpha(0f);
            mIcon.animate().alpha(1f).setDuration(200);
        }
    }

    /**
     * Loads the app icon or contact photo off the main thread; a result that comes after the view
     * was bound to another item is dropped.
     */
    public void loadIcon(final ListItem item) {
        // Clears the previous icon at once so a recycled cell never shows the former item's
        // picture while loading.
        mIcon.setImageDrawable(null);
        final Context context = getContext();
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Drawable icon = loadIconOf(context, item);
                // When no icon can be loaded nothing is posted, so the cell stays blank.
                if (icon == null) {
                    return;
                }
                AsyncExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Compared by identity with the view's tag: callers must setTag(item) when
                        // binding, or every load result is dropped.
                        if (getTag() == item) {
                            // The loaded drawable is stored on the item as well as shown.
                            item.icon = icon;
                            setItemIcon(icon, true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Contacts get their photo decoded from the stream; a contact without a photo returns null,
     * with no fallback to an app icon. Every other item gets its package's app icon.
     */
    static Drawable loadIconOf(Context context, ListItem item) {
        if (item instanceof ContactInfo2) {
            InputStream in = ContactUtils.getContactPhoto(context, ((ContactInfo2) item).contactId);
            if (in == null) {
                return null;
            }
            try {
                return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            } finally {
                // The stream is closed whether or not decoding succeeded.
                try {
                    in.close();
                } catch (Exception e) {
                    // nothing left to release
                }
            }
        }
        return AppUtils.getAppIcon(item.packageName, context);
    }

    public OverlayDrawer getDecorateAction() {
        return mDecorateAction;
    }

    public void setDecorateAction(OverlayDrawer drawer) {
        mDecorateAction = drawer;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so the overlay lies above the icon and name.
        if (mDecorateAction != null) {
            mDecorateAction.drawOverlay(canvas, mIcon);
        }
    }
}
