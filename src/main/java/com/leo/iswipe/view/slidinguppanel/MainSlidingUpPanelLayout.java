/*
 * A sliding-up settings panel that inflates its own layout, fills a vertical RecyclerView with a
 * fixed order of setting and promotion rows, and can insert an ad row at position 3 once a
 * campaign is set. Setup runs onFinishInflate → initUI → initVertical → initData, so the drawer
 * view exists before the row list is built. Attaching to a window calls addToWindow, which
 * refreshes rows, may start an ad load and may start the guide animation. Each layout pass runs
 * backResetOpenStatus, which reopens the drawer when the FloatWindowHelper ad flag is set. The row
 * list and the static adapter are the shared state that every refresh method edits.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.ad.AdCampaign;
import com.leo.iswipe.ad.AdEventListener;
import com.leo.iswipe.ad.AdManager;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.promotion.PromotionCache;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.settings.SettingItemInfo;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.NetworkUtil;
import com.leo.iswipe.view.panel.MainViewHolder;
import com.leo.iswipe.view.panel.PanelContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own click listener for the title close view and the status image, and both of them
 * close the drawer.
 */
public class MainSlidingUpPanelLayout extends RelativeLayout implements android.view.View.OnClickListener {
    /**
     * The key used for every AdManager load and release call in this class.
     */
    static final String PULLUP_AD_ID = "YOUR_PULLUP_AD_ID";
    private static final String TAG = "MainSlidingUpPanelLayout";
    View mBackView;
    AdCampaign mCampaign;
    ImageView mSwitchImg;
    View mTitleCloseView;
    /**
     * Holds 3, the position that refreshAdvert and removeAdver write as a literal for the ad row.
     */
    private final int AD_INDEX;
    private final int ANIMATION_DIVIDER_TIME;
    private final int ANIMATION_TIME;
    /**
     * 478 matches the dp start offset written as a literal in openAnimation.
     */
    private final int ANI_Y;
    private final int GUIDE_ANIMATION_TIME;
    private AnimatorSet animatorSet;
    boolean isAutoOpen;
    boolean isCloseGuide;
    boolean isOpen;
    boolean isOpenGuide;
    public List<SettingItemInfo> mMainSettingItemInfoList;
    private LinearLayout mMainLinearLyt;
    private RecyclerView mRecyclerView;
    private SlidingUpPanelLayout mSlidingUpPanelLayout;
    private List viewList;
    /**
     * Static, so every instance shares the adapter that was created last; each initVertical call
     * replaces it for all of them.
     */
    private static QuickSettingAdapter mSimpleAdapter = null;
    static AdImageLoadListener sAdImageListener;

    /**
     * Both constructors set the same field values; setWillNotDraw(true) skips this view's own
     * onDraw, so only its children are drawn.
     */
    public MainSlidingUpPanelLayout(Context context) {
        super(context);
        this.AD_INDEX = 3;
        this.isOpen = false;
        this.mMainSettingItemInfoList = new ArrayList();
        this.ANIMATION_TIME = 400;
        this.ANIMATION_DIVIDER_TIME = 100;
        this.ANI_Y = 478;
        this.viewList = new ArrayList();
        this.isOpenGuide = false;
        this.isCloseGuide = false;
        this.isAutoOpen = false;
        this.GUIDE_ANIMATION_TIME = 1800;
        setWillNotDraw(true);
    }

