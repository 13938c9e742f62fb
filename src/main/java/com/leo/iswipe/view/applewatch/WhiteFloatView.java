/*
 * Floating white dot shown in its own window, with a grass tip, a message-count badge and a
 * quick-start app guide driven by a touch point. It is inflated from a layout, and onFinishInflate
 * binds the child views and the gesture detector. setResource must then supply the
 * FloatWindowHelper, window layout params, listener and WindowManager; only after that is the
 * touch listener installed and the light-then-dark dot animation started. animateQuickinAppView
 * and onQuickinAppViewUp both measure a point's distance from the screen centre. backToSlide moves
 * the dot and saves its coordinates to AppPreferences. Many fields are package-private, so other
 * classes in this package can reach them.
 */
package com.leo.iswipe.view.applewatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.animator.PropertyValuesHolder;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.service.ISwipeService;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.StartSource;

public class WhiteFloatView extends RelativeLayout {
    final String TAG = getClass().getSimpleName();
    /**
     * screenSize and minTopY are computed in field initialisers, which run before either
     * constructor body.
     */
    Point screenSize = DeviceUtils.getScreenSize(getContext());
    /**
     * At this point mGrassGrowing is still false, so minTopY always takes FloatWindowHelper's
     * whiteFloatOffsetY rather than grassY.
     */
    int minTopY = getMinTopY();
    boolean mIsMove = false;
    private boolean mGrassGrowing;
    private int mGrassHeight;
    private float mSelfHeight;
    private float mSelfWidth;
    WindowManager mWindowManager;
    /**
     * Screen size in pixels; zero means not yet loaded, and the quick-app methods then fetch it
     * from the WindowManager.
     */
    private int mTotalX;
    private int mTotalY;
    private Paint mPaint;
    private ImageView mWhiteDotView;
    private int mWhiteDotHeight;
    /**
     * Guards goToChangeLight so the light animation is not restarted while the dot is already lit.
     */
    boolean isLighting = false;
    private ImageView mQuickInAppView;
    boolean mIsControlling;
    /**
     * Tracks window attachment; backToSlide calls updateViewLayout only while this is true,
     * because WindowManager rejects updates for a view it does not hold.
     */
    public boolean mAddinWindowManager;
    private AppPreferences mPref;
    CountDownTimer nowCount;
    public boolean isWhiteDotRotating;
    private AnimationDrawable animationDarkDrawable;
    private AnimationDrawable animationLightDrawable;
    private ISwipeService mISwipeService;
    ImageView mGrassView;
    GestureDetector mGestureDetector;
    private AnimationDrawable mSwingAnimationDrawable;
    private TextView mMessageCountView;
    public static boolean isShowingMessage;
    /**
     * When set, the next onUnControlling clears it and hides the message through
     * FloatWindowHelper.
     */
    public static boolean waitingToRemove;
    float moveX;
    float moveY;
    WhitePointListener monWhitePointListener;
    FloatWindowHelper mFloatWindowHelper;
    WindowManager.LayoutParams mWhiteFloatParams;
    /**
     * Set only when a release lands on the quick-start target and the stored app is launched.
     */
    boolean mIsInQuickApp;


    /**
     * Inflation constructor: it skips initUI, so mPaint and mPref stay unset and mPref is loaded
     * lazily where needed. The child views come from onFinishInflate.
     */
    public WhiteFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteFloatView(Context context) {
        super(context);
        initUI(context);
    }

