/*
 * A ViewGroup that shows up to mMaxCount panel items in a single row. It preloads that many hidden
 * PanelItemView children; fillItems binds list data to them by index and shows them; onMeasure and
 * onLayout size each child to mItemSize with equal side margins. A click plays a short scale
 * animation with a ScaleItemListener attached. handleItemClick dispatches on the tag's type to
 * launch an app, open a store or promotion link, toggle a switch, or stretch a contact.
 * stretchItem slides the children apart and closeStrech slides them back, with mStretch and
 * mLastStrechItem tracking the open item.
 */
package com.leo.iswipe.view.panel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.StyleableAttrs;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.ContactInfo2;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.model.SwitchItem;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.Logger;

import java.util.List;

public class CellLayout extends ViewGroup implements View.OnClickListener {
    private static final String TAG = "CellLayout";
    private int mIconSize;
    /**
     * While this or mFlashLedClickResponsing is true, animateItem ignores clicks, so a tap during
     * a response starts no new animation.
     */
    boolean mItemClickResponsing;
    private int mItemSize;
    /**
     * The contact item that is currently stretched, or null; closeLastStrech and
     * onClosePanelContainer use it to collapse the row.
     */
    private View mLastStrechItem;
    private int mLayoutHeight;
    private int mLayoutWidth;
    /**
     * Horizontal gap on each side of every item, recomputed by calculateMargin after each measure.
     */
    private int mMarginLeft;
    private int mMarginTop;
    PanelContainer mPanelContainer;
    private boolean mStretch;
    /**
     * Slot count: read from the first styleable attribute (default 4), and it fixes how many
     * children are preloaded.
     */
    private int mMaxCount = 4;
    private int mItemType = 0;
    boolean mFlashLedClickResponsing = false;
    int mContactFlag = -1;

    public CellLayout(Context context) {
        super(context);
    }

    /**
     * Reads the slot count and item type before init, so preloadChildren creates mMaxCount
     * children. The one-argument constructor skips init, leaving no children and mItemSize at 0.
     */
    public CellLayout(final Context context, AttributeSet atts) {
        super(context, atts);
        TypedArray ta = context.obtainStyledAttributes(atts, StyleableAttrs.swipeAttrsU);
        mMaxCount = ta.getInt(0, 4);
        mItemType = ta.getInt(1, 0);
        ta.recycle();

        init();
    }

    /**
     * Scales the view to 80% and back over 200 ms on both axes, relative to its current scale, so
     * an item that is already scaled keeps its ratio.
     */
    private void animateItem(final View itemView) {
        if (mItemClickResponsing || mFlashLedClickResponsing) {
            return;
        }

        AnimatorSet set = new AnimatorSet();

        set.setDuration(200);
        PropertyAnimator scaleX = PropertyAnimator.ofFloat(itemView, "scaleX",
                new float[]{1.0F * itemView.getScaleX(), 0.8F * itemView.getScaleX(), 1.0F * itemView.getScaleX()});
        PropertyAnimator scaleY = PropertyAnimator.ofFloat(itemView, "scaleY",
                new float[]{1.0F * itemView.getScaleY(), 0.8F * itemView.getScaleY(), 1.0F * itemView.getScaleY()});

        set.playTogether(scaleX, scaleY);
        set.addListener(new ScaleItemListener(this, itemView));
        set.start();
    }

    /**
     * Splits the leftover width into 2 * mMaxCount equal gaps, one on each side of each item. For
     * example, a width of 720 with 4 items of 120 px gives (720 - 480) / 8 = 30 px. Integer
     * division drops any remainder, and a width narrower than the items gives a negative margin.
     */
    private void calculateMargin() {
        mMarginTop = 0;
        mMarginLeft = (mLayoutWidth - mMaxCount * mItemSize) / (mMaxCount * 2);
    }