    public MainSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.AD_INDEX = 3;
        this.isOpen = false;
        this.mMainSettingItemInfoList = new ArrayList();
        this.ANIMATION_TIME = 400;
        this.ANIMATION_DIVIDER_TIME = 100;
        this.ANI_Y = 478;
        this.viewList = new ArrayList();
        this.isOpenGuide = false;
        this.isCloseGuide = false;
        this.isAutoOpen = false;
        this.GUIDE_ANIMATION_TIME = 1800;
        setWillNotDraw(true);
    }

    /**
     * 执行动画
     */
    final void doImageAnimation(View view, boolean upright) {
        if (upright) {
            view.setRotation(360.0F);
            return;
        }
        view.setRotation(180.0F);
    }

    /**
     * 取得推广的Facebook
     */
    private SettingItemInfo getFacebookPromotions() {
        // Uses the cached "slideUpFacebook" promotion when there is one; otherwise it builds a
        // default row from string resources with isPromotion left unset, and refreshPromotionsItem
        // reads that flag.
        PromotionInfo promotion = PromotionCache.getInstance(getContext()).getPromotion("slideUpFacebook");
        SettingItemInfo facebookItem = null;
        if (promotion != null) {
            // Type 8 is the type that refreshPromotionsItem looks for to rebuild this row.
            facebookItem = new SettingItemInfo(promotion.title, promotion.content, R.drawable.slideup_fb_icon, 8);
            facebookItem.url = promotion.url;
            facebookItem.isPromotion = true;
            return facebookItem;
        }
        facebookItem = new SettingItemInfo(getContext().getResources().getString(R.string.goto_facebook_default_title), getContext().getResources().getString(R.string.goto_facebook_default_content), R.drawable.slideup_fb_icon, 8);
        facebookItem.url = "https://social.example/app-page/";

        return facebookItem;
    }

    /**
     * 取得位置PG的推广
     */
    private SettingItemInfo getPromotionsInPositionOfPg() {
        Resources resources = getContext().getResources();
        PromotionInfo promotion = PromotionCache.getInstance(getContext()).getPromotion("slideUpSpread");
        SettingItemInfo pgItem;
        // Needs both a cached promotion and its icon; if either is missing, the privacy guard row
        // is used, so this method never returns null.
        if (promotion != null && promotion.icon != null) {
            pgItem = new SettingItemInfo(promotion.title, promotion.content, promotion.icon);
            // The icon constructor takes no type, so type 7 is set here, and refreshPromotionsItem
            // matches on it.
            pgItem.itemType = 7;
            pgItem.url = promotion.url;
            pgItem.isPromotion = true;
            pgItem.promotion = promotion;
        } else {
            pgItem = new SettingItemInfo(resources.getString(R.string.mt_privacy), resources.getString(R.string.mt_privacy_description), R.drawable.privacy_guard_mt, 7);
        }
        return pgItem;
    }

    /**
     * 初始化数据list
     */
    private void initData() {
        // On SDK 18 and above, the rows are: header(-2), quick app(2), intercept(3), quick
        // back(4), pg(7), switch(5), tools(6), drop view(9), facebook(8), rating(10). That makes
        // ten rows, and quick back sits at index 3, where refreshAdvert inserts the ad.
        Resources resources = getContext().getResources();
        SettingItemInfo quickAppHeaderItem = new SettingItemInfo(resources.getString(R.string.mt_quick_app), resources.getString(R.string.mt_quick_app_description), R.drawable.quick_switch_mt, -2);
        quickAppHeaderItem.viewType = -2;
        mMainSettingItemInfoList.add(quickAppHeaderItem);
        SettingItemInfo quickAppItem = new SettingItemInfo(resources.getString(R.string.mt_quick_app), resources.getString(R.string.mt_quick_app_description), R.drawable.quick_switch_mt, 2);
        mMainSettingItemInfoList.add(quickAppItem);
        // Below SDK 18 the intercept row is left out, and instead the drawer's layout height is
        // cut by 78 dp. This needs mSlidingUpPanelLayout already found, which initUI does before
        // it calls initVertical.
        if (Build.VERSION.SDK_INT >= 18) {
            mMainSettingItemInfoList.add(new SettingItemInfo(resources.getString(R.string.setting_intercept_message), resources.getString(R.string.mt_msg_intercept_description), R.drawable.message_setting_mt, 3));
        } else {
            android.view.ViewGroup.LayoutParams layoutParams = mSlidingUpPanelLayout.getLayoutParams();
            layoutParams.height -= DensityUtils.dpToPx(getContext(), 78.0F);
            this.mSlidingUpPanelLayout.setLayoutParams(layoutParams);
        }
        mMainSettingItemInfoList.add(new SettingItemInfo(resources.getString(R.string.mt_quick_back), resources.getString(R.string.mt_quick_back_description), R.drawable.quick_backapp_mt, 4));
        SettingItemInfo pgItem = this.getPromotionsInPositionOfPg();
        if (pgItem != null) {
            mMainSettingItemInfoList.add(pgItem);
        }
        mMainSettingItemInfoList.add(new SettingItemInfo(resources.getString(R.string.mt_quick_switch), resources.getString(R.string.mt_quick_switch_description), R.drawable.quick_tools_mt, 5));
        mMainSettingItemInfoList.add(new SettingItemInfo(resources.getString(R.string.mt_quick_tools), resources.getString(R.string.mt_quick_tools_description), R.drawable.lockscreen_tool_mt, 6));

        //添加 小窗开关
        mMainSettingItemInfoList.add(new SettingItemInfo(resources.getString(R.string.drop_view_set), resources.getString(R.string.mt_quick_setting_description), R.drawable.slideup_set_icon, 9));
        SettingItemInfo facebookPromotions = getFacebookPromotions();
        if (pgItem != null) {
            mMainSettingItemInfoList.add(facebookPromotions);
        }

        mMainSettingItemInfoList.add(new SettingItemInfo(resources.getString(R.string.score_googleplay), resources.getString(R.string.mt_quick_goodencouragement_description), R.drawable.slideup_five_stars_icon, 10));
    }

    /**
     * A new handler is made for each load and is given this layout.
     */
    private AdEventListener initLeoListener() {
        return new AdEventHandler(this);
    }
    /**
     * The guide flags are read before the views are wired, so later calls to addToWindow see the
     * values from preferences.
     */
    private void initUI() {
        this.isOpenGuide = AppPreferences.getInstance(getContext()).isFirstTouchOpenGuide();
        this.isCloseGuide = AppPreferences.getInstance(getContext()).isFirstTouchCloseGuide();
        mBackView = findViewById(R.id.title_back_view);
        mSlidingUpPanelLayout = ((SlidingUpPanelLayout) findViewById(R.id.drag_layout));
        mSlidingUpPanelLayout.setDoingListener(new ManagerOpenListener(this));
        mSlidingUpPanelLayout.setSlidingUpPanelListener(new PanelStateListener(this));
        mTitleCloseView = findViewById(R.id.title_close_view);
        mSwitchImg = ((ImageView) findViewById(R.id.title_status_tx));
        mSwitchImg.setOnClickListener(this);
        mTitleCloseView.setOnClickListener(this);
        // Must run after the drawer is found, because initData changes its layout params.
        initVertical();
    }
    /**
     * Each view slides up from 478 dp below its place to 0 over 400 ms, with a delay of index ×
     * 100 ms. With three views, the last starts at 200 ms and ends at 600 ms.
     */
    private void openAnimation(Context context, List views) {
        int startTranslation = DensityUtils.dpToPx(context, 478F);
        AnimatorSet openAnimatorSet = new AnimatorSet();
        List animators = new ArrayList();
        for (int step = 0; step < views.size(); step++) {
            PropertyAnimator animator = PropertyAnimator.ofFloat(views.get(step), "translationY", new float[]{startTranslation, 0.0F});
            animator.setDuration(400L);
            animators.add(animator);
            ((Animator2) animators.get(step)).setStartDelay(step * 100);
        }
        openAnimatorSet.playTogether((Collection) animators);
        openAnimatorSet.addListener(new AnimatorLayerListener(this, views));
        openAnimatorSet.start();
    }

    /**
     * Acts only when a campaign exists, the panel is not open, the drawer is not running its open,
     * and the network is connected. get(3) assumes at least four rows, and initData makes nine or
     * ten.
     */
    final void refreshAdvert() {
        if (mCampaign != null && !isOpen && mSlidingUpPanelLayout != null && !mSlidingUpPanelLayout.isRunOping() && NetworkUtil.isNetworkConnected(getContext())) {
            // An ad row already at index 3 is removed and its ad released first, so a refresh
            // replaces the ad instead of stacking a second one.
            if (((SettingItemInfo) mMainSettingItemInfoList.get(3)).viewType == 1) {
                mMainSettingItemInfoList.remove(mMainSettingItemInfoList.get(3));
                AdManager.getInstance(getContext()).releaseAd(PULLUP_AD_ID);
            }
            SettingItemInfo adItem = new SettingItemInfo();
            adItem.viewType = 1;
            adItem.title = this.mCampaign.getTitle();
            adItem.description = this.mCampaign.getDescription();
            adItem.iconUrl = this.mCampaign.getIconUrl();
            adItem.imageUrl = this.mCampaign.getImageUrl();
            adItem.extra = this.mCampaign.getButtonText();
            // The insert pushes the row that was at index 3 down to index 4.
            mMainSettingItemInfoList.add(3, adItem);
            mSimpleAdapter.notifyDataChanged();
        }
    }

    /**
     * Rebuilds each facebook (8) and pg (7) row from the current cache. A row is replaced only if
     * the old or new row is a promotion, so swapping one default row for another does not trigger
     * a redraw.
     */
    private void refreshPromotionsItem() {
        SettingItemInfo candidate = null;
        for (int i = 0; i < mMainSettingItemInfoList.size(); i++) {
            SettingItemInfo item = (SettingItemInfo) mMainSettingItemInfoList.get(i);
            if (item.itemType == 8) {
                candidate = getFacebookPromotions();
            } else if (item.itemType == 7) {
                candidate = getPromotionsInPositionOfPg();
            }
            if (candidate != null) {
                if (item.isPromotion || candidate.isPromotion) {
                    mMainSettingItemInfoList.set(i, candidate);
                    mSimpleAdapter.notifyItemByType(item.itemType);
                }
                // Cleared after each match so that rows of other types do not reuse the last
                // candidate.
                candidate = null;
            }
        }
    }

    private void releaseAd() {
        AdManager.getInstance(getContext()).releaseAd(PULLUP_AD_ID);
    }

    /**
     * Shows the float panel container again and clears the ad flag that backResetOpenStatus
     * checks; the boolean argument is not read.
     */
    final synchronized void resetBackOpen(boolean unused) {
        PanelContainer panelContainer = FloatWindowHelper.getInstance(getContext()).getPanelContainer();
        if (panelContainer != null) {
            panelContainer.setVisibility(View.VISIBLE);
        }
        FloatWindowHelper.getInstance(getContext()).setAdFlag(false);
        Logger.logDebug("MainSlidingUpPanelLayout", "\u8bbe\u7f6e\u8fd4\u56de\u540e\u3000\u91cd\u65b0\u6253\u5f00");
    }

    /**
     * 重置引导图标
     */
    final void resetGuide() {
        // The guide animators repeat, so ending them can leave the image part faded or moved;
        // alpha and translation are set back here.
        if (animatorSet != null && mSwitchImg != null) {
            animatorSet.end();
            mSwitchImg.setAlpha(1.0F);
            mSwitchImg.setTranslationY(0.0F);
            animatorSet = null;
        }
        Logger.logDebug("MainSlidingUpPanelLayout", "DOING RSET");
    }


    /**
     * Fades the float panel container inversely to the slide: a slideAlpha of 0.25 gives the
     * container an alpha of 0.75.
     */
    final void setMainMessageViewAlpha(float slideAlpha) {
        PanelContainer panelContainer = FloatWindowHelper.getInstance(getContext()).getPanelContainer();
        if (panelContainer != null) {
            panelContainer.setAlpha(1.0F - slideAlpha);
        }
    }

    /**
     * 打开或闭合引导动画
     */
    final void showGuideAnimation(boolean openGuide) {
        // 7 dp is the distance the guide image moves.
        int dp = DensityUtils.dpToPx(getContext(), 7F);
        // Any earlier guide set is stopped first, so two repeating sets never animate the same
        // image.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        PropertyAnimator alphaAnimator = PropertyAnimator.ofFloat(mSwitchImg, "alpha", new float[]{1.0F, 0.0F});
        alphaAnimator.setRepeatCount(-1);
        alphaAnimator.setDuration(1800L);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        // If the image is null, the new set is stored but not started, and resetGuide then skips
        // it because it checks the image.
        if (mSwitchImg != null) {
            PropertyAnimator OtherAnimator;
            // An open guide moves the image from 7 dp to 0, and a close guide moves it from 0 to 7
            // dp; both fade from 1 to 0 over 1800 ms with a repeat count of -1.
            if (openGuide) {
                OtherAnimator = PropertyAnimator.ofFloat(mSwitchImg, "translationY", new float[]{dp, 0F});
            } else {
                OtherAnimator = PropertyAnimator.ofFloat(mSwitchImg, "translationY", new float[]{0F, dp});
            }
            OtherAnimator.setDuration(1800L);
            OtherAnimator.setRepeatCount(-1);


            animatorSet.playTogether(OtherAnimator, alphaAnimator);
            animatorSet.start();
            Logger.logDebug("MainSlidingUpPanelLayout", "showGuideAnimation");
        }
    }

    /**
     * The campaign is cleared before loading, so refreshAdvert cannot insert a stale ad while the
     * new one loads.
     */
    private void startAd() {
        Logger.logDebug("MainSlidingUpPanelLayout", "\u5f00\u59cb\u52a0\u8f7d\u3000");
        this.mCampaign = null;
        AdManager.getInstance(getContext()).loadAd(PULLUP_AD_ID, initLeoListener());
    }

    /**
     * Called on every attach: it redraws the rows with the current float permission, updates the
     * promotion rows, and loads the ad only when the pull-up advertising type count equals 1.
     */
    public void addToWindow() {
        setAlpha(1.0F);
        if (mSimpleAdapter != null) {
            mSimpleAdapter.notifyDataChanged();
            mSimpleAdapter.setShowAd(GuideHelper.hasFloatPermission(getContext()));
        }
        refreshPromotionsItem();
        if (AppPreferences.getInstance(getContext()).getAdvertisingTypeCount("advertising_type_pullup") == 1) {
            startAd();
        }
        if (isOpenGuide) {
            showGuideAnimation(true);
        }
    }

    /**
     * Runs on every layout pass. Clearing the ad flag after opening means later layouts do not
     * reopen the drawer; AutoOpenCheckTask runs 500 ms later with isAutoOpen set.
     */
    public void backResetOpenStatus() {
        if (mSlidingUpPanelLayout != null && FloatWindowHelper.getInstance(getContext()).isAdFlag()) {
            mSlidingUpPanelLayout.openView();
            isAutoOpen = true;
            AsyncExecutor.runOnMainThreadDelayed(new AutoOpenCheckTask(this), 500L);
            Logger.logDebug("kkfllo", "backResetOpenStatus");
            FloatWindowHelper.getInstance(getContext()).setAdFlag(false);
        }
    }

    /**
     * Does nothing unless isOpen is true. The flag is cleared before the drawer is told to close.
     */
    public void closeView() {
        if (this.mSlidingUpPanelLayout != null) {
            if (this.isOpen) {
                this.isOpen = false;
                this.mSlidingUpPanelLayout.closeView();
            }
        }
    }

    public ImageView getSwitchImg() {
        return mSwitchImg;
    }

    /**
     * A cache size of 0 makes off-screen rows rebind when they return, so row changes from the
     * refresh methods show up.
     */
    public void initVertical() {
        this.mRecyclerView = ((RecyclerView) findViewById(R.id.recyclerview_vertical));
        Context context = this.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemViewCacheSize(0);
        initData();
        Context adapterContext = getContext();
        List mainSettingItemInfoList = mMainSettingItemInfoList;
        RecyclerView recyclerView = mRecyclerView;

        // The list is passed in, not copied here, so later edits to mMainSettingItemInfoList are
        // what notifyDataChanged shows.
        mSimpleAdapter = new QuickSettingAdapter(adapterContext, mainSettingItemInfoList, recyclerView);
        mSimpleAdapter.setShowAd(GuideHelper.hasFloatPermission(getContext()));
        this.mRecyclerView.setAdapter(mSimpleAdapter);
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addToWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.title_close_view:
            case R.id.title_status_tx:
                closeView();
                return;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        isOpen = false;
        if (mSlidingUpPanelLayout != null) {
            mSlidingUpPanelLayout.setIsRunning(false);
            mSlidingUpPanelLayout.resetStatus();
        }
    }

    /**
     * Resets all state, then removes this view only when its parent is a MainViewHolder.
     */
    public void onDetachedWindow() {
        resetValue();
        if ((getParent() != null) && ((getParent() instanceof MainViewHolder))) {
            ((MainViewHolder) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_touch_setting_view, this, true);
        initUI();
        super.onFinishInflate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.logDebug("kkfllo", "onLayout");
        backResetOpenStatus();
    }

    /**
     * Removes index 3 only when it holds an ad row (viewType 1); otherwise the list and the
     * adapter stay untouched.
     */
    public void removeAdver() {
        if ((mMainSettingItemInfoList != null) && (mMainSettingItemInfoList.size() > 3) && (((SettingItemInfo) mMainSettingItemInfoList.get(3)).viewType == 1)) {
            mMainSettingItemInfoList.remove(3);
            mSimpleAdapter.notifyDataChanged();
            Logger.logDebug("MainSlidingUpPanelLayout", "REMOVE 2");
            AdManager.getInstance(getContext()).releaseAd(PULLUP_AD_ID);
        }
    }

    /**
     * Clears the campaign before removing the ad row, so refreshAdvert cannot put it back. It then
     * closes and resets the drawer, stops the guide, and shows the float container again.
     */
    public void resetValue() {
        // Only mSwitchImg is checked, but initUI assigns the close view and back view in the same
        // pass.
        if (this.mSwitchImg != null) {
            this.mSwitchImg.setRotation(0.0F);
            this.mTitleCloseView.setVisibility(View.GONE);
            this.mBackView.setAlpha(0.0F);
        }
        this.mCampaign = null;
        removeAdver();
        if (mSlidingUpPanelLayout != null) {
            mSlidingUpPanelLayout.setIsRunning(false);
            mSlidingUpPanelLayout.closeView();
            mSlidingUpPanelLayout.resetStatus();
        }
        resetGuide();
        resetBackOpen(true);
    }

    /**
     * Blocks drag input on the drawer and hides the status image; this needs initUI to have run
     * first.
     */
    public void setViewDisable() {
        this.mSlidingUpPanelLayout.setCanTouch(false);
        this.mSwitchImg.setVisibility(View.GONE);
    }

    /**
     * Reverses setViewDisable by allowing touch again and showing the status image.
     */
    public void setViewEnable() {
        this.mSlidingUpPanelLayout.setCanTouch(true);
        this.mSwitchImg.setVisibility(View.VISIBLE);
    }
}