    /**
     * 手指移动时，快速打开app圆点动画的监听器
     */
    final void animateQuickinAppView(int X, int Y) {
        // Loaded here because the inflation constructor leaves mPref null.
        if(mPref==null){
            mPref = AppPreferences.getInstance(getContext());
        }
        if (TextUtils.isEmpty(mPref.getQuickStartAppPkg())) {
            return;
        }
        if (!AppUtils.isPackageInstalled(getContext(), mPref.getQuickStartAppPkg())) {
            // A stored package that is no longer installed is cleared, so later calls stop at the
            // empty check above.
            mPref.setQuickStartAppPkg("");
            return;
        }
        if(mISwipeService==null){
            mISwipeService = ISwipeService.getInstance();
        }

        Logger.logInfo(TAG,mISwipeService.getForegroundPackage()+"//"+mPref.getQuickStartAppPkg());
        // Below API 23, the guide is skipped while the quick-start app is already in front and the
        // main panel is closed.
        if(Build.VERSION.SDK_INT < 23) {
            if(mISwipeService != null && mISwipeService.getForegroundPackage().equals(mPref.getQuickStartAppPkg())
                    && !FloatWindowHelper.getInstance(mISwipeService).isMainShowing()) {
                return;
            }
        }
        // Fetches the screen size when setResource has not supplied it.
        if (mWindowManager == null || mTotalX == 0 || mTotalY == 0) {
            mWindowManager = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            mTotalX = mWindowManager.getDefaultDisplay().getWidth();
            mTotalY = mWindowManager.getDefaultDisplay().getHeight();
        }
        final int w = Math.abs(mTotalX / 2 - X);
        // distance is how far X lies from the nearer left or right edge. On a 1080 px wide screen,
        // X = 100 gives 540 - 440 = 100 and X = 1000 gives 540 - 460 = 80.
        int distance = mTotalX / 2 - w;
        FloatWindowHelper helper = FloatWindowHelper.getInstance(getContext());
        // The guide appears only once the point is more than one dot height in from the side
        // edges. Closer than that, the guide is closed and the wave check is skipped.
        if (distance > getWhiteDotHeight()) {
            helper.showQuickAppGuide();
        } else {
            helper.closeQuickAppGuide(false);
            return;
        }
        int currentDistanceX = Math.abs(mTotalX / 2 - X);
        int currentDistanceY = Math.abs(mTotalY / 2 - Y);
        // Straight-line distance from the screen centre in pixels, passed through
        // DensityUtils.pxToDp; for example, offsets of 30 px and 40 px give 50 px before
        // conversion.
        double sqrt = DensityUtils.pxToDp(getContext(),
                (float) Math.pow(Math.pow(currentDistanceX, 2) + Math.pow(currentDistanceY, 2), 0.5));
        // Within 97 of the centre the guide wave runs and outside it stops, so the wave switches
        // as the point crosses that circle.
        if (sqrt < 97) {
            helper.startQuickAppGuideWave();
        } else {
            helper.stopQuickAppGuideWave();
        }
    }

    /**
     * 手指抬起时，若在app图标范围内，则响应点击事件
     */
    final void onQuickinAppViewUp(int X, int Y) {

        // Cleared first, so it is true only after a launch from this release.
        mIsInQuickApp = false;

        if (mWindowManager == null || mTotalX == 0 || mTotalY == 0) {
            mWindowManager = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            mTotalX = mWindowManager.getDefaultDisplay().getWidth();
            mTotalY = mWindowManager.getDefaultDisplay().getHeight();
        }
        int currentDistanceX = Math.abs(mTotalX / 2 - X);
        int currentDistanceY = Math.abs(mTotalY / 2 - Y);
        double sqrt = DensityUtils.pxToDp(getContext(),
                (float) Math.pow(Math.pow(currentDistanceY, 2) + Math.pow(currentDistanceX, 2), 0.5));
        // The launch happens only if the guide is showing and the point is within the same 97
        // radius used in animateQuickinAppView; otherwise the guide is just closed.
        if (FloatWindowHelper.getInstance(getContext()).isQuickAppGuideShowing() && sqrt < 97) {
            // Guide state is advanced and the open-main-view guide window is removed before the
            // stored app starts. After that the panel, status bar and guide are closed, and a 50
            // ms vibration follows.
            FloatWindowHelper.guideState ++;
            GuideHelper.setStartSource(StartSource.FROM_QUICK_START);
            mIsInQuickApp = true;
            FloatWindowHelper.guidePending = true;
            FloatWindowHelper.getInstance(getContext()).removeWindow(GuideType.OPEN_MAINVIEW_GUIDE);
            AppUtils.startApp(AppLoadEngine.getInstance(getContext()).getAppInfo(AppPreferences.getInstance(getContext()).getQuickStartAppPkg()),getContext());
            FloatWindowHelper.getInstance(getContext()).closePanel();

            QuickSwitchManager.collapseStatusBar(getContext());

            FloatWindowHelper.getInstance(getContext()).closeQuickAppGuide(true);
            DeviceUtils.vibrate2(getContext(), 50);
            Analytics.logEvent(getContext(), "quick_app", "quick_app_activate");
        } else {
            FloatWindowHelper.getInstance(getContext()).closeQuickAppGuide(false);
        }
    }

