/*
 * Builds and runs a floating quick-access panel with three areas: a horizontal row of contacts, a
 * two-row grid of common apps, and a cell layout of recommended switches. It also runs a
 * first-open guide overlay and pops up small system guides. The panel inflates its content in
 * onFinishInflate, fills its data on the first onAttachedToWindow, and then adjusts its layout on
 * every attach. It restores itself in onDetachedWindow and closes through its MainViewHolder
 * parent. Boolean flags shared by the touch, focus and guide paths decide whether a touch or a
 * focus loss is swallowed, closes the guide, or closes the panel.
 */
package com.leo.iswipe.view.panel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.activity.JoyPlusProxyActivity;
import com.leo.iswipe.activity.HelpCenterActivity;
import com.leo.iswipe.activity.MainActionCallback;
import com.leo.iswipe.activity.MainActionListener;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.animator.PropertyValuesHolder;
import com.leo.iswipe.autostart.AutoStartChecker;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.manager.MessageCenterManager;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.model.ContactInfo2;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.model.SwitchItem;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.RomUtils;
import com.leo.iswipe.view.applewatch.OverlayDrawer;
import com.leo.iswipe.view.applewatch.PermissionIconSpan;
import com.leo.iswipe.view.applewatch.RingProgressDrawer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PanelContainer extends RelativeLayout implements View.OnClickListener {

    protected static final String TAG = "PanelContainer";

    /**
     * Set back to PanelState.IDLE by every setInitLayout call.
     */
    private int mCurrentState = PanelState.IDLE;

    private View mMainGTopView;
    private View mMainGCententView;
    private View mMainGButtonView;
    View mMidContentContainer;
    private View mCommonContactsLayout;
    private View mComAppsContainerLayout;
    private TextView mTvPanelTitle;
    private View mGuideNotification;
    /**
     * True means no guide is waiting to be dismissed. checkGuideAnimations clears it when the
     * guide starts, and closeGuideView sets it again.
     */
    boolean mGuideComsumed = true;
    private MainActionListener mOnFirstGuideSuccessListner;
    RecyclerView mRvCommonContacts;
    RecyclerView mRvCommonApps;
    private boolean mHaveShowAnim;
    private boolean mShowingOpenAnim;
    private boolean mHaveSetInitLayout;
    /**
     * Set on each attach and cleared in onDetachedWindow and resetPanelStatus; while it is true,
     * dispatchTouchEvent drops every ACTION_DOWN.
     */
    private boolean mAttachingWindow;
    /**
     * One-shot flag set just before this panel starts another activity, so the focus loss that
     * activity causes does not close the panel in onWindowFocus.
     */
    private boolean mInterceptLostFocus;
    private GestureDetector mGesDetector;
    /**
     * Contact count from the last fillContacts or reCheckContactData. It decides whether the
     * contacts row, the permission tip and the guide's top fade are shown.
     */
    private int mLastContactCount = 0;
    private boolean mCanOpenIwant;
    /**
     * Deferred refill request read in onDetachedWindow, where mRefillType 1 reloads contacts and 2
     * reloads apps; the type is then set to -1.
     */
    boolean mRefillItemAfterClose;
    int mRefillType;
    /**
     * Guards the one-time data fill on the first attach.
     */
    private boolean mFillData;
    /**
     * Makes the body of onLayout run only on the first layout pass.
     */
    private boolean mUIInited;
    /**
     * Held true for 100 ms after closeGuideView hides the guide, so the same tap neither reaches
     * the children nor opens the permission tip.
     */
    boolean isRunCloseGuide = false;
    private boolean isShowingDropView = false;
    private RelativeLayout drop_set;
    private RelativeLayout drop_privacy;
    private RelativeLayout drop_facebook;
    private RelativeLayout drop_core;
    private ImageView red_dot_facebook;
    private ImageView red_dot_score;
    private View popView;
    int mItemPopDuration = 250;
    private boolean isFiveStarViewShow = false;

    /**
     * Switch name to PanelItemView map; when it is null or empty, the refill methods look the item
     * up in mRecommendCellLayout instead.
     */
    Map mAllSwitchMap;
    private ImageView mGiftAdImg;

    View mMainGuideView;
    View mContactStrechLayout;
    View mContactArrawPrevious;
    View mContactArrawNext;
    View mAppArrawPrevious;
    View mAppArrawNext;
    /**
     * True while the guide fade-in runs; dispatchTouchEvent drops ACTION_DOWN and closeGuideView
     * does nothing during that time.
     */
    boolean isRunGuide = false;
    private View mPermissionLayout;
    /**
     * Loaded from the first-open preference in initUI and used at most once by
     * checkGuideAnimations.
     */
    private boolean isNeedGUide = false;
    /**
     * Measured size and top of the contact stretch layout, cached on the first layout so
     * strechContactList can place the layout by hand with layout().
     */
    private int mContactStrechWidth;
    private int mContactStrechHeight;
    private int mContactStrechTop;
    CellLayout mRecommendCellLayout;

    /**
     * Opens the store web page for the target package in any app that handles ACTION_VIEW; a
     * failed launch is only logged. goToPG uses it when the market app package is not installed.
     */
    public void requestUrl() {
        try {
            Uri link = Uri.parse("https://play.google.com/store/apps/details?id=com.leo.appmaster");
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, link);
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(viewIntent);
        } catch (Exception e) {
            Logger.logInfo(TAG, e.getMessage());
        }
    }

    /**
     * Pins the market-scheme link to the store app package with setPackage, so no chooser appears.
     * goToPG calls it only after checking that package is installed.
     */
    public void requestGp() {
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.leo.appmaster&referrer=utm_source%3Dam_shengji_01"));
        viewIntent.setPackage("com.android.vending");
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(viewIntent);
    }

    /**
     * Shows the rating guide at most about every 48 hours (48*60*60*1000 = 172,800,000 ms, within
     * int range) and at most five times (count 0..4). Each showing stores the time and count + 1.
     * New users are skipped.
     */
    final void checkFiveStar() {
        int count = AppPreferences.getInstance(getContext()).getFiveStartShowTimeCount();

        if (AppPreferences.getInstance(getContext()).isNewUser()) {
            return;
        }
        // The !isNewUser test always passes here. Because the else branch repeats the time and
        // count tests, it runs only when this instance has already shown the guide. That branch
        // also needs the stored shown flag to be clear, and it does not set isFiveStarViewShow.
        if (!AppPreferences.getInstance(getContext()).isNewUser() && !isFiveStarViewShow && count < 5 && System.currentTimeMillis() - AppPreferences.getInstance(getContext()).getFiveStartShowTime() > 48 * 60 * 60 * 1000) {
            // GuideHelper's shared flag makes sure only one floating guide is shown at a time; it
            // is set before the window is requested.
            if (!GuideHelper.isGuideShowing()) {
                GuideHelper.setGuideShowing(true);
                FloatWindowHelper.getInstance(getContext()).showWindow(GuideType.FIVE_STAR_GRADE_GUIDE);
                AppPreferences.getInstance(getContext()).setFiveStartShowTime(System.currentTimeMillis());
                AppPreferences.getInstance(getContext()).setFiveStartShowTimeCount(count + 1);
                isFiveStarViewShow = true;
            }
        } else if (System.currentTimeMillis() - AppPreferences.getInstance(getContext()).getFiveStartShowTime() > 48 * 60 * 60 * 1000 && count < 5 && !AppPreferences.getInstance(getContext()).isFiveStartViewShown()) {
            if (!GuideHelper.isGuideShowing()) {
                GuideHelper.setGuideShowing(true);
                FloatWindowHelper.getInstance(getContext()).showWindow(GuideType.FIVE_STAR_GRADE_GUIDE);
                AppPreferences.getInstance(getContext()).setFiveStartShowTime(System.currentTimeMillis());
                AppPreferences.getInstance(getContext()).setFiveStartShowTimeCount(count + 1);
            }
        }
    }

    public PanelContainer(Context context) {
        super(context);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls a contact's only number directly. With several numbers and a lookup key it opens the
     * contact card so the user can choose. With no set of numbers it falls back to the single
     * number field, and with neither it does nothing.
     */
    final void dialContact(View view, ContactInfo2 callLog) {

        if (callLog == null) {
            Logger.logInfo(TAG, "dialContact: callLog = null");
            return;
        }

        Set<String> numbers = callLog.numbers;
        String key = callLog.lookupKey;
        if (numbers != null && numbers.size() > 0) {
            if (numbers.size() == 1) {
                callDirect(numbers.iterator().next());
            } else {
                if (!TextUtils.isEmpty(key)) {
                    // contactId must be numeric text; otherwise Long.parseLong throws
                    // NumberFormatException, which this method does not catch.
                    Uri groupUri = ContactsContract.Contacts.getLookupUri(Long.parseLong((callLog).contactId), key);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(groupUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);

                } else {
                    // Without a lookup key the first number in the set's iteration order is
                    // called, so with several numbers which one is used depends on the Set
                    // implementation.
                    callDirect(callLog.numbers.iterator().next());
                }
            }
        } else if (!TextUtils.isEmpty(callLog.number)) {
            callDirect(callLog.number);
        }
    }

    /**
     * Returns true only when no guide is pending. It returns false when the guide was just closed
     * here, and false when the guide animation is still running, in which case nothing changes.
     * isVoiced true, as used on detach, skips the success callback but still drops the listener,
     * so the callback fires at most once.
     */
    public boolean closeGuideView(boolean isVoiced) {
        if (!isRunGuide) {
            if (!mGuideComsumed) {
                mGuideComsumed = true;
                isRunCloseGuide = true;
                mMainGuideView.invalidate();
                mMainGTopView.setVisibility(GONE);
                mMainGCententView.setVisibility(GONE);
                mMainGButtonView.setVisibility(GONE);
                isRunGuide = false;
                mMainGuideView.setAlpha(0);
                if (mOnFirstGuideSuccessListner != null) {
                    if (!isVoiced) {
                        mOnFirstGuideSuccessListner.onAction();
                    }
                    mOnFirstGuideSuccessListner = null;
                }

                // Lets the 100 ms window pass before touches and the permission-tip click work
                // again, so the tap that closed the guide does not also act on what lies beneath
                // it.
                AsyncExecutor.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRunCloseGuide = false;
                    }
                }, 100);
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                if (isRunGuide) {
                    return false;
                } else if (isRunCloseGuide) {
                    return false;
                } else if (mAttachingWindow) {
                    return false;
                } else {
                    if (!mGuideComsumed) {
                        closeGuideView(false);
                        return false;
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Pops the middle content from 85% to 105% and settles at 100% while the whole panel fades in,
     * both over 150 ms. PanelOpenAnimListener receives showGuide for when the set ends.
     */
    public void showOpenAnim(final boolean showGuide) {
        Logger.logInfo("time", "openanimstart" + System.currentTimeMillis());
        // The pivot is set from measured sizes, so this must run after a measure pass or the scale
        // grows from the origin.
        mMidContentContainer.setPivotX(mMidContentContainer.getMeasuredWidth() / 2.0f);
        mMidContentContainer.setPivotY(mMidContentContainer.getMeasuredWidth() / 2.0f);
        mShowingOpenAnim = true;

        PropertyValuesHolder pvaScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.85f, 1.05f, 1.0f);
        PropertyValuesHolder pvaScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.85f, 1.05f, 1.0f);
        PropertyAnimator pAnim = PropertyAnimator.ofPropertyValuesHolder(mMidContentContainer, pvaScaleX, pvaScaleY);

        PropertyAnimator pAlpha = PropertyAnimator.ofFloat(this, "alpha", 0f, 1f);

        AnimatorSet pAnimSet = new AnimatorSet();
        pAnimSet.setDuration(150);

        pAnimSet.playTogether(pAnim, pAlpha);
        pAnimSet.addListener(new PanelOpenAnimListener(this, showGuide));
        pAnimSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        // Set first so that touches arriving while the attach work runs are dropped by
        // dispatchTouchEvent.
        mAttachingWindow = true;

        // Contacts, apps and switches are loaded from QuickGestureManager only on the first
        // attach. Later attaches reuse the adapters unless a refill is requested.
        if (!mFillData) {
            Logger.logInfo(TAG, "from onAttachedToWindow");
            fillAllItems();
            mFillData = true;
            collectSwitchers();
        }

        // These steps run on every attach: they update the memory ring, the privacy item and the
        // guide state, and they check the close-guide task, since any of these may have changed
        // while the panel was hidden.
        refillSpeedUp();
        refillSwitchPrivacy();
        checkCloseTouchGuideActivity();
        checkGuideAnimations();
        super.onAttachedToWindow();
    }

    private void collectSwitchers() {
        AsyncExecutor.execute(new SwitchMapRefresher(this));
    }

    private void checkCloseTouchGuideActivity() {
        AsyncExecutor.execute(new CloseGuideTask(this));
    }

    /**
     * Starts the first-open guide once; the preference is marked at once, so a later inflate does
     * not show it again.
     */
    public void checkGuideAnimations() {
        if (isNeedGUide) {
            isNeedGUide = false;
            AppPreferences.getInstance(getContext()).markMainViewOpened();
            execuGuideAnimations(mMainGTopView, mMainGCententView, mMainGButtonView);
            mGuideComsumed = false;
        }
    }

    /**
     * Launches the target app by its explicit splash component when it is installed. Otherwise it
     * sends the user to its store page, using the market app if present and the web page if not.
     */
    private void goToPG() {
        if (!AppUtils.isPackageInstalled(getContext(), "com.leo.appmaster")) {

            if (AppUtils.isPackageInstalled(getContext(), "com.android.vending")) {
                requestGp();
            } else {
                requestUrl();
            }
        } else {

            String pkg = "com.leo.appmaster";
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg,
                    "com.leo.appmaster.home.SplashActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                Logger.logInfo(TAG, e.getMessage());
            }
        }
    }

    /**
     * Contacts are filled first so mLastContactCount is known before setInitLayout checks for
     * contact data.
     */
    public void fillAllItems() {
        Logger.logInfo(TAG, "fillAllItems");
        fillContacts();
        fillCommonApps();
        fillSwitchers();
    }

    /**
     * Needs at least four quick-switch items, because subList(0, 4) throws
     * IndexOutOfBoundsException on fewer; the recommend cells show exactly these four.
     */
    private void fillSwitchers() {
        Logger.logInfo(TAG, "fillSwitchers");
        List<ListItem> items = QuickGestureManager.getInstance(getContext()).getQuickSwitchApps();
        Logger.logInfo(TAG, "fillSwitchers size = " + items.size());
        List<ListItem> recomendItems = items.subList(0, 4);
        mRecommendCellLayout.fillItems(recomendItems);
    }

    /**
     * Replaces the apps adapter with a fresh one of view type 1 on every call. Any exception, for
     * example a null list, is logged, and the old adapter is kept.
     */
    final void fillCommonApps() {
        try {
            Logger.logInfo(TAG, "fillCommonApps");
            List<ListItem> items = QuickGestureManager.getInstance(getContext()).getAppList();

            Logger.logInfo(TAG, "fillCommonApps size = " + items.size());
            for (ListItem item : items) {
                Logger.logInfo(TAG, item.label + "   " + item.packageName);
            }

            PanelItemAdapter appAdapter = new PanelItemAdapter(mRvCommonApps, items, 1);
            mRvCommonApps.setAdapter(appAdapter);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    /**
     * The count is stored before the adapter is set, so an empty result still updates
     * mLastContactCount to 0 but leaves the previous adapter, or none, in place. Items must be
     * ContactInfo2; a failed cast lands in the catch.
     */
    final void fillContacts() {
        try {
            Logger.logInfo(TAG, "fillContacts");
            List<ListItem> items = QuickGestureManager.getInstance(getContext()).loadContacts();
            mLastContactCount = items.size();
            Logger.logInfo(TAG, "fillContacts size = " + items.size());
            if (mLastContactCount > 0) {
                for (ListItem _item : items) {
                    ContactInfo2 item = (ContactInfo2) _item;
                    String pname = item.label;
                    String _photo = item.photo;
                    if (pname != null && _photo != null) {
                        Logger.logInfo(TAG, "fillContacts: " + pname + "   " + _photo);
                    }
                }
                PanelItemAdapter contactAdapter = new PanelItemAdapter(mRvCommonContacts, items, 0);
                mRvCommonContacts.setAdapter(contactAdapter);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    private boolean hasContactsData() {
        return mLastContactCount > 0;
    }

    /**
     * Measured sizes are not available before the first layout, so the stretch metrics are
     * captured here. resetLayout clears mHaveSetInitLayout but not mUIInited, so a later layout
     * does not re-run this block; resetLayout calls setInitLayout itself.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mUIInited) {
            mUIInited = true;
            Logger.logInfo(TAG, "onLayout");
            calculateStrechParmas();
            if (!mHaveSetInitLayout) {
                mHaveSetInitLayout = true;
                setInitLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void calculateStrechParmas() {
        Logger.logInfo(TAG, "initUI");
        mContactStrechWidth = mContactStrechLayout.getMeasuredWidth();
        mContactStrechHeight = mContactStrechLayout.getMeasuredHeight();
        mContactStrechTop = mContactStrechLayout.getTop();
    }

    /**
     * Called from onFinishInflate once panel_container is inflated into this view. It binds every
     * child view, sets up both lists, the click listeners and the gesture detector, and then
     * applies the initial layout before any data is loaded.
     */
    private void initUI() {
        mGiftAdImg = (ImageView) findViewById(R.id.iv_ad);
        mGiftAdImg.setOnClickListener(this);

        mMidContentContainer = findViewById(R.id.mid_content_container);

        mCommonContactsLayout = findViewById(R.id.layout_commom_contacts);
        mComAppsContainerLayout = findViewById(R.id.layout_app);
        mRvCommonContacts = (RecyclerView) findViewById(R.id.recyclerview_commoncontacts_list);
        // A view cache of 0 sends each scrolled-off item back to the recycled pool, so it is
        // rebound from the adapter's current data when it returns.
        mRvCommonContacts.setItemViewCacheSize(0);
        mRvCommonContacts.setOnScrollListener(new ContactScrollListener(this));
        mRvCommonContacts.addOnItemTouchListener(new ContactTouchInterceptor(this));
        mRvCommonContacts.setOnTouchListener(new StretchTouchBlocker(this));
        mRvCommonContacts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvCommonContacts.addItemDecoration(new ContactItemDecoration(getContext()));

        mContactArrawPrevious = findViewById(R.id.contact_arraw_previous);
        mContactArrawPrevious.setOnClickListener(this);
        mContactArrawNext = findViewById(R.id.contact_arraw_next);
        mContactArrawNext.setOnClickListener(this);

        mRvCommonApps = (RecyclerView) findViewById(R.id.recyclerview_commonapps_list);
        mRvCommonApps.setItemViewCacheSize(0);
        mRvCommonApps.setOnScrollListener(new AppScrollListener(this));
        // With a span count of 2 and HORIZONTAL orientation the apps form two rows that scroll
        // sideways. GridLayoutManager extends LinearLayoutManager, so the LinearLayoutManager cast
        // in snapPreviousApp is valid.
        mRvCommonApps.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        mRvCommonApps.addItemDecoration(new AppItemDecoration(getContext()));

        mRecommendCellLayout = (CellLayout) findViewById(R.id.recommend_layout);
        mRecommendCellLayout.setPanelContainer(this);

        mAppArrawPrevious = findViewById(R.id.app_arraw_previous);
        mAppArrawPrevious.setOnClickListener(this);
        mAppArrawNext = findViewById(R.id.app_arraw_next);
        mAppArrawNext.setOnClickListener(this);


        mContactStrechLayout = findViewById(R.id.layout_contact_strech);
        mContactStrechLayout.setOnClickListener(this);
        mContactStrechLayout.findViewById(R.id.iv_contact_phone).setOnClickListener(this);
        mContactStrechLayout.findViewById(R.id.iv_contact_message).setOnClickListener(this);

        mPermissionLayout = findViewById(R.id.layout_permission_tip);
        mPermissionLayout.setOnClickListener(this);
        // Read before setInitLayout so checkGuideAnimations on attach knows whether to run the
        // first-open guide.
        isNeedGUide = AppPreferences.getInstance(getContext()).isFirstOpenMainView();
        checkGuideView();
        setGesture();
        setInitLayout();
    }

    private void checkGuideView() {
        mMainGuideView = findViewById(R.id.mainguide_vsb);
        mMainGTopView = mMainGuideView.findViewById(R.id.mgd_top_img);
        mMainGCententView = mMainGuideView.findViewById(R.id.mgd_centent_img);
        mMainGButtonView = mMainGuideView.findViewById(R.id.mgd_btn_img);
        mMainGuideView.setVisibility(VISIBLE);
    }

    public void setHoldViewOnLostFocus(boolean b) {
        mInterceptLostFocus = b;
    }

    private void setOnClickListener(boolean clickable) {
        if (clickable) {
            mTvPanelTitle.setOnClickListener(this);
        } else {
            mTvPanelTitle.setOnClickListener(null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Every touch that reaches this view, not just the ones a child handled, goes to the gesture
     * detector, and the method always returns true to keep receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGesDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                Logger.logInfo(TAG, "" + isRunGuide);
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_permission_tip:
                if (!isRunCloseGuide) {
                    gotoFaq();
                    Analytics.logEvent(getContext(), "guide_iwant", "guide_iwant_tips_click");
                }
                break;
            // A tap on the stretch panel itself folds the expanded contact back through the
            // adapter. This assumes the contacts adapter was set, which fillContacts does only
            // when contacts exist.
            case R.id.layout_contact_strech:
                PanelItemAdapter adapter = (PanelItemAdapter) mRvCommonContacts.getAdapter();
                adapter.collapseSelected();
                break;
            case R.id.iv_contact_phone:
                // The parent's tag holds the contact, put there by strechContactList from the
                // tapped item. The intercept flag keeps the coming call or message screen from
                // closing the panel through onWindowFocus.
                mInterceptLostFocus = true;
                animateItem(v, 0, (ContactInfo2) ((View) v.getParent()).getTag());
                Analytics.logEvent(getContext(), "contact", "contact_call_click");
                break;
            case R.id.iv_contact_message:
                mInterceptLostFocus = true;
                animateItem(v, 1, (ContactInfo2) ((View) v.getParent()).getTag());
                Analytics.logEvent(getContext(), "contact", "contact_message_click");
                break;
            case R.id.contact_arraw_previous:
                Analytics.logEvent(getContext(), "contact_25", "contact_25_button");
                snapPreviousContact();
                break;
            case R.id.contact_arraw_next:
                Analytics.logEvent(getContext(), "contact_25", "contact_25_button");
                snapNextContact();
                break;
            case R.id.app_arraw_previous:
                Analytics.logEvent(getContext(), "common_app_25", "common_app_25_button");
                snapPreviousApp();
                break;
            case R.id.app_arraw_next:
                Analytics.logEvent(getContext(), "common_app_25", "common_app_25_button");
                snapNextApp();
                break;
            case R.id.privacy_guard:
                applyHolderClose();
                goToPG();
                Analytics.logEvent(getContext(), "PG", "menu_PG");
                break;
            case R.id.iv_ad:
                mInterceptLostFocus = true;
                clickAdIcon();
                Analytics.logEvent(getContext(), "ads", "gift_click");
                break;
        }
    }

    /**
     * The panel can only close itself through a MainViewHolder parent; under any other parent the
     * call just logs it.
     */
    final void applyHolderClose() {
        ViewParent parent = getParent();
        if (parent instanceof MainViewHolder) {
            ((MainViewHolder) parent).showCloseAnim();
        } else {
            Logger.logError(TAG, "panelcontaner parent = " + parent);
        }
    }

    /**
     * Opens the page in the native app by explicit component when that package is installed, and
     * silently ignores any launch failure. Otherwise it opens the web address in a browser.
     */
    private void goToFaceBook() {
        if (AppUtils.isPackageInstalled(getContext(), "com.facebook.katana")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("fb://page/000000000000000"));
                intent.setComponent(new ComponentName("com.facebook.katana",
                        "com.facebook.katana.IntentUriHandler"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {

            }
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/page-000000000000000/"));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(browserIntent);
        }
    }

    /**
     * Marks the tip as used, opens the help screen as a new task, closes the panel and hides the
     * tip at once without waiting for the next setInitLayout.
     */
    private void gotoFaq() {
        AppPreferences.getInstance(getContext()).markCommusePermissionTip();
        Intent iCall = new Intent(getContext(), HelpCenterActivity.class);
        iCall.putExtra("from_main", true);
        iCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(iCall);
        applyHolderClose();
        mPermissionLayout.setVisibility(GONE);
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts the proxy activity in a fresh task. After the panel
     * starts closing, the float activity callback, if one exists, is told through onPrimaryAction.
     */
    private void clickAdIcon() {
        Intent intent = new Intent(getContext(), JoyPlusProxyActivity.class);
        intent.putExtra("from", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
        applyHolderClose();
        MainActionCallback cb = FloatWindowHelper.getInstance(getContext()).getFloatActivity();
        if (cb != null) {
            cb.onPrimaryAction();
        }
    }

    private void setGesture() {
        mGesDetector = new GestureDetector(getContext(), new PanelTapCloseListener(this));
    }

    /**
     * Flings back only when the first visible position is past 0. An empty list reports -1, so no
     * fling happens then.
     */
    private void snapPreviousContact() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvCommonContacts.getLayoutManager();
        int firstTotalItems = mLayoutManager.findFirstVisibleItemPosition();
        if (firstTotalItems > 0) {
            int velocity = calculateFlingVelocity();
            mRvCommonContacts.fling(-velocity, 0);
        }
    }

    /**
     * Flings forward only when items exist beyond the last visible one. For example, with 10 items
     * and position 3 last visible, 10 > 4, so it flings. An empty list gives 0 > 0 and no fling.
     */
    private void snapNextContact() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvCommonContacts.getLayoutManager();
        int firstTotalItems = mLayoutManager.findLastVisibleItemPosition();
        if (mLayoutManager.getItemCount() > firstTotalItems + 1) {
            int velocity = calculateFlingVelocity();
            mRvCommonContacts.fling(velocity, 0);
        }
    }

    private void snapPreviousApp() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvCommonApps.getLayoutManager();
        int firstTotalItems = mLayoutManager.findFirstVisibleItemPosition();
        if (firstTotalItems > 0) {
            int velocity = calculateFlingVelocity();
            mRvCommonApps.fling(-velocity, 0);
        }
    }

    private void snapNextApp() {
        GridLayoutManager mLayoutManager = (GridLayoutManager) mRvCommonApps.getLayoutManager();
        int firstTotalItems = mLayoutManager.findLastVisibleItemPosition();
        if (mLayoutManager.getItemCount() > firstTotalItems + 1) {
            int velocity = calculateFlingVelocity();
            mRvCommonApps.fling(velocity, 0);
        }
    }

    /**
     * Picks a fixed fling speed in pixels per second by screen density, with one device model
     * given 1800 first. For example, density 2.75 gives 2320 and 3.0 gives 3500, and anything
     * below 2.0 gives 1300.
     */
    private int calculateFlingVelocity() {
        float density = DeviceUtils.getDensity(getContext());
        int velocity;
        if (RomUtils.isLenovoK50()) {
            velocity = 1800;
        } else if (density >= 4.0) {
            velocity = 4000;
        } else if (density >= 3.0) {
            velocity = 3500;
        } else if (density >= 2.0) {
            velocity = 2320;
        } else {
            velocity = 1300;
        }
        return velocity;
    }

    /**
     * Fades the guide pieces in together over 500 ms, with touches blocked through isRunGuide. The
     * top piece is shown only when the contacts list is visible, and its fade runs only when
     * contacts were loaded. GuideAnimEndListener receives the panel for the end of the animation.
     */
    private void execuGuideAnimations(final View mgTop, View mgCentent, View mgButton) {
        isRunGuide = true;
        if (mRvCommonContacts.getVisibility() == VISIBLE) {
            mMainGTopView.setVisibility(VISIBLE);
        } else {
            mMainGTopView.setVisibility(GONE);
        }

        mMainGCententView.setVisibility(VISIBLE);
        mMainGButtonView.setVisibility(VISIBLE);

        List animArrs = new ArrayList<>();
        if (mLastContactCount != 0) {
            PropertyAnimator mAlpha = PropertyAnimator.ofFloat(mgTop, "alpha", 0f, 1f);
            mAlpha.setDuration(500);
            animArrs.add(mAlpha);
        }
        PropertyAnimator mAlphaC = PropertyAnimator.ofFloat(mgCentent, "alpha", 0f, 1f);
        mAlphaC.setDuration(500);
        animArrs.add(mAlphaC);
        PropertyAnimator mAlphaB = PropertyAnimator.ofFloat(mgButton, "alpha", 0f, 1f);
        mAlphaB.setDuration(500);
        animArrs.add(mAlphaB);

        AnimatorSet pAnimSet = new AnimatorSet();
        pAnimSet.playTogether(animArrs);
        pAnimSet.addListener(new GuideAnimEndListener(this));
        pAnimSet.start();
    }

    /**
     * Brings the panel back to its first-open look for the next showing: open-animation flags
     * cleared, lists stopped and scrolled to 0, expanded contact folded, panel visible. It then
     * calls setInitLayout again.
     */
    public void resetLayout() {
        mHaveShowAnim = false;
        mShowingOpenAnim = false;
        mHaveSetInitLayout = false;
        // Scrolling stops before scrollToPosition so a running fling cannot move the list away
        // from position 0 after the jump.
        mRvCommonContacts.stopScroll();
        mRvCommonApps.stopScroll();
        mRvCommonContacts.scrollToPosition(0);
        mRvCommonApps.scrollToPosition(0);
        mRvCommonContacts.invalidate();
        mRvCommonApps.invalidate();
        PanelItemAdapter adapter = (PanelItemAdapter) mRvCommonContacts.getAdapter();
        if (adapter != null) {
            adapter.collapseSelected();
        }
        setVisibility(VISIBLE);
        setInitLayout();
    }

    public void resetGuideAndDrop() {
        isShowingDropView = false;
    }

    /**
     * Applies a deferred refill, resets the layout, checks again for contacts, and closes any
     * waiting guide without firing its success callback.
     */
    public void onDetachedWindow() {
        Logger.logDebug(TAG, "onDetachedFromWindow");
        mAttachingWindow = false;
        if (mRefillItemAfterClose) {
            mRefillItemAfterClose = false;
            Logger.logInfo(TAG, "from onDetachedFromWindow mRefillType = " + mRefillType);
            if (mRefillType == 1) {
                fillContacts();
            } else if (mRefillType == 2) {
                fillCommonApps();
            }
            mRefillType = -1;
        }
        resetLayout();
        reCheckContactData();
        closeGuideView(true);
    }

    /**
     * When no contacts were loaded, which can happen before permission is granted, this asks the
     * manager to reload them. If any now exist, it posts a contacts refill; otherwise it stores
     * the new, empty count.
     */
    private void reCheckContactData() {
        if (mLastContactCount <= 0) {
            Logger.logDebug(TAG, "数据为空 reCheckContactData");
            QuickGestureManager instance = QuickGestureManager.getInstance(getContext());
            instance.refreshContacts();
            List<ListItem> items = instance.loadContacts();
            if (items != null && items.size() > 0) {
                refillItems(1);
                Logger.logDebug(TAG, "得到数据了，重新加载联系人数据");
            } else {
                mLastContactCount = items.size();
            }
        }
    }

    /**
     * Chooses the layout from mLastContactCount. With contacts, the contacts row shows and the
     * permission tip hides. Without them, the row hides, the apps area gets its other background,
     * and the permission tip shows unless it has already been used. In both cases the arrows and
     * the ad icon are reset.
     */
    final void setInitLayout() {
        Logger.logInfo(TAG, "setInitLayout");
        mCurrentState = PanelState.IDLE;
        mCanOpenIwant = false;
        mMainGuideView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        mContactStrechLayout.setVisibility(GONE);
        if (hasContactsData()) {
            mPermissionLayout.setVisibility(GONE);
            mCommonContactsLayout.setVisibility(VISIBLE);
            mComAppsContainerLayout.setBackgroundResource(R.drawable.mainview_app_bg);
        } else {
            mComAppsContainerLayout.setBackgroundResource(R.drawable.mainview_apps_bg_abnormal);
            mCommonContactsLayout.setVisibility(GONE);
            if (AppPreferences.getInstance(getContext()).hasCommusePermissionTip()) {
                mPermissionLayout.setVisibility(GONE);
            } else {
                mPermissionLayout.setVisibility(VISIBLE);
                showPremissionLyaout();
                Analytics.logEvent(getContext(), "guide_iwant", "guide_iwant_tips_show");
            }
        }
        resetGuideAndDrop();
        resetArraw();
        checkHomeGif();
    }

    /**
     * The text starts with two spaces, and the span covers only the first one (0..1), so the icon
     * takes the place of that space and the second keeps a gap before the text.
     */
    private void showPremissionLyaout() {
        TextView textView = (TextView) mPermissionLayout.findViewById(R.id.tv_permission_text);
        mPermissionLayout.setOnClickListener(this);
        Drawable d = getContext().getResources().getDrawable(R.drawable.home_permission_icon);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        String text = "  " + getContext().getResources().getString(R.string.home_permission_text);
        SpannableString ss = new SpannableString(text);
        PermissionIconSpan span = new PermissionIconSpan(getContext());
        ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * The ad icon shows only when the stored count for the home app wall is exactly 1; any other
     * value, including 0, hides it.
     */
    private void checkHomeGif() {
        int result = AppPreferences.getInstance(getContext()).getAdvertisingTypeCount("advertising_type_home_appwall");
        if (result == 1) {
            mGiftAdImg.setVisibility(VISIBLE);
            Logger.logDebug("adverthttp", "VISIBLE");
        } else {
            mGiftAdImg.setVisibility(GONE);
            Logger.logDebug("adverthttp", "GONE");
        }
    }

    /**
     * Previous arrows are hidden because resetLayout has just scrolled both lists to 0. Next
     * arrows show only when there are more than 4 contacts or more than 8 apps.
     */
    private void resetArraw() {
        mAppArrawPrevious.setVisibility(GONE);
        mContactArrawPrevious.setVisibility(GONE);
        if (mRvCommonContacts.getLayoutManager().getItemCount() > 4) {
            mContactArrawNext.setVisibility(VISIBLE);
        } else {
            mContactArrawNext.setVisibility(GONE);
        }
        if (mRvCommonApps.getLayoutManager().getItemCount() > 8) {
            mAppArrawNext.setVisibility(VISIBLE);
        } else {
            mAppArrawNext.setVisibility(GONE);
        }
    }

    /**
     * Both contact arrows hide while a contact stretches open; closeStrechEnd shows them again as
     * the visible range allows.
     */
    public void openStrechStart() {
        mContactArrawPrevious.setVisibility(GONE);
        mContactArrawNext.setVisibility(GONE);
    }

    /**
     * Rebuilds the arrows from the visible range. For example, with 6 contacts and positions 2..5
     * visible, 6 == 5 + 1 hides Next and 2 != 0 shows Previous.
     */
    public void closeStrechEnd() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvCommonContacts.getLayoutManager();
        int lastTotalItems = mLayoutManager.findLastVisibleItemPosition();
        int firstTotalItems = mLayoutManager.findFirstVisibleItemPosition();
        if (mLayoutManager.getItemCount() == lastTotalItems + 1) {
            mContactArrawNext.setVisibility(GONE);
        } else {
            mContactArrawNext.setVisibility(VISIBLE);
        }
        if (firstTotalItems == 0) {
            mContactArrawPrevious.setVisibility(GONE);
        } else {
            mContactArrawPrevious.setVisibility(VISIBLE);
        }


    }

    /**
     * ACTION_CALL needs call permission; if starting it throws, for example with a
     * SecurityException, it falls back to ACTION_DIAL, which only fills in the number in the
     * dialer. That fallback launch is not caught.
     */
    private void callDirect(String number) {
        Intent iCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        iCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(iCall);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("tel:" + number);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    /**
     * Follows the same choice as dialContact but sends an smsto: link: a single number goes to the
     * messaging app, several numbers with a lookup key open the contact card, and a set with no
     * key uses its first number.
     */
    final void smsContact(View view, ContactInfo2 callLog) {

        if (callLog == null) {
            Logger.logInfo(TAG, "ContactCallLog: callLog = null");
            return;
        }

        Set<String> numbers = callLog.numbers;
        String key = callLog.lookupKey;
        if (numbers != null && numbers.size() > 0) {
            if (numbers.size() == 1) {
                Uri uri = Uri.parse("smsto:" + numbers.iterator().next());
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(sendIntent);
            } else {
                if (!TextUtils.isEmpty(key)) {
                    Uri groupUri = ContactsContract.Contacts.getLookupUri(Long.parseLong((callLog).contactId), key);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(groupUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);

                } else {
                    Uri uri = Uri.parse("smsto:" + numbers.iterator().next());
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(sendIntent);
                }
            }
        } else if (!TextUtils.isEmpty(callLog.number)) {
            Uri uri = Uri.parse("smsto:" + callLog.number);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(sendIntent);
        }

    }

    /**
     * Swaps the privacy item for the manager's shortcut item unless both the current tag and the
     * shortcut are SwitchItem. A view with no tag is left as it is.
     */
    private void refillSwitchPrivacy() {
        PanelItemView itemView = null;
        if (mAllSwitchMap != null && !mAllSwitchMap.isEmpty()) {
            itemView = (PanelItemView) mAllSwitchMap.get("privacy_protect");
        }else{
            itemView =  mRecommendCellLayout.getItemViewByName("privacy_protect");
        }
        if (itemView != null) {
            Object tag = itemView.getTag();
            if (tag != null) {
                ListItem listItem = (ListItem) tag;
                ListItem shortcutItem = QuickSwitchManager.getInstance(getContext()).getShortcutItem();
                if (!(listItem instanceof SwitchItem) || !(shortcutItem instanceof SwitchItem)) {
                    itemView.setItemName(shortcutItem.label);
                    itemView.setItemIcon(shortcutItem.icon, false);
                    itemView.setTag(shortcutItem);
                }
            }
        }
    }

    /**
     * Draws memory use as a ring around the speed-up item, creating a RingProgressDrawer on first
     * use. The ring is redrawn only when the ratio moves by more than 0.03 or reaches 0. For
     * example, 0.40 to 0.42 is skipped, while 0.40 to 0.80 updates it and uses the third colour,
     * above 0.75.
     */
    private void refillSpeedUp() {
        RingProgressDrawer progressAction;
        PanelItemView itemView = null;
        if (mAllSwitchMap != null && !mAllSwitchMap.isEmpty()) {
            itemView = (PanelItemView) mAllSwitchMap.get("speedup");
        }else {
            itemView =mRecommendCellLayout.getItemViewByName("speedup");
        }
        if (itemView != null) {
            float newProgress = QuickSwitchManager.getInstance(
                    getContext()).getMemoryRatio();
            OverlayDrawer overlayDrawer = itemView.getDecorateAction();
            if (overlayDrawer == null) {
                int strokeWidth = (int) getResources().getDimension(R.dimen.recommend_switch_round_width);
                int radius = (int) getResources().getDimension(R.dimen.recommend_switch_inner_radius);
                progressAction = new RingProgressDrawer(getContext(), radius, strokeWidth);
                itemView.setDecorateAction(progressAction);
            } else if (overlayDrawer instanceof RingProgressDrawer) {
                progressAction = (RingProgressDrawer) overlayDrawer;
            } else {
                progressAction = null;
            }
            Logger.logDebug(TAG, " progressAction.getProgress = " + progressAction.getProgress() + "  newProgress = " + newProgress);
            // Colour bands: up to 0.5 uses level 1, up to 0.75 uses level 2, and above that level
            // 3.
            if (progressAction != null && (Math.abs(progressAction.getProgress() - newProgress) > 0.03 || newProgress == 0)) {
                progressAction.setProgress(newProgress);
                if (newProgress <= 0.5f) {
                    progressAction.setColor(R.color.mem_use_level_1);
                } else if (newProgress <= 0.75f) {
                    progressAction.setColor(R.color.mem_use_level_2);
                } else {
                    progressAction.setColor(R.color.mem_use_level_3);
                }
                itemView.invalidate();
            }
        }
    }

    /**
     * Only the six listed switch names refresh their icon; any other name does nothing. A null map
     * or an unknown name leads to an exception that is caught and logged.
     */
    public void onSwitchStatusChanged(String switchName) {
        try {
            PanelItemView itemView = (PanelItemView) mAllSwitchMap.get(switchName);
            QuickSwitchManager manager = QuickSwitchManager.getInstance(getContext());
            SwitchItem switchItem = (SwitchItem) itemView.getTag();
            if (TextUtils.equals("power", switchName)) {
                manager.refreshItemIcon(switchItem, itemView);
            } else if (TextUtils.equals("wlan", switchName)) {
                manager.refreshItemIcon(switchItem, itemView);
            } else if (TextUtils.equals("gps", switchName)) {
                manager.refreshItemIcon(switchItem, itemView);
            } else if (TextUtils.equals("mobiledata", switchName)) {
                manager.refreshItemIcon(switchItem, itemView);
            } else if (TextUtils.equals("sound", switchName)) {
                manager.refreshItemIcon(switchItem, itemView);
            } else if (TextUtils.equals("flashlight", switchName)) {
                manager.refreshItemIcon(switchItem, itemView);
            }
        } catch (Exception e) {
            Logger.logInfo(TAG, e.getMessage());
        }
    }

    /**
     * Always runs the refill on the main thread, so it can be called from background work.
     */
    public void refillItems(int type) {
        RefillTask task = new RefillTask(this, type);
        AsyncExecutor.runOnMainThread(task);
    }

    /**
     * A 200 ms press bounce from 1x to 0.8x and back, taken relative to the view's current scale.
     * ItemAnimListener gets the type from onClick (0 for call, 1 for message) and the contact.
     */
    private void animateItem(final View view, final int type, final ContactInfo2 callingContact) {
        final AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(200);
        PropertyAnimator anima1 = PropertyAnimator.ofFloat(view, "scaleX", view.getScaleX() * 1.0f, view.getScaleX() * 0.8f, view.getScaleX() * 1.0f);
        PropertyAnimator anima2 = PropertyAnimator.ofFloat(view, "scaleY", view.getScaleY() * 1.0f, view.getScaleY() * 0.8f, view.getScaleY() * 1.0f);
        animSet.playTogether(anima1, anima2);
        animSet.addListener(new ItemAnimListener(this, type, view, callingContact));
        animSet.start();
    }

    /**
     * Losing focus closes the panel only while the main window is showing and no intercept was
     * requested. An intercepted loss just uses up the flag, so the next one closes normally.
     */
    public void onWindowFocus(boolean hasFocus) {
        if (!hasFocus) {
            if (!mInterceptLostFocus) {
                if (FloatWindowHelper.getInstance(getContext()).isMainShowing()) {
                    applyHolderClose();
                }
            } else {
                mInterceptLostFocus = false;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        Logger.logInfo(TAG, "onFinishInflate");
        // Attaching to this view with attachToRoot true makes the inflated layout its child, which
        // initUI needs before it can find its views.
        LayoutInflater.from(getContext()).inflate(R.layout.panel_container, this, true);
        initUI();
        super.onFinishInflate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Counts panel entries in preferences up to 4, skipping this whenever the ad flag is set. Once
     * the stored value is 4, every call sees i == 5. If the checker knows an auto-start type, the
     * full-screen guide is posted when float permission exists, or otherwise retried on a later
     * entry. Without a type the count is stored as 5, so i becomes 6 and this branch never runs
     * again. The return value is true whenever the i == 5 gate passes, even if nothing was posted.
     */
    final boolean isShowFullScreenNotificationGuide() {
        boolean showedFlag = false;
        if (!FloatWindowHelper.getInstance(getContext()).isAdFlag()) {
            int times = AppPreferences.getInstance(getContext()).getProtectAppCount();
            int i = times + 1;
            if (i < 5) {
                AppPreferences.getInstance(getContext()).setProtectAppCount(i);
            }
            Logger.logDebug("AutoStartGuideList", "第" + i + "次进入");
            if (!GuideHelper.isGuideShowing() && i == 5 && !FloatWindowHelper.getInstance(getContext()).isQuickAppTipShowing()) {
                AutoStartChecker autoStartChecker = new AutoStartChecker();
                if (AutoStartChecker.getAutoStartType(getContext()) != -1) {
                    if (GuideHelper.hasFloatPermission(getContext())) {
                        AsyncExecutor.runOnMainThread(new FullScreenGuideTask(this, i));
                    } else {
                        Logger.logDebug("AutoStartGuideList", "在白名单内 没有悬浮窗权限　等待下一次～～～～");
                    }
                } else {
                    Logger.logDebug("AutoStartGuideList", "不在白名单内　悬浮窗权限　设置为６不再进入～～～～");
                    AppPreferences.getInstance(getContext()).setProtectAppCount(i);
                }
                showedFlag = true;
            } else {
                Logger.logDebug("AutoStartGuideList", "不符合条件　～～～～");
            }
        }
        return showedFlag;
    }

    /**
     * The shared static flag starts as true for each key event and becomes false only when the key
     * closes the touch view rather than the panel, so the holder can tell the two cases apart.
     */
    public void onDispatchKeyEvent(MainViewHolder holder, KeyEvent event) {
        Logger.logInfo(TAG, "keyCode = " + event.getKeyCode());
        int keyCode = event.getKeyCode();
        MainViewHolder.mCanCloseMainActivity = true;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == 226) {
            if (holder.isShowingTouchView()) {
                holder.getMainTouchView().closeView();
                MainViewHolder.mCanCloseMainActivity = false;
            } else {
                applyHolderClose();
                FloatWindowHelper.getInstance(getContext()).removeGuideNotification();
            }
        }
    }

    public void resetPanelStatus() {

        mShowingOpenAnim = false;
        mAttachingWindow = false;
        FloatWindowHelper.mainCreating = false;
        mInterceptLostFocus = false;
    }

    /**
     * Until the main page guide has been shown, each call counts a visit. From the second visit
     * on, if notification access is off and the message center has apps to list, the notification
     * guide window opens.
     */
    public void isShowGuide() {
        AppPreferences instance = AppPreferences.getInstance(getContext());
        if (!instance.isMainPageGuideShown()) {
            instance.setGoIntoMainPageCount(instance.getGoIntoMainPageCount() + 1);
            List list = MessageCenterManager.getInstance(getContext()).buildAppList();
            if (!DeviceUtils.isNotificationListenerEnabled(getContext()) && instance.getGoIntoMainPageCount() >= 2 && list.size() > 0) {
                FloatWindowHelper.getInstance(getContext()).showWindow(GuideType.OPEN_NOTICE_GUIDE_INWHITE_APPS);
            }
        } else {
            if (mGuideNotification != null) {
                mGuideNotification.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Clears GuideHelper's shared float check once notification access is on and the system
     * activation has not been sent.
     */
    final void resetNotificationMarke() {
        if (GuideHelper.checkedFloat) {
            if (!AppPreferences.getInstance(getContext()).isActiveSysSent() && DeviceUtils.isNotificationListenerEnabled(getContext())) {
                GuideHelper.checkedFloat = false;
            }

        }
    }

    public void setOnFirstGuideSuccessListner(MainActionListener onFirstGuideSuccessListner) {
        mOnFirstGuideSuccessListner = onFirstGuideSuccessListner;
    }

    /**
     * Places the stretch panel just right of the tapped contact, including its translation: with
     * right 300 and translationX -20, it spans 280 to 280 plus the cached width. Alpha follows
     * scale when opening and 1 - scale when closing, and the panel hides only when scale reaches
     * exactly 1.0. The tag carries the contact used by the call and message buttons.
     */
    public void strechContactList(View v, final float scale, final boolean isOpen) {
        final float sourceX = v.getRight() + v.getTranslationX();
        // A width of 0 means the first layout has not cached the metrics yet, so they are measured
        // now.
        if (mContactStrechWidth == 0) {
            calculateStrechParmas();
        }
        mContactStrechLayout.layout((int) sourceX,
                mContactStrechTop,
                (int) (sourceX + mContactStrechWidth),
                mContactStrechTop + mContactStrechHeight);
        if (isOpen) {
            if (mContactStrechLayout.getVisibility() != VISIBLE) {
                mContactStrechLayout.setVisibility(VISIBLE);
            }
            mContactStrechLayout.setAlpha(scale);
            mContactStrechLayout.setTag(v.getTag());
        } else {
            mContactStrechLayout.setAlpha(1 - scale);
            mContactStrechLayout.setTag(null);
            if (scale == 1.0f) {
                mContactStrechLayout.setVisibility(GONE);
            }
        }
    }

    public static final String EXTRA_EVENT_TYPE = "extra_event_type";
    public static final String mProxyActivity = "com.leo.appmaster.home.DeskProxyActivity";

}