    /**
     * type and id must be non-null, since equals is called on them.
     */
    private void handleClickPromotionInfo(PromotionInfo info) {
        // A type "2" promotion with a store URL opens in the Play Store app when it is installed,
        // and otherwise as a plain URL. Any other type opens info.url. Launch failures are only
        // logged.
        if (info.type.equals("2") && !TextUtils.isEmpty(info.gpUrl)) {
            if (AppUtils.isPackageInstalled(getContext(), "com.android.vending")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.gpUrl));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Logger.logInfo(TAG, e.getMessage());
                }
            } else {
                Uri download = Uri.parse(info.url);
                final Intent intent = new Intent(Intent.ACTION_VIEW, download);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Logger.logInfo(TAG, e.getMessage());
                }
            }
        } else {
            Uri download = Uri.parse(info.url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, download);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                Logger.logInfo(TAG, e.getMessage());
            }
        }

        // Posted whether or not the launch succeeded.
        AsyncExecutor.runOnMainThreadDelayed(new DelayedVisibilityRefresher(null, getContext()), 300);

        // The analytics event fires only for the promotion whose id is "ShortcutSpread".
        if (info.id.equals("ShortcutSpread")) {
            Analytics.logEvent(getContext(), "leo_home", "leo_home_click");
        }
    }

    /**
     * Dispatches on the tag that fillItems set. Apps launch, or go to the store for the isGp
     * entry; switches go to QuickSwitchManager; contacts toggle the stretch; promotions go to
     * handleClickPromotionInfo. A null tag or any other type does nothing.
     */
    final void handleItemClick(final View itemView) {
        Object obj = itemView.getTag();
        if (obj instanceof AppInfo) {
            AppInfo info = (AppInfo) obj;
            if (info.isGp) {
                if (AppUtils.isPackageInstalled(getContext(), "com.android.vending")) {
                    requestGp();
                } else {
                    requestUrl();
                }
                Analytics.logEvent(getContext(), "PG", "iwant_PG");
            } else {
                startApp(info);
                Analytics.logEvent(getContext(), "common_app", info.packageName);
            }
            // Scheduled 500 ms later on both the store branch and the app branch.
            AsyncExecutor.runOnMainThreadDelayed(new DelayedVisibilityRefresher(null, getContext()), 500);
            Analytics.logEvent(getContext(), "common_app_click", "" + info.index);
        } else if (obj instanceof SwitchItem) {
            QuickSwitchManager.getInstance(getContext()).onItemClick((PanelItemView) itemView);
        } else if (obj instanceof ContactInfo2) {
            // mStretch is row-wide, so clicking any contact while one is stretched closes the row
            // instead of opening another.
            if (mStretch) {
                Logger.logInfo(TAG, "onClick: closeStrech");
                closeStrech(itemView);
            } else {
                Logger.logInfo(TAG, "onClick: stretchItem");
                stretchItem(itemView);
            }
        } else if (obj instanceof PromotionInfo) {
            handleClickPromotionInfo((PromotionInfo) obj);
        }
    }

    /**
     * Routes the item to QuickSwitchManager's flashlight handler instead of onItemClick. The view
     * must be a PanelItemView, or the cast throws.
     */
    final void handleItemClickForFlashLight(final View itemView) {

        QuickSwitchManager.getInstance(getContext()).onFlashlightClick((PanelItemView) itemView);

    }

    /**
     * Resolves the item and icon sizes in pixels from resources, then creates the children.
     */
    private void init() {
        Resources resources = getContext().getResources();
        mItemSize = resources.getDimensionPixelSize(R.dimen.recommend_item_size);
        mIconSize = resources.getDimensionPixelSize(R.dimen.recommend_icon_size);

        preloadChildren();
    }

    /**
     * Creates mMaxCount hidden items with this layout as their click listener. fillItems reuses
     * them by index, so the child count stays fixed.
     */
    private void preloadChildren() {
        for (int i = 0; i < mMaxCount; i++) {
            PanelItemView itemView = makeGestureItem();
            itemView.setGravity(Gravity.CENTER);
            itemView.setVisibility(View.GONE);
            itemView.setOnClickListener(this);
            addView(itemView);
        }
    }

    /**
     * Builds a launcher intent for the app's component. When Build.MODEL plus Build.BRAND equals
     * one specific string and the package is gallery3d, a fixed Gallery activity is used instead
     * of info.className.
     */
    private void startApp(AppInfo info) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if ("i-STYLE 8.5Imobile".equals(Build.MODEL + Build.BRAND)
                && "com.android.gallery3d".equals(info.packageName)) {
            intent.setComponent(new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Gallery"));
        } else {
            intent.setComponent(new ComponentName(info.packageName, info.className));
        }
        // NEW_TASK is needed because the view's context need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.logInfo(TAG, e.getMessage());
        }
    }

    /**
     * Collapses the stretched item if there is one; otherwise does nothing.
     */
    public void closeLastStrech() {
        if (mLastStrechItem != null) {
            closeStrech(mLastStrechItem);
        }
    }

    /**
     * Clears the stretch state at once, so a click during the animation sees mStretch as false.
     * Then it animates every child's translationX back to 0 over 200 ms. The listener is attached
     * only to the first child's animator, so it fires once per close; at least one child must
     * exist.
     */
    public void closeStrech(View clickedItem) {
        mStretch = false;
        mLastStrechItem = null;

        int count = getChildCount();
        PropertyAnimator[] animators = new PropertyAnimator[count];
        for (int i = 0; i < count; i++) {
            View item = getChildAt(i);
            PropertyAnimator anim = PropertyAnimator.ofFloat(item, "translationX", new float[]{item.getTranslationX(),
                    0});
            anim.setDuration(200);
            animators[i] = anim;
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.playTogether(animators);
        animators[0].addListener(new CloseStretchListener(this, clickedItem));
        set.start();
    }

    /**
     * Hides every child, then binds entry i to child i and shows it. Entries must be ListItem. If
     * there are more entries than children, getChildAt returns null and the resulting exception is
     * caught and logged, leaving earlier items filled; 5 entries with 4 children fills 4 and then
     * logs.
     */
    public void fillItems(List data) {
        try {
            for (int i = 0; i < getChildCount(); i++) {
                ((PanelItemView) getChildAt(i)).setVisibility(View.GONE);
            }
            for (int i = 0; i < data.size(); i++) {
                PanelItemView item = (PanelItemView) getChildAt(i);
                ListItem itemData = (ListItem) data.get(i);
                item.setItemName(itemData.label);
                // An icon already on the data is set directly; otherwise loadIcon gets it from the
                // item data.
                if (itemData.icon != null) {
                    item.setItemIcon(itemData.icon, false);
                } else {
                    item.loadIcon(itemData);
                }
                item.setTag(itemData);
                item.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.logInfo(TAG, "fillItems: " + e.getMessage());
        }
        // Runs even after a caught exception, so partial fills are redrawn.
        invalidate();
    }

    /**
     * Matches a SwitchItem by key or a PromotionInfo by id. Returns null when nothing
     * matches.
     */
    public PanelItemView getItemViewByName(String name) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            PanelItemView view = (PanelItemView) getChildAt(i);
            ListItem data = (ListItem) view.getTag();
            // Children that were never filled have null tags and are skipped. Hidden children keep
            // their old tags from an earlier fill and can still match.
            if (data == null) {
                continue;
            }

            if (data instanceof SwitchItem) {
                if (((SwitchItem) data).key.equals(name)) {
                    return view;
                }
            } else if (data instanceof PromotionInfo) {
                if (((PromotionInfo) data).id.equals(name)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Inflated without a parent, so the layout root's size params are not applied; onMeasure sets
     * the size instead.
     */
    public PanelItemView makeGestureItem() {
        return (PanelItemView) LayoutInflater.from(getContext()).inflate(R.layout.recommend_item, null);
    }

    /**
     * Only starts the scale animation; this method does no dispatching.
     */
    public void onClick(View itemView) {
        animateItem(itemView);
    }

    /**
     * Unlike closeLastStrech, this checks mStretch rather than the stored item.
     */
    public void onClosePanelContainer() {
        if (mStretch) {
            closeStrech(mLastStrechItem);
        }
    }

    @Override
    protected void onFinishInflate() {
    }

    /**
     * Places child i at x = (2i + 1) * margin + i * itemSize, as an itemSize square. With a margin
     * of 30 and a size of 120, child 0 spans 30 to 150 and child 1 spans 210 to 330. Hidden
     * children are placed too, so every slot keeps its position.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // each item has mMarginLeft on both sides
            int w = (1 + i * 2) * mMarginLeft + i * mItemSize;
            int h = w + mItemSize;
            int v = mMarginTop;
            int u = v + mItemSize;

            child.layout(w, v, h, u);
        }
    }

    /**
     * Measures each child as an exact mItemSize square, then stores this view's measured size and
     * recomputes the margin, so onLayout uses the latest width.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i)
                    .measure(MeasureSpec.makeMeasureSpec(mItemSize, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(mItemSize, MeasureSpec.EXACTLY));
        }

        mLayoutWidth = getMeasuredWidth();
        mLayoutHeight = getMeasuredHeight();
        calculateMargin();
    }

    /**
     * Opens a store details page, with a referrer, in the Play Store app; failures are logged.
     */
    public void requestGp() {
        try {
            Intent intent1 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.leo.appmaster&referrer=utm_source%3Dam_shengji_01"));
            intent1.setPackage("com.android.vending");
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent1);
        } catch (Exception e) {
            Logger.logInfo(TAG, e.getMessage());
        }
    }

    /**
     * Web version of the same store page, used when the store app is not installed.
     */
    public void requestUrl() {
        try {
            String shortLink = "https://play.google.com/store/apps/details?id=com.leo.appmaster";
            Uri download = Uri.parse(shortLink);
            final Intent intent = new Intent(Intent.ACTION_VIEW, download);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.logInfo(TAG, e.getMessage());
        }
    }

    public void setContactFlag(int flag) {
        mContactFlag = flag;
    }

    public void setPanelContainer(PanelContainer container) {
        mPanelContainer = container;
    }

    /**
     * Marks clickedItem as stretched. Children up to and including its slot move left by the
     * distance from it to the first child; the rest move right by the gap from the next child to
     * the right edge. Returns the clicked item's left edge and the first child's left edge from
     * before the move.
     */
    public int[] stretchItem(View clickedItem) {
        mStretch = true;
        mLastStrechItem = clickedItem;

        ListItem item = (ListItem) clickedItem.getTag();
        int index = item.index;
        // Maps an index of 4 or more back into the row by subtracting 4 once; index 5 gives slot
        // 1.
        if (index >= 4) {
            index -= 4;
        }

        int totalChildCount = getChildCount();

        // This is zero or negative. With a margin of 30 and a size of 120, clicking slot 2 (left
        // 390) gives 30 - 390 = -360, so slots 0 to 2 shift left and the clicked item lands at 30.
        // In a row of four, slot 3 shifts right by 720 - 570 = 150.
        int toLeftDistance = getChildAt(0).getLeft() - clickedItem.getLeft();
        // When the clicked slot is the last one, nothing moves right.
        int toRightDistance = (index + 1 == totalChildCount) ? 0 : mLayoutWidth - getChildAt(index + 1).getLeft();
        int[] outlocation = new int[2];
        outlocation[0] = clickedItem.getLeft();
        outlocation[1] = getChildAt(0).getLeft();

        PropertyAnimator[] animators = new PropertyAnimator[totalChildCount];
        for (int i = 0; i < totalChildCount; i++) {
            View child = getChildAt(i);
            PropertyAnimator animator;
            if (i <= index) {
                animator = PropertyAnimator.ofFloat(child, "translationX", new float[]{0, toLeftDistance});
            } else {
                animator = PropertyAnimator.ofFloat(child, "translationX", new float[]{0, toRightDistance});
            }
            animator.setDuration(200);
            animators[i] = animator;
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.playTogether(animators);
        // Attached only to the first animator, so the listener fires once per stretch.
        animators[0].addListener(new StretchListener(this, clickedItem));
        set.start();
        return outlocation;
    }
}