    /**
     * 快速动作提示
     */
    public void showGrassTip(boolean show) {
        // When the tip is already showing, the grass swings instead of growing again.
        // mGrassGrowing is updated only after this check, so here it still reflects the previous
        // call.
        if (show) {
            if (mGrassGrowing) {
                swingGrass();
            } else {
                startGrowingGrass();
            }
            lightWhiteDot();
        } else {
            mGrassView.setVisibility(View.GONE);
        }
        mGrassGrowing = show;
    }

    final void backToSlide(final float start, final int end, int y) {
        // Animates from start to end through WhiteFloatXUpdateListener, and
        // WhiteFloatAnimEndListener is attached for the animation's end.
        AnimationUpdate animationUpdate = AnimationUpdate.ofInt(new int[]{(int) start, end});
        animationUpdate.addUpdateListener(new WhiteFloatXUpdateListener(this));
        animationUpdate.addListener(new WhiteFloatAnimEndListener(this));
        animationUpdate.start();
        // The end coordinate is saved at once, before the animation finishes.
        AppPreferences.getInstance(getContext()).saveWhiteFloatCoordinate(end, y);
        Analytics.logEvent(getContext(), "point", "drag_point");

    }

    final void backToSlide(int x, int y) {
        // Instant variant: the dot is hidden, moved, and shown again by ShowViewRunnable after
        // 1000 ms.
        setVisibility(View.INVISIBLE);
        mWhiteFloatParams.x = x;
        mWhiteFloatParams.y = y;
        if (mAddinWindowManager) {
            mWindowManager.updateViewLayout(this, mWhiteFloatParams);
        }
        onUnControlling();
        AppPreferences.getInstance(getContext()).saveWhiteFloatCoordinate(x, y);
        AsyncExecutor.runOnMainThreadDelayed(new ShowViewRunnable(this), 1000l);
        Analytics.logEvent(getContext(), "point", "drag_point");
    }

    /**
     * Maps MotionEvent action codes 0, 1 and 2 to their names for logging; any other code yields
     * an empty string.
     */
    final String getActionName(int action) {
        String name = "";
        switch (action) {
            case 0:
                name = "ACTION_DOWN";
                break;
            case 1:
                name = "ACTION_UP";
                break;
            case 2:
                name = "ACTION_MOVE";
                break;
            default:
                break;
        }
        return name;
    }

    private int getMinTopY() {
        int minTop;
        if (hasGrowGrass()) {
            minTop = FloatWindowHelper.getInstance(getContext()).grassY;
        } else {
            minTop = FloatWindowHelper.getInstance(getContext()).whiteFloatOffsetY;
        }
        Logger.logDebug("WhiteFloatView", "minTopY = " + minTop);
        return minTop;
    }

    final void whitePointSdkMarke(int x) {
        //记录白点左右侧marke
        if (x > 0 && mWhiteFloatParams.x < 0
                || x < 0 && mWhiteFloatParams.x > 0) {
            if (mWhiteFloatParams.x > 0) {
                Analytics.logEvent(getContext(), "point_location", "point_location_right");
            } else {
                Analytics.logEvent(getContext(), "point_location", "point_location_left");

            }
        }
    }

    final void goToChangeDark() {
        setWhiteDotBackground(R.drawable.whitedotanimation2);
        // The new background must be an AnimationDrawable for this cast; the drawable is kept so
        // it can be started.
        animationDarkDrawable = (AnimationDrawable) getWhiteDotBackground();
        animationDarkDrawable.start();

    }

    final void goToChangeLight() {
        if (!isLighting) {

            // Any pending countdown is cancelled and dropped before the dot relights.
            if (nowCount != null) {
                nowCount.cancel();
                nowCount = null;
            }

            setWhiteDotBackground(R.drawable.whitedotanimation1);
            animationLightDrawable = (AnimationDrawable) getWhiteDotBackground();
            animationLightDrawable.start();
            // The grass brightens along with the dot over 120 ms.
            setGrassLight(true, 120);
            isLighting = true;
        }
    }

    private void initPain(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // 设置画笔的样式
        mPaint.setStyle(Paint.Style.FILL);

    }

    @SuppressLint("ResourceAsColor")
    private void initUI(Context context) {
        setFocusable(true);
        setClickable(true);
        initPain(context);
        mPref = AppPreferences.getInstance(context);
    }

    final void onUnControlling() {
        mIsControlling = false;
        if (waitingToRemove) {
            waitingToRemove = false;
            FloatWindowHelper.getInstance(getContext()).hideMessage();
        }
    }

    final void setGrassLight(boolean isLight, int durationMILLS) {
        // No grass animation runs unless the grass view exists and the tip is growing.
        if (null == mGrassView || !hasGrowGrass()) {
            return;
        }
        float from, to;
        // Alpha moves between 0.7 and 1.0: lighting goes up and dimming goes down.
        if (isLight) {
            to = 1.0F;
            from = 0.7F;
        } else {
            to = 0.7F;
            from = 1.0F;
        }
        PropertyAnimator alphaAnim = PropertyAnimator.ofFloat(mGrassView, "alpha", new float[]{from, to});
        alphaAnim.setDuration(durationMILLS);
        alphaAnim.start();
    }

    private void setWhiteFloatOnTouchEvent(Context context) {
        // Without a helper from setResource, no touch listener is installed.
        if (null == mFloatWindowHelper) {
            return;
        }
        setOnTouchListener(new WhiteFloatTouchListener(this));
    }


    final void startChangeDarkTiming() {

        // Returns if goToChangeLight has not yet created the light animation.
        if (null == animationLightDrawable) {
            return;
        }
        int countTime = 0;
        // Sums every frame duration to get one pass of the light animation; frames of 100, 100 and
        // 200 ms give 400 ms before DarkTimerStarter runs.
        for (int i = 0; i < animationLightDrawable.getNumberOfFrames(); i++) {
            countTime += animationLightDrawable.getDuration(i);
        }
        AsyncExecutor.runOnMainThreadDelayed(new DarkTimerStarter(this), countTime);
    }

    private void startGrowingGrass() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0F, 1.0F});
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0F, 1.0F});
        // The grass starts at zero scale, shifted down by its own height, and grows up into place
        // over 500 ms.
        PropertyValuesHolder ttY = PropertyValuesHolder.ofFloat("translationY", new float[]{getGrassHeight(), 0F});
        PropertyAnimator showAnim = PropertyAnimator.ofPropertyValuesHolder(mGrassView, new PropertyValuesHolder[]{scaleX, scaleY, ttY});
        showAnim.addListener(new WhiteFloatAnimStartListener(this));
        showAnim.setDuration(500);
        showAnim.start();
    }

    final void swingGrass() {
        // View.setBackgroundResource ignores a resource that is already set, so resetting to 0
        // first forces a fresh swing drawable that starts from its first frame.
        mGrassView.setBackgroundResource(0);
        mGrassView.setBackgroundResource(R.drawable.white_float_grass_swing);
        mSwingAnimationDrawable = (AnimationDrawable) mGrassView.getBackground();
        mSwingAnimationDrawable.start();
    }

    public int getGrassHeight() {
        // Zero marks the value as not yet loaded.
        if (mGrassHeight == 0) {
            mGrassHeight = getContext().getResources().getDimensionPixelSize(R.dimen.white_float_grass_height);
        }
        return mGrassHeight;
    }

    public int getSelfWidth() {
        // Returns the measured width once onMeasure has run, and falls back to the dimension
        // before the first measure.
        if (mSelfWidth <= 0) {
            mSelfWidth = getContext().getResources().getDimensionPixelSize(R.dimen.quick_white_float_width);
        }
        return (int) mSelfWidth;
    }

    public Drawable getWhiteDotBackground() {
        return mWhiteDotView.getBackground();
    }

    public int getWhiteDotHeight() {
        // Read from the same width dimension that getSelfWidth uses as its fallback.
        if (mWhiteDotHeight == 0) {
            mWhiteDotHeight = getContext().getResources().getDimensionPixelSize(R.dimen.quick_white_float_width);
        }
        return mWhiteDotHeight;
    }

    public boolean hasGrowGrass() {
        return mGrassGrowing;
    }

    public boolean isControlling() {
        return mIsControlling;
    }

    public void lightWhiteDot() {
        // Lights the dot now and schedules the switch back to dark after one light cycle.
        goToChangeLight();
        startChangeDarkTiming();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAddinWindowManager = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAddinWindowManager = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These child views exist only after inflation, and the methods that touch them depend on
        // these lookups.
        mWhiteDotView = (ImageView) findViewById(R.id.white_dot_iv);
        mGrassView = (ImageView) findViewById(R.id.litter_grass_iv);
        mMessageCountView = (TextView) findViewById(R.id.message_count_tv);
        mQuickInAppView = (ImageView) findViewById(R.id.iv_quickin_app);
        mGestureDetector = new GestureDetector(getContext(), new WhiteFloatGestureListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mSelfHeight = getMeasuredHeight();
        // The measured width replaces the dimension fallback in getSelfWidth.
        mSelfWidth = getMeasuredWidth();
    }

    public void setGrassVisibility(int visibility) {
        mGrassView.setVisibility(visibility);
    }

    /**
     * 设置小白点数字
     */
    public void setMessageCountText(int count) {
        // 0 hides and clears the badge, 1–99 show the number, and 100 or more show "99+".
        if (count == 0) {
            mMessageCountView.setVisibility(GONE);
            mMessageCountView.setText("");
        } else if (count < 100) {
            mMessageCountView.setVisibility(VISIBLE);
            mMessageCountView.setText(String.valueOf(count));
        } else {
            String maxText = String.valueOf(99) + "+";
            mMessageCountView.setVisibility(VISIBLE);
            mMessageCountView.setText(maxText);
        }
    }

    /**
     * Call after inflation; the screen size cached here spares the quick-app methods a
     * WindowManager lookup.
     */
    public void setResource(FloatWindowHelper helper, WindowManager.LayoutParams whiteFloatParams, Context context, WhitePointListener whitePointListener, WindowManager windowManager) {
        mFloatWindowHelper = helper;
        mWhiteFloatParams = whiteFloatParams;
        monWhitePointListener = whitePointListener;
        mWindowManager = windowManager;
        mTotalX = mWindowManager.getDefaultDisplay().getWidth();
        mTotalY = mWindowManager.getDefaultDisplay().getHeight();
        // Starts the dot lit and schedules its dark transition before the touch listener is
        // installed.
        goToChangeLight();
        startChangeDarkTiming();
        setWhiteFloatOnTouchEvent(context);
    }

    public void setWhiteDotBackground(int anim) {
        mWhiteDotView.setBackgroundResource(anim);
    }

    public void setWhiteDotBackground(Drawable draw) {
        mWhiteDotView.setBackgroundDrawable(draw);
    }

}
