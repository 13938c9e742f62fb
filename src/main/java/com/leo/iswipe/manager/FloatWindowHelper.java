/*
 * Manages the overlay windows the app adds through the WindowManager: eight edge touch areas, a
 * movable white dot with its message bubble and grass tip, the full-screen main panel, the
 * lock-screen dot, composer and toast, and a series of guide and tip overlays. One shared instance
 * from getInstance keeps each view and its LayoutParams in fields. init must run first, because
 * initLayoutParams builds the area, dot, lock and panel params from saved preferences and the
 * screen size. showWindow and removeWindow dispatch on GuideType, and most show paths inflate only
 * while the field is null, so clearing a field is what allows the next show. Area gestures lead
 * through onAreaTouched to openMainScreen, new messages reach showNewMessage and showMessagePop,
 * and many removals are posted to the main thread as tasks.
 */
package com.leo.iswipe.manager;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.appmater.globalbroadcast.GlobalBroadcastListener;
import com.leo.appmater.globalbroadcast.LeoGlobalBroadcast;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.activity.MainActionCallback;
import com.leo.iswipe.activity.MainActivity;
import com.leo.iswipe.activity.QuickStartAppSuccessActivity;
import com.leo.iswipe.activity.SplashActivity;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.animator.PropertyValuesHolder;
import com.leo.iswipe.cleanmemory.HomeBoostActivity;
import com.leo.iswipe.eventbus.LeoEventBus;
import com.leo.iswipe.eventbus.event.TriggerTypeChangeEvent;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.model.AppNotifyMessage;
import com.leo.iswipe.model.BaseMessage;
import com.leo.iswipe.model.CallMessage;
import com.leo.iswipe.model.MessageInfo;
import com.leo.iswipe.model.MessageRecord;
import com.leo.iswipe.model.SmsMessage;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.ui.dialog.NewAlertDialog;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.NetworkUtil;
import com.leo.iswipe.util.PermissionUtils;
import com.leo.iswipe.util.RomUtils;
import com.leo.iswipe.view.FiveStarGradeGuideView;
import com.leo.iswipe.view.LastestAppGuideView;
import com.leo.iswipe.view.MessagePopView;
import com.leo.iswipe.view.PopArrowPosition;
import com.leo.iswipe.view.QuickAppGuideView;
import com.leo.iswipe.view.QuickAppSetView;
import com.leo.iswipe.view.applewatch.AreaView;
import com.leo.iswipe.view.applewatch.LockScreenWhiteFloatView;
import com.leo.iswipe.view.applewatch.WhiteFloatView;
import com.leo.iswipe.view.guide.UsageStatsGuideView;
import com.leo.iswipe.view.keyscreen.KeyPosition;
import com.leo.iswipe.view.panel.ComposerHolder;
import com.leo.iswipe.view.panel.LockScreenToastView;
import com.leo.iswipe.view.panel.MainViewHolder;
import com.leo.iswipe.view.panel.PanelContainer;
import com.leo.iswipe.view.panel.WindowView;

/**
 * One helper per process. The private constructor stores only the context, the WindowManager and
 * the shared area listeners, so nothing can be shown until init has built the LayoutParams.
 */
public final class FloatWindowHelper {
	/**
	 * Created lazily by getInstance and never reset, so the context passed on the first call is
	 * the one every later call uses.
	 */
	private static FloatWindowHelper instance;

	/**
	 * Holds a stored y coordinate. After initLayoutParams it is the white dot's saved y, because
	 * that block runs after initCenterParams; a lone initCenterParams call leaves the lock-screen
	 * dot's saved y.
	 */
	public static int lastY;
	/**
	 * Set to true whenever onAreaTouched handles a gesture while not disabled; nothing in this
	 * class sets it back.
	 */
	public static boolean gestureTriggered;
	/**
	 * onHomePressed sets this to true whenever it closes a showing panel.
	 */
	public static boolean homeFlag = true;
	/**
	 * While true, onAreaTouched ignores gestures and tryOpenPanel returns without opening the
	 * panel.
	 */
	public static boolean disabled = false;
	public static boolean guidePending = false;
	/**
	 * openMainScreen posts the quick app guide only while this is 0.
	 */
	public static int guideState = 0;
	public static int counter = 0;
	/**
	 * Guard that lets openMainScreen start one opening at a time. It is set there and cleared by
	 * showMainView when adding the panel fails.
	 */
	public static boolean mainCreating = false;
	/**
	 * While false, onScreenChanged skips AreaTouchListenerTask. This is separate from
	 * QuickGestureManager's notifyEnabled, which tryCreateAreas reads.
	 */
	public static boolean notifyEnabled = true;

	Context context;
	WindowManager windowManager;

	private GlobalBroadcastListener globalReceiver;

	/**
	 * Params for the eight edge areas, replaced by initLayoutParams each time the size setting
	 * changes. The left set is anchored to the left edge and the right set to the right edge.
	 */
	private WindowManager.LayoutParams leftBottomParams;
	private WindowManager.LayoutParams leftCenterParams;
	private WindowManager.LayoutParams leftTopParams;
	private WindowManager.LayoutParams leftCenterCenterParams;
	private WindowManager.LayoutParams rightBottomParams;
	private WindowManager.LayoutParams rightCenterParams;
	private WindowManager.LayoutParams rightTopParams;
	private WindowManager.LayoutParams rightCenterCenterParams;
	/**
	 * Full-screen and toast params for the lock-screen composer and lock toast, built alongside
	 * the area params.
	 */
	private WindowManager.LayoutParams lockComposerParams;
	private WindowManager.LayoutParams lockToastParams;
	/**
	 * Rebuilt by initCenterParams from the saved lock-screen coordinate; showLockScreenWhiteFloat
	 * rebuilds it if it is still null.
	 */
	WindowManager.LayoutParams lockParams;
	/**
	 * Shared by several guides. Each guide shown assigns fresh params here, so the field holds the
	 * params of whichever guide was shown last.
	 */
	private WindowManager.LayoutParams overlayParams;
	private WindowManager.LayoutParams mainViewParams;

	/**
	 * A null field lets showWindow create that area. A non-null field means the area exists,
	 * whether it is added or waiting for AddAreaViewTask after a delayed removal.
	 */
	private AreaView leftBottomArea;
	private AreaView leftCenterArea;
	private AreaView leftTopArea;
	private AreaView leftCenterCenterArea;
	private AreaView rightBottomArea;
	private AreaView rightCenterArea;
	private AreaView rightTopArea;
	private AreaView rightCenterCenterArea;

	/**
	 * A 2 dp gap that showMessagePop keeps between the white dot and the bubble.
	 */
	int screenMargin;
	/**
	 * Size factor for the edge areas, derived from the saved seek-bar progress in
	 * initLayoutParams.
	 */
	public float floatScale;
	/**
	 * Set to true by onAreaTouched on every area touch, including while disabled.
	 */
	boolean tagTouched = false;
	/**
	 * Public flag; this class never reads or writes it.
	 */
	public boolean pendingRemove = false;
	int stateLeft = 1;
	int stateRight = 2;

	LockScreenWhiteFloatView lockWhiteFloatView;
	WhiteFloatView whiteFloatView;
	WindowManager.LayoutParams whiteFloatParams;

	MainViewHolder mainViewHolder;
	private QuickAppGuideView quickAppGuideView;
	private ComposerHolder composerHolder;
	private LockScreenToastView lockToastView;

	/**
	 * Reused across messages until removeMessagePop drops it; its isPoping flag says whether it is
	 * in the window.
	 */
	MessagePopView messagePopView;
	WindowManager.LayoutParams messagePopParams;
	/**
	 * The bubble's auto-hide timer. showMessagePop replaces it on each message and
	 * removeMessagePop cancels it.
	 */
	CountDownTimer closeTimer;
	NewAlertDialog disturbDialog;

	WindowView quickAppSuccessView;
	View quickAppTipView;
	WindowView openMainGuideView;
	ImageView gestureHandView;
	ImageView gestureArrowView;
	AnimatorSet guideAnimator;
	View slideGuideView;
	WindowView notificationGuideView;
	WindowView noticeGuideView;
	WindowView fullGuideView;
	UsageStatsGuideView usageStatsGuideView;
	MainActionCallback floatActivity;
	private LastestAppGuideView lastestAppGuideView;
	private FiveStarGradeGuideView fiveStarGuideView;
	private QuickAppSetView quickAppSetView;
	private View guideNotificationView;

	private boolean guideFlag;
	private int guideCount;
	/**
	 * Vertical positions derived in initLayoutParams from the screen height, status bar, dot width
	 * and grass height; showWhiteFloatGrass uses them to place a dot that grows grass.
	 */
	public int whiteFloatOffsetY;
	public int grassY;
	private int grassTopY;

	private final int typePriorityPhone;
	private final int typePhone;
	private final int flagsWhiteFloat;
	private final int flagsArea;

	/**
	 * A FloatMessageHandler bound to this helper; according to the doc of showNewMessage,
	 * intercepted messages reach the helper through it.
	 */
	Handler handler;
	/**
	 * Holds the last value given to onScreenChanged, which isScreenLocked returns.
	 */
	private boolean screenLocked;
	/**
	 * While false, removeQuickAppSuccessTip refuses to remove the tip. QUICK_APP_SUCCESS_TIP
	 * clears it and enableTipClose sets it again.
	 */
	boolean tipClosable;
	private boolean adFlag;

	/**
	 * A single listener object shared by every area, which setAreaTouchEnabled swaps in and out.
	 */
	private AreaTouchListener touchListener;
	private AreaClickListener areaGestureListener;

	private FloatWindowHelper(Context context) {
		// Only fields and listeners are set up here. The LayoutParams stay null until init calls
		// initLayoutParams.
		screenMargin = DensityUtils.dpToPx(context, 2.0F);
		guideCount = 0;
		whiteFloatOffsetY = 0;
		grassY = 0;
		grassTopY = 0;
		typePriorityPhone = 2007;
		typePhone = 2002;
		flagsWhiteFloat = 131112;
		flagsArea = 131368;
		// The handler is given this helper so the messages it receives can reach the helper's
		// methods.
		handler = new FloatMessageHandler(this);
		screenLocked = false;
		tipClosable = true;
		adFlag = false;
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		touchListener = new AreaTouchListener(this);
		areaGestureListener = new AreaClickHandler(this);
	}

	/**
	 * Lets removeQuickAppSuccessTip take the tip down again after
	 * showWindow(QUICK_APP_SUCCESS_TIP) cleared tipClosable. It always returns true.
	 */
	static boolean enableTipClose(FloatWindowHelper helper) {
		helper.tipClosable = true;
		return true;
	}

	/**
	 * Once the reference is dropped, isQuickAppSuccessTipShowing returns false and
	 * removeQuickAppSuccessTip does nothing. It always returns null.
	 */
	static WindowView clearQuickAppSuccessView(FloatWindowHelper helper) {
		helper.quickAppSuccessView = null;
		return null;
	}

	/**
	 * Dropping the reference lets the next USAGE_STATS_OPEN_GUIDE show inflate a new guide, since
	 * showWindow creates it only while the field is null. It always returns null.
	 */
	static UsageStatsGuideView clearUsageStatsGuideView(FloatWindowHelper helper) {
		helper.usageStatsGuideView = null;
		return null;
	}

	/**
	 * Replaces every LayoutParams object using the saved size, the screen size and the saved dot
	 * coordinates. Views already in the window keep their old params until updateViewLayout passes
	 * the new ones, as updateAreaSize does for the areas.
	 */
	private void initLayoutParams() {
		AppPreferences instances = AppPreferences.getInstance(context);
		int progress = instances.getDialogSeekbarProgress();

		// Maps seek-bar progress linearly onto the scale: 0 gives 0.5, 15 gives 1.0 and 30 gives
		// 1.5. The float division keeps fractions, so 7 gives about 0.733.
		floatScale = 0.5f + ((float) progress / 30);

		Resources resources = context.getResources();
		leftBottomParams = new WindowManager.LayoutParams();
		leftBottomParams.width = (int) (resources.getDimensionPixelSize(R.dimen.left_bottom_bottom_width) * floatScale);
		leftBottomParams.height = (int) (resources.getDimensionPixelSize(R.dimen.left_bottom_bottom_height) * floatScale);
		leftBottomParams.gravity = Gravity.LEFT | Gravity.TOP;
		leftBottomParams.x = 0;
		// With TOP gravity, y counts from the top edge. y is the short screen side minus this
		// area's scaled height, so a short side of 1080 and a height of 100 give 980.
		leftBottomParams.y = DeviceUtils.getShortSide(context) - leftBottomParams.height;
		leftBottomParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		leftBottomParams.format = PixelFormat.RGBA_8888;
		leftBottomParams.flags = 131368;

		resources = context.getResources();
		leftCenterParams = new WindowManager.LayoutParams();
		leftCenterParams.width = (int) (resources.getDimensionPixelSize(R.dimen.left_bottom_center_width) * floatScale);
		leftCenterParams.height = (int) (resources.getDimensionPixelSize(R.dimen.left_bottom_center_height) * floatScale);
		leftCenterParams.gravity = Gravity.LEFT | Gravity.TOP;
		leftCenterParams.x = 0;
		// Stacks above the bottom area. It subtracts the bottom height, scaled again from the
		// resource rather than read from leftBottomParams, and then its own height; 1080, 100 and
		// 150 give 830.
		leftCenterParams.y = DeviceUtils.getShortSide(context) - (int) (resources.getDimensionPixelSize(R.dimen.left_bottom_bottom_height) * floatScale) - leftCenterParams.height;
		leftCenterParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		leftCenterParams.format = PixelFormat.RGBA_8888;
		leftCenterParams.flags = 131368;

		resources = context.getResources();
		leftTopParams = new WindowManager.LayoutParams();
		leftTopParams.width = (int) (resources.getDimensionPixelSize(R.dimen.left_bottom_top_width) * floatScale);
		leftTopParams.height = (int) (resources.getDimensionPixelSize(R.dimen.left_bottom_top_height) * floatScale);
		leftTopParams.gravity = Gravity.LEFT | Gravity.TOP;
		leftTopParams.x = 0;
		// Stacks above both lower areas. Their raw heights are summed before scaling and
		// truncation, so the result can differ by a pixel from subtracting the two stored heights;
		// 1080, 100, 150 and 200 give 630.
		leftTopParams.y = DeviceUtils.getShortSide(context) - (int) ((resources.getDimensionPixelSize(R.dimen.left_bottom_center_height) + resources.getDimensionPixelSize(R.dimen.left_bottom_bottom_height)) * floatScale) - leftTopParams.height;
		leftTopParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		leftTopParams.format = PixelFormat.RGBA_8888;
		leftTopParams.flags = 131368;

		resources = context.getResources();
		leftCenterCenterParams = new WindowManager.LayoutParams();
		leftCenterCenterParams.width = (int) (resources.getDimensionPixelSize(R.dimen.left_center_center_width) * floatScale);
		leftCenterCenterParams.height = (int) (resources.getDimensionPixelSize(R.dimen.left_center_center_height) * floatScale);
		leftCenterCenterParams.gravity = Gravity.LEFT | Gravity.TOP;
		leftCenterCenterParams.x = 0;
		// Subtracts the already truncated centre and bottom heights plus its own height. With
		// 1080, 150, 100 and 120 it gives 710.
		leftCenterCenterParams.y = DeviceUtils.getShortSide(context) - leftCenterCenterParams.height - leftCenterParams.height - leftBottomParams.height;
		leftCenterCenterParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		leftCenterCenterParams.format = PixelFormat.RGBA_8888;
		leftCenterCenterParams.flags = 131368;

		resources = context.getResources();
		rightBottomParams = new WindowManager.LayoutParams();
		rightBottomParams.width = (int) (resources.getDimensionPixelSize(R.dimen.right_bottom_bottom_width) * floatScale);
		rightBottomParams.height = (int) (resources.getDimensionPixelSize(R.dimen.right_bottom_bottom_height) * floatScale);
		// RIGHT gravity makes x count from the right edge, so x = 0 pins the right-side areas
		// there. Their y values follow the same stacking as the left side.
		rightBottomParams.gravity = Gravity.RIGHT | Gravity.TOP;
		rightBottomParams.x = 0;
		rightBottomParams.y = DeviceUtils.getShortSide(context) - rightBottomParams.height;
		rightBottomParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		rightBottomParams.format = PixelFormat.RGBA_8888;
		rightBottomParams.flags = 131368;

		resources = context.getResources();
		rightCenterParams = new WindowManager.LayoutParams();
		rightCenterParams.width = (int) (resources.getDimensionPixelSize(R.dimen.right_bottom_center_width) * floatScale);
		rightCenterParams.height = (int) (resources.getDimensionPixelSize(R.dimen.right_bottom_center_height) * floatScale);
		rightCenterParams.gravity = Gravity.RIGHT | Gravity.TOP;
		rightCenterParams.x = 0;
		rightCenterParams.y = DeviceUtils.getShortSide(context) - (int) (resources.getDimensionPixelSize(R.dimen.right_bottom_bottom_height) * floatScale) - rightCenterParams.height;
		rightCenterParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		rightCenterParams.format = PixelFormat.RGBA_8888;
		rightCenterParams.flags = 131368;

		resources = context.getResources();
		rightTopParams = new WindowManager.LayoutParams();
		rightTopParams.width = (int) (resources.getDimensionPixelSize(R.dimen.right_bottom_top_width) * floatScale);
		rightTopParams.height = (int) (resources.getDimensionPixelSize(R.dimen.right_bottom_top_height) * floatScale);
		rightTopParams.gravity = Gravity.RIGHT | Gravity.TOP;
		rightTopParams.x = 0;
		// Same stacking as leftTopParams, built from the right-side dimensions.
		rightTopParams.y = DeviceUtils.getShortSide(context) - (int) ((resources.getDimensionPixelSize(R.dimen.right_bottom_center_height) + resources.getDimensionPixelSize(R.dimen.right_bottom_bottom_height)) * floatScale) - rightTopParams.height;
		rightTopParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		rightTopParams.format = PixelFormat.RGBA_8888;
		rightTopParams.flags = 131368;

		resources = context.getResources();
		rightCenterCenterParams = new WindowManager.LayoutParams();
		rightCenterCenterParams.width = (int) (resources.getDimensionPixelSize(R.dimen.right_center_center_width) * floatScale);
		rightCenterCenterParams.height = (int) (resources.getDimensionPixelSize(R.dimen.right_center_center_height) * floatScale);
		rightCenterCenterParams.gravity = Gravity.RIGHT | Gravity.TOP;
		rightCenterCenterParams.x = 0;
		rightCenterCenterParams.y = DeviceUtils.getShortSide(context) - rightCenterCenterParams.height - rightCenterParams.height - rightBottomParams.height;
		rightCenterCenterParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		rightCenterCenterParams.format = PixelFormat.RGBA_8888;
		rightCenterCenterParams.flags = 131368;

		// Full-screen params for the lock-screen composer. They use the same window type and flag
		// value as the lock dot and the lock toast.
		lockComposerParams = new WindowManager.LayoutParams();
		lockComposerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		lockComposerParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		lockComposerParams.gravity = Gravity.LEFT | Gravity.TOP;
		lockComposerParams.x = 0;
		lockComposerParams.y = 0;
		lockComposerParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		lockComposerParams.format = PixelFormat.RGBA_8888;
		lockComposerParams.flags = 40;

		lockToastParams = new WindowManager.LayoutParams();
		lockToastParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		lockToastParams.height = (int) context.getResources().getDimension(R.dimen.lockscreen_toast_h);
		lockToastParams.gravity = Gravity.LEFT | Gravity.TOP;
		lockToastParams.x = 0;
		// The toast sits a quarter of the short side from the top, so 1080 gives y = 270.
		lockToastParams.y = DeviceUtils.getShortSide(context) / 4;
		lockToastParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		lockToastParams.format = PixelFormat.RGBA_8888;
		lockToastParams.flags = 40;

		// This runs before the white-dot block, so the white dot's write to lastY is the value
		// left after init.
		initCenterParams();

		whiteFloatParams = new WindowManager.LayoutParams();
		whiteFloatParams.gravity = Gravity.LEFT | Gravity.TOP;
		whiteFloatParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		whiteFloatParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		AppPreferences appPreferences = AppPreferences.getInstance(context);
		int[] xy = appPreferences.getWhiteFloatCoordinate();
		FloatWindowHelper.lastY = xy[1];
		// A stored x of 0 counts as unset. The dot goes to the left edge at half the screen height
		// plus params.height, which still holds WRAP_CONTENT (-2), so a 1920 px screen gives y =
		// 958, and that spot is saved. Any other x restores both saved values.
		if (xy[0] == 0) {
			FloatWindowHelper.this.whiteFloatParams.x = 0;
			FloatWindowHelper.this.whiteFloatParams.y = (DeviceUtils.getScreenSize(context).y / 2) + FloatWindowHelper.this.whiteFloatParams.height;
			appPreferences.saveWhiteFloatCoordinate(FloatWindowHelper.this.whiteFloatParams.x, FloatWindowHelper.this.whiteFloatParams.y);
		} else {
			FloatWindowHelper.this.whiteFloatParams.x = xy[0];
			FloatWindowHelper.this.whiteFloatParams.y = xy[1];
		}
		whiteFloatParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		whiteFloatParams.format = PixelFormat.RGBA_8888;
		whiteFloatParams.flags = 131112;

		mainViewParams = new WindowManager.LayoutParams();
		mainViewParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mainViewParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		mainViewParams.gravity = Gravity.LEFT | Gravity.TOP;
		mainViewParams.x = 0;
		mainViewParams.y = 0;
		mainViewParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		mainViewParams.format = PixelFormat.RGBA_8888;
		mainViewParams.flags = 16779264;
		// whiteFloatOffsetY is minus half the height left after the status bar and the dot width.
		// A 1920 screen, a 60 status bar and a 120 dot give -870; grass of 200 then gives grassY =
		// -770 and grassTopY = -710.
		int statusBarHeight = DeviceUtils.getStatusBarHeight();
		int whiteFloatWidth = context.getResources().getDimensionPixelSize(R.dimen.quick_white_float_width);
		int grassHeight = context.getResources().getDimensionPixelSize(R.dimen.white_float_grass_height);
		int screenHeight = DeviceUtils.getScreenSize(context).y;
		whiteFloatOffsetY = -((screenHeight - statusBarHeight - whiteFloatWidth) / 2);
		grassY = whiteFloatOffsetY + grassHeight / 2;
		grassTopY = whiteFloatOffsetY + grassHeight / 2 + whiteFloatWidth / 2;
	}

	/**
	 * Builds lockParams from the saved lock-screen coordinate. A stored x of 0 keeps the dot at x
	 * = 0; any other x moves it to the long screen side. The stored y is used unchanged and also
	 * copied to lastY.
	 */
	final void initCenterParams() {
		lockParams = new WindowManager.LayoutParams();
		lockParams.gravity = Gravity.LEFT | Gravity.TOP;
		lockParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lockParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		int[] xy = AppPreferences.getInstance(context).getLockScreenFloatCoordinate();
		FloatWindowHelper.lastY = xy[1];
		if (xy[0] == 0) {
			lockParams.x = 0;
			lockParams.y = xy[1];
		} else {
			lockParams.x = DeviceUtils.getLongSide(context);
			lockParams.y = xy[1];
		}
		lockParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		lockParams.format = PixelFormat.RGBA_8888;
		lockParams.flags = 40;
	}

	/**
	 * Synchronized lazy creation. The context passed on the first call is kept, and later
	 * arguments are ignored.
	 */
	public static synchronized FloatWindowHelper getInstance(Context context) {
		if (instance == null) {
			instance = new FloatWindowHelper(context);
		}
		return instance;
	}

	/**
	 * Shows the shared full-screen guide with the given icon, texts and button actions, and does
	 * nothing if a full guide already exists. Before the window is added, the panel container, if
	 * there is one, is told to hold its view on lost focus.
	 */
	private void showFullGuide(int ID, int titleRes, int contentRes,
			int leftTextRes, int rightTextRes, View.OnClickListener leftOnClick,
			View.OnClickListener rightOnClick) {
		if (fullGuideView == null) {
			overlayParams = createOverlayParams();
			fullGuideView = (WindowView) View.inflate(context,
					R.layout.notification_full_guide, null);
			if (mainViewHolder != null && mainViewHolder.getPanelContainer() != null) {
				PanelContainer panelContainer = mainViewHolder.getPanelContainer();
				if (panelContainer != null)
					panelContainer.setHoldViewOnLostFocus(true);
			}
			windowManager.addView(fullGuideView, overlayParams);
			try {
				fullGuideView.setWindowViewEvent(new PanelDismissListener(this));
				ImageView iconV = (ImageView) fullGuideView
						.findViewById(R.id.fg_icon);
				TextView titleV = (TextView) fullGuideView
						.findViewById(R.id.fg_title);
				TextView contentV = (TextView) fullGuideView
						.findViewById(R.id.fg_content);
				TextView leftBtn = (TextView) fullGuideView
						.findViewById(R.id.fg_left_btn);
				TextView rightBtn = (TextView) fullGuideView
						.findViewById(R.id.fg_right_btn);
				// Both buttons get wrappers that also receive this helper, not the caller's
				// listeners directly.
				leftBtn.setOnClickListener(new ClickDelegate(this, leftOnClick));
				rightBtn.setOnClickListener(new ClickWithSelectListener(this, rightOnClick));
				iconV.setImageResource(ID);
				titleV.setText(context.getString(titleRes));
				leftBtn.setText(context.getString(leftTextRes));
				rightBtn.setText(context.getString(rightTextRes));
				// A contentRes of 0 means no content text, so the content view is hidden instead
				// of being filled from a string resource.
				if (contentRes == 0) {
					contentV.setVisibility(View.GONE);
				} else {
					contentV.setText(context.getString(contentRes));
				}
			} catch (Exception e) {
				noticeGuideView = null;
				e.printStackTrace();
			}
		}
	}

	// handles a gesture on one of the edge areas
	static void onAreaTouched(FloatWindowHelper helper, View view) {
		// The touch is recorded even while disabled; only an enabled helper goes on to open the
		// panel.
		helper.tagTouched = true;
		if (!disabled) {
			GuideType tag = (GuideType) view.getTag();
			gestureTriggered = true;
			QuickGestureManager manager = QuickGestureManager.getInstance(ISwipeApplication.getInstance());
			// Left-edge and right-edge tags run the same steps: clear the unread tip if any unread
			// flag is set, then open the panel. They differ only in the side stored afterwards: -2
			// or -1 on the left, 2 or 1 on the right, with magnitude 2 for the centre-centre
			// areas. Any other tag opens nothing.
			if (tag != GuideType.LEFT_BOTTOM_FLAG && tag != GuideType.LEFT_CENTER_FLAG && tag != GuideType.LEFT_TOP_FLAG
					&& tag != GuideType.LEFT_CENTER_CENTER_FLAG) {
				if (tag == GuideType.RIGHT_BOTTOM_FLAG || tag == GuideType.RIGHT_CENTER_FLAG || tag == GuideType.RIGHT_TOP_FLAG
						|| tag == GuideType.RIGHT_CENTER_CENTER_FLAG) {
					if (manager.hasUnreadMessage || manager.hasUnreadCall || manager.hasUnreadSms) {
						AppPreferences.getInstance(ISwipeApplication.getInstance()).clearUnreadTip();
					}
					ISwipeApplication.getInstance();
					// triggerSide is written only after tryOpenPanel returns, so code run
					// synchronously during opening still sees the previous side.
					helper.tryOpenPanel();
					if (tag == GuideType.RIGHT_CENTER_CENTER_FLAG) {
						QuickGestureManager.getInstance(ISwipeApplication.getInstance()).triggerSide = 2;
					} else {
						QuickGestureManager.getInstance(ISwipeApplication.getInstance()).triggerSide = 1;
					}
				}
			} else {
				if (manager.hasUnreadMessage || manager.hasUnreadCall || manager.hasUnreadSms) {
					AppPreferences.getInstance(ISwipeApplication.getInstance()).clearUnreadTip();
				}
				ISwipeApplication.getInstance();
				helper.tryOpenPanel();
				if (tag == GuideType.LEFT_CENTER_CENTER_FLAG) {
					QuickGestureManager.getInstance(ISwipeApplication.getInstance()).triggerSide = -2;
				} else {
					QuickGestureManager.getInstance(ISwipeApplication.getInstance()).triggerSide = -1;
				}
			}
			// The first handled gesture marks the sliding tip and posts TriggerTypeChangeEvent;
			// after that the preference is set and this step is skipped.
			if (!AppPreferences.getInstance(ISwipeApplication.getInstance()).isQuickFirstSlidingTip()) {
				AppPreferences.getInstance(ISwipeApplication.getInstance()).markQuickFirstSlidingTip();
				LeoEventBus.getDefaultBus().post(new TriggerTypeChangeEvent());
			}
		}
	}

	// shows a new message as a bubble next to the white dot, or grows the grass tip
	static void showMessagePop(FloatWindowHelper helper, BaseMessage message) {
		// Nothing happens unless the dot is in the window, the latest-app guide is hidden,
		// isControlling reports false and strength mode is on.
		AppPreferences prefs = AppPreferences.getInstance(helper.context);
		if (helper.whiteFloatView != null && helper.whiteFloatView.mAddinWindowManager && !LastestAppGuideView.isLastestGuideShowing
				&& !helper.whiteFloatView.isControlling() && prefs.isStrengthMode()) {
			WhiteFloatView.isShowingMessage = true;
			// With all-message notification on, a bubble is placed beside the dot. Otherwise the
			// dot only grows its grass tip through showWhiteFloatGrass.
			if (prefs.isNotifyAllMessagesEnabled()) {
				// The params are built once and reused until removeMessagePop clears them; for
				// each message only gravity, position and animation change.
				if (helper.messagePopParams == null) {
					int popWidth = helper.context.getResources()
							.getDimensionPixelSize(R.dimen.quick_message_float_width);
					int popHeight = helper.context.getResources()
							.getDimensionPixelSize(R.dimen.quick_message_float_height);
					helper.messagePopParams = new WindowManager.LayoutParams();
					helper.messagePopParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
					helper.messagePopParams.format = PixelFormat.RGBA_8888;
					helper.messagePopParams.flags = 40;
					helper.messagePopParams.width = popWidth;
					helper.messagePopParams.height = popHeight;
				}
				// A dot with x above 0 counts as the right side and anchors the bubble to the
				// right; x of 0 anchors it to the left.
				if (helper.whiteFloatParams.x > 0) {
					helper.messagePopParams.gravity = Gravity.RIGHT;
				} else {
					helper.messagePopParams.gravity = Gravity.LEFT;
				}
				// x places the bubble beyond the dot by its width plus the 2 dp margin. y follows
				// the dot, shifted by half the grass height while grass shows, which matches the
				// half-height shift in showWhiteFloatGrass.
				helper.messagePopParams.x = helper.whiteFloatView.getSelfWidth() + helper.screenMargin;
				if (helper.whiteFloatView.hasGrowGrass()) {
					helper.messagePopParams.y = helper.whiteFloatParams.y + helper.whiteFloatView.getGrassHeight() / 2;
				} else {
					helper.messagePopParams.y = helper.whiteFloatParams.y;
				}
				// The bubble view is inflated once and reused. Because of that, a message whose
				// type is not handled below keeps the icon, texts and click action of the previous
				// one.
				if (helper.messagePopView == null) {
					helper.messagePopView = (MessagePopView) ((LayoutInflater) helper.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.message_pop_view, null);
					helper.messagePopView.setOnCloseClickListener(new BubbleCloseListener(helper));
				}
				// App notifications open their own PendingIntent when the bubble is clicked.
				if (message instanceof AppNotifyMessage) {
					AppNotifyMessage notifyMessage = (AppNotifyMessage) message;
					helper.messagePopView.setAppIcon(notifyMessage.icon);
					helper.messagePopView.setMessageCome(notifyMessage.title);
					helper.messagePopView.setMessageContent(notifyMessage.content);
					PendingIntent pendingIntent = notifyMessage.pendingIntent;
					helper.messagePopView.setOnClickListener(new PendingIntentClickListener(helper, pendingIntent));
				} else if (message instanceof SmsMessage) {
					SmsMessage smsMessage = (SmsMessage) message;
					helper.messagePopView.setAppIcon(smsMessage.icon);
					// The SMS heading uses the contact name, falling back to the phone number when
					// the name is null or empty.
					if (!TextUtils.isEmpty(smsMessage.contactName)) {
						helper.messagePopView.setMessageCome(smsMessage.contactName);
					} else {
						helper.messagePopView.setMessageCome(smsMessage.phoneNumber);
					}
					helper.messagePopView.setMessageContent(smsMessage.content);
					helper.messagePopView.setOnClickListener(new ContactClickListener(helper, smsMessage));
				} else if (message instanceof CallMessage) {
					CallMessage callMessage = (CallMessage) message;
					helper.messagePopView.setAppIcon(callMessage.icon);
					// For calls the title is the heading, and the caller's name, or the number
					// when the name is empty, becomes the content.
					helper.messagePopView.setMessageCome(callMessage.title);
					if (!TextUtils.isEmpty(callMessage.contactName)) {
						helper.messagePopView.setMessageContent(callMessage.contactName);
					} else {
						helper.messagePopView.setMessageContent(callMessage.phoneNumber);
					}
					helper.messagePopView.setOnClickListener(new MessageClickListener(helper, callMessage));
				}
				// Picks where the arrow points. If half the screen height minus |y| is below half
				// the bubble height, the arrow goes to the bottom for y above 0 and to the top
				// otherwise; in all other cases it goes to the centre. Grass adds its height to
				// that distance only when y is below 0. For example, screen 1920, bubble 200 and y
				// = 900 give 60 < 100, so a right-side dot gets RIGHT_BOTTOM.
				int halfScreenHeight = DeviceUtils.getScreenSize(helper.context).y / 2;
				int halfPopHeight = helper.messagePopParams.height / 2;
				int distanceToEdge = halfScreenHeight - Math.abs(helper.whiteFloatParams.y);
				if (helper.whiteFloatParams.x > 0) {
					if ((helper.whiteFloatParams.y < 0 && helper.whiteFloatView.hasGrowGrass() ? distanceToEdge + helper.whiteFloatView.getGrassHeight() : distanceToEdge) < halfPopHeight) {
						if (helper.whiteFloatParams.y > 0) {
							helper.messagePopView.setBackGround(PopArrowPosition.RIGHT_BOTTOM);
							helper.messagePopParams.windowAnimations = R.style.right_bottom_message_pop_animation;
						} else {
							helper.messagePopView.setBackGround(PopArrowPosition.RIGHT_TOP);
							helper.messagePopParams.windowAnimations = R.style.right_top_message_pop_animation;
						}
					} else {
						helper.messagePopView.setBackGround(PopArrowPosition.RIGHT_CENTER);
						helper.messagePopParams.windowAnimations = R.style.right_center_message_pop_animation;
					}
				} else if ((helper.whiteFloatParams.y < 0 && helper.whiteFloatView.hasGrowGrass() ? distanceToEdge + helper.whiteFloatView.getGrassHeight() : distanceToEdge) < halfPopHeight) {
					if (helper.whiteFloatParams.y > 0) {
						helper.messagePopView.setBackGround(PopArrowPosition.LEFT_BOTTOM);
						helper.messagePopParams.windowAnimations = R.style.left_bottom_message_pop_animation;
					} else {
						helper.messagePopView.setBackGround(PopArrowPosition.LEFT_TOP);
						helper.messagePopParams.windowAnimations = R.style.left_top_message_pop_animation;
					}
				} else {
					helper.messagePopView.setBackGround(PopArrowPosition.LEFT_CENTER);
					helper.messagePopParams.windowAnimations = R.style.left_center_message_pop_animation;
				}
				// isPoping says whether the bubble is already in the window. A second message only
				// moves and restyles it instead of adding it twice.
				if (helper.messagePopView.isPoping) {
					helper.windowManager.updateViewLayout(helper.messagePopView, helper.messagePopParams);
					Logger.logDebug("FloatWindowHelper", " updateViewLayout pop");
				} else {
					helper.windowManager.addView(helper.messagePopView, helper.messagePopParams);
					helper.messagePopView.isPoping = true;
					Logger.logDebug("FloatWindowHelper", " addView pop");
				}
				// Each message restarts the auto-hide timer, so the countdown always runs from the
				// latest message.
				if (helper.closeTimer != null) {
					helper.closeTimer.cancel();
					helper.closeTimer = null;
				}
				helper.closeTimer = new AutoHideTimer(helper);
				helper.closeTimer.start();
				Analytics.logEvent(helper.context, "new_message_show", "bubble_show");
			} else {
				helper.showWhiteFloatGrass();
			}
		}
	}

	/**
	 * Static entry point that clears whichever area field holds this view.
	 */
	static void clearAreaViewFor(FloatWindowHelper helper, AreaView view) {
		helper.clearAreaView(view);
	}

	/**
	 * Compares by identity and nulls only the field that matches, which lets showWindow build that
	 * area again. An unknown view changes nothing.
	 */
	private void clearAreaView(AreaView view) {
		if (view == this.leftBottomArea)
			leftBottomArea = null;
		else if (view == this.leftCenterArea)
			leftCenterArea = null;
		else if (view == this.leftTopArea)
			leftTopArea = null;
		else if (view == this.leftCenterCenterArea)
			leftCenterCenterArea = null;
		else if (view == this.rightBottomArea)
			rightBottomArea = null;
		else if (view == this.rightCenterArea)
			rightCenterArea = null;
		else if (view == this.rightTopArea)
			rightTopArea = null;
		else if (view == this.rightCenterCenterArea)
			rightCenterCenterArea = null;
	}

	/**
	 * Acts only on a view that is still in the window. With ignoreAnim the field is kept and
	 * AddAreaViewTask is scheduled 1000 ms later, so showWindow still treats the area as existing
	 * until then. Without it the field is cleared at once and the area can be recreated.
	 */
	final void removeAreaView(AreaView view, boolean ignoreAnim) {
		if (view != null && view.mAddinWindowManager) {
			windowManager.removeView(view);
			view.mAddinWindowManager = false;
			if (ignoreAnim) {
				AsyncExecutor.runOnMainThreadDelayed(new AddAreaViewTask(this, view), 1000L);
			} else
				clearAreaView(view);
			Logger.logDebug("FloatWindowHelper", "removeSwipWindow");
		}
	}

	/**
	 * Does nothing while strength mode is off or the panel is in the window. The dot is inflated
	 * once and given this helper, its params, the last-app listener and the current unread count.
	 * Later calls only re-add it when it is not already in the window.
	 */
	private synchronized void showWhiteFloat() {// 创建 小白点
		if (AppPreferences.getInstance(context).isStrengthMode() && !isMainShowing()) {
			if (whiteFloatView == null) {
				Logger.logDebug("FloatWindowHelper", "创建小白点");
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				whiteFloatView = (WhiteFloatView) inflater.inflate(R.layout.white_float_view, null);
				whiteFloatView.setResource(this, whiteFloatParams, context, new LastAppListener(this), windowManager);
				whiteFloatView.setMessageCountText(AppPreferences.getInstance(context).getUnreadMessageCount());
			}
			if (!whiteFloatView.mAddinWindowManager) {
				try {
					windowManager.addView(whiteFloatView, whiteFloatParams);
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelper", "创建小白点失败" + e.getMessage());
				}
			} else {
				Logger.logDebug("FloatWindowHelper", "小白点以及存在啦");
			}
		}
	}

	/**
	 * Adds the full-screen panel, inflating it on first use. If adding fails, it tries to remove
	 * any half-added window, then drops the holder and clears mainCreating so a later
	 * openMainScreen starts over.
	 */
	private void showMainView() {
		if (mainViewHolder == null) {
			Logger.logDebug("FloatWindowHelpermain", "创建主界面");
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mainViewHolder = (MainViewHolder) inflater.inflate(R.layout.main_view_holder_layout, null);
			try {
				windowManager.addView(mainViewHolder, mainViewParams);
				mainViewHolder.mAddinWindowManager = true;
			} catch (Exception e) {
				Logger.logDebug("FloatWindowHelpermain", "创建主界面失败1" + e.getMessage());
				try {
					windowManager.removeView(mainViewHolder);
				} catch (Exception e2) {
					mainViewHolder = null;
					mainCreating = false;
					e2.printStackTrace();
				}
				mainViewHolder = null;
				mainCreating = false;
			}
		} else {
			if (!mainViewHolder.mAddinWindowManager) {
				try {
					windowManager.addView(mainViewHolder, mainViewParams);
					mainViewHolder.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelpermain", "创建主界面失败2" + e.getMessage());
					try {
						windowManager.removeView(mainViewHolder);
					} catch (Exception e2) {
						mainViewHolder = null;
						mainCreating = false;
						e2.printStackTrace();
					}
					mainViewHolder = null;
					mainCreating = false;
				}
			}
			Logger.logDebug("FloatWindowHelpermain", "创建主界面已经存在啦");
		}
	}

	/**
	 * Returns a fresh full-screen, centred params object. Each guide gets its own, so setting
	 * screenOrientation for one guide leaves the others unchanged.
	 */
	private static WindowManager.LayoutParams createOverlayParams() {
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		return layoutParams;
	}

	/**
	 * Takes the dot and its bubble out of the window but keeps the view object, so showWhiteFloat
	 * re-adds the same instance later.
	 */
	final void removeWhiteFloat() {
		if (whiteFloatView != null) {
			if (whiteFloatView.mAddinWindowManager) {
				try {
					windowManager.removeView(whiteFloatView);
				} catch (Exception e) {
					e.printStackTrace();
				}
				removeMessagePop();
			}
			Logger.logDebug("FloatWindowHelper", "removeWhiteFloatView");
		}
	}

	/**
	 * Opening the panel is blocked while disabled.
	 */
	final void tryOpenPanel() {
		if (disabled)
			return;
		openMainScreen();
	}

	/**
	 * Returns true only when a bubble was in the window and removing it succeeded. The view,
	 * params and timer are all dropped, so the next message builds them again.
	 */
	final boolean removeMessagePop() {
		if (messagePopView != null && messagePopView.isPoping) {
			try {
				windowManager.removeView(messagePopView);
				messagePopView = null;
				messagePopParams = null;
				if (closeTimer != null) {
					closeTimer.cancel();
					closeTimer = null;
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Grows grass by replacing the dot. Its y is reduced by half the grass height, or set to
	 * grassY when y is at or below grassTopY; the old view is removed and showWhiteFloat inflates
	 * a new one at that y. For example, grass of 200 at y = 300 gives y = 200.
	 */
	final void showWhiteFloatGrass() {
		// 抻出这个小草
		if (whiteFloatView == null || whiteFloatParams == null) {
			return;
		}
		if (!whiteFloatView.mAddinWindowManager)
			return;
		try {
			if (!whiteFloatView.hasGrowGrass()) {
				int height = whiteFloatView.getGrassHeight();
				if (whiteFloatParams.y <= grassTopY) {
					whiteFloatParams.y = grassY;
				} else {
					whiteFloatParams.y = whiteFloatParams.y - height / 2;
				}
				windowManager.removeView(whiteFloatView);
				whiteFloatView = null;
				// If showWhiteFloat declines (strength mode off or panel showing), whiteFloatView
				// stays null. The next call then throws, and the catch clears isShowingMessage.
				showWhiteFloat();
			}
			whiteFloatView.showGrassTip(true);
			// RemoveFloatViewTask is posted on the dot view to run 300 ms after the tip appears.
			whiteFloatView.postDelayed(new RemoveFloatViewTask(this), 300L);
			Analytics.logEvent(context, "new_message_show", "cute_point_show");
		} catch (Exception e) {
			WhiteFloatView.isShowingMessage = false;
		}
	}

	/***
	 * 透明度渐变动画
	 */
	private static void fadeIn(View view) {
		// One-second fade from transparent to opaque. A view Animation on a window's root view
		// never plays (no parent draws it), so the alpha property is animated.
		view.setAlpha(0.0F);
		// setDuration returns the ViewPropertyAnimator, which starts on its own on the next frame.
		view.animate().alpha(1.0F).setDuration(1000L);
	}

	/**
	 * Delayed-re-add variant of removal: removeAreaView with ignoreAnim keeps the field.
	 */
	static void removeAreaViewWithDelay(FloatWindowHelper helper, AreaView view) {
		helper.removeAreaView(view, true);
	}

	static void showLockScreenWhiteFloat(FloatWindowHelper helper) {
		// Acts only with the lock-screen switch on, in three cases. Without a view, one is
		// inflated and added. A view that is not in the window is re-added, with lockParams
		// rebuilt if missing. A view already added is moved to the saved coordinate. A failed add
		// drops the view so the next call inflates a new one.
		if (AppPreferences.getInstance(helper.context).isLockScreenSwitchOn()) {
			if (helper.lockWhiteFloatView == null) {
				Logger.logDebug("FloatWindowHelper", "创建琐屏小白点");
				helper.lockWhiteFloatView = (LockScreenWhiteFloatView) ((LayoutInflater) helper.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.lockscreen_whitepoint, null);
				helper.lockWhiteFloatView.setWhiteFloatParams(helper.lockParams);
				try {
					helper.windowManager.addView(helper.lockWhiteFloatView, helper.lockParams);
					helper.lockWhiteFloatView.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelper", "创建琐屏小白点失败" + e.getMessage());
					helper.lockWhiteFloatView = null;
				}
			} else if (!helper.lockWhiteFloatView.mAddinWindowManager) {
				try {
					if (helper.lockParams == null) {
						helper.initCenterParams();
					}
					helper.windowManager.addView(helper.lockWhiteFloatView, helper.lockParams);
					helper.lockWhiteFloatView.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelper", "创建琐屏小白点失败" + e.getMessage());
					helper.lockWhiteFloatView = null;
				}
			} else if (helper.lockWhiteFloatView != null) {
				if (helper.lockParams != null) {
					int[] xy = AppPreferences.getInstance(helper.context).getLockScreenFloatCoordinate();
					// Here the saved x is applied directly, whereas initCenterParams maps it to 0
					// or the long side.
					helper.lockParams.x = xy[0];
					helper.lockParams.y = xy[1];
					helper.windowManager.updateViewLayout(helper.lockWhiteFloatView, helper.lockParams);
				}
				Logger.logDebug("FloatWindowHelper", "琐屏小白点以及存在啦 ");
			}
		}
	}

	static void onUnreadChanged(FloatWindowHelper helper) {
		Logger.logDebug("FloatWindowHelper", "on unread change");
		// Any unread change removes both the grass and the bubble through hideMessage.
		helper.hideMessage();
	}

	static WindowView clearNotificationGuideView(FloatWindowHelper helper) {
		helper.notificationGuideView = null;
		return null;
	}

	static WindowView clearOpenMainGuideView(FloatWindowHelper helper) {
		helper.openMainGuideView = null;
		return null;
	}

	static View clearSlideGuideView(FloatWindowHelper helper) {
		helper.slideGuideView = null;
		return null;
	}

	static ImageView clearGestureHandView(FloatWindowHelper helper) {
		helper.gestureHandView = null;
		return null;
	}

	static ImageView clearGestureArrowView(FloatWindowHelper helper) {
		helper.gestureArrowView = null;
		return null;
	}

	static void onWhiteDotClicked(FloatWindowHelper helper) {
		// The click is handled only when the panel is absent or idle (not opening or closing), and
		// never while the boost screen is showing.
		if ((helper.mainViewHolder == null || !helper.mainViewHolder.isOpeningOrClosing()) && !HomeBoostActivity.isShowing) {
			Context context = helper.context;
			Logger.logDebug("ddmskl", "点击了小白点");
			// With an activity callback set and the panel content loaded, the click goes to the
			// callback and none of the steps below run.
			if (helper.floatActivity != null && helper.mainViewHolder != null && helper.mainViewHolder.isHaveLoadedContent()) {
				helper.floatActivity.onPrimaryAction();
			} else {
				if (helper.whiteFloatView != null) {
					// A running luminescence animation, started by startWhiteDotLuminescence, is
					// stopped and the static dot image restored. The slide tip is then dismissed
					// in preferences.
					Drawable whiteDotBackground = helper.whiteFloatView.getWhiteDotBackground();
					if (whiteDotBackground instanceof AnimationDrawable) {
						((AnimationDrawable) whiteDotBackground).stop();
						helper.whiteFloatView.isWhiteDotRotating = false;
						helper.whiteFloatView.setWhiteDotBackground(R.drawable.gesture_white_point);
						AppPreferences.getInstance(context).dismissWhiteDotSlideTip();
					}
				}
				// With the panel showing, a click first removes grown grass. Only when there is no
				// grass does it close the panel, and only if the panel content has loaded.
				if (helper.isMainShowing()) {
					if (AppPreferences.getInstance(helper.context).isStrengthMode() && helper.whiteFloatView != null && helper.whiteFloatView.hasGrowGrass()) {
						helper.hideMessage();
						Analytics.logEvent(helper.context, "new message", "cute point_click");
					} else {
						if (helper.mainViewHolder.isHaveLoadedContent()) {
							helper.mainViewHolder.showCloseAnim();
						}
						Analytics.logEvent(helper.context, "home", "home_close_point");
					}
				} else {
					int whiteFloatX = helper.whiteFloatParams.x;
					helper.openMainScreen();
					Analytics.logEvent(helper.context, "open_swifty", "point");
				}
				// Every click that reaches this branch is recorded, whichever of the cases above
				// ran.
				GuideHelper.recordWhiteDotClick(helper.context);
			}
			Analytics.logEvent(helper.context, "point", "click_point");
		}
	}

	static WindowView clearNoticeGuideView(FloatWindowHelper helper) {
		// Lets the next OPEN_NOTICE_GUIDE_INWHITE_APPS show inflate a new guide. It always returns
		// null.
		helper.noticeGuideView = null;
		return null;
	}

	static WindowView clearFullGuideView(FloatWindowHelper helper) {
		// Lets the next showFullGuide build a new full guide, since it returns early while this
		// field is set. It always returns null.
		helper.fullGuideView = null;
		return null;
	}

	/**
	 * The field is checked here; the removal itself runs later on the main thread through the
	 * posted task.
	 */
	public void removeNoticeGuide() {
		if (noticeGuideView != null) {
			try {
				AsyncExecutor.runOnMainThread(new RemoveMainViewTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts the removal to the main thread only when a full guide exists.
	 */
	public void removeFullGuide() {
		if (fullGuideView != null) {
			try {
				AsyncExecutor.runOnMainThread(new RemoveFloatViewTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public MainActionCallback getFloatActivity() {
		return floatActivity;
	}

	public void clearFloatActivity() {
		floatActivity = null;
	}

	/**
	 * Acts only on a dot that is in the window.
	 */
	public void lightWhiteDot() {
		if (whiteFloatView != null && whiteFloatView.mAddinWindowManager) {
			whiteFloatView.lightWhiteDot();
		}
	}

	/**
	 * Refused while tipClosable is false, which lasts from a QUICK_APP_SUCCESS_TIP show until
	 * enableTipClose runs. The guide-showing flag is cleared before the removal is posted.
	 */
	public void removeQuickAppSuccessTip() {
		if (quickAppSuccessView != null && tipClosable) {
			try {
				GuideHelper.setGuideShowing(false);
				AsyncExecutor.runOnMainThread(new RemoveQuickAppViewTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isQuickAppSuccessTipShowing() {
		return quickAppSuccessView != null;
	}

	/**
	 * Uses the full-screen panel params. mAddinWindowManager is set before addView; if adding
	 * fails, the catch tries removeView and drops the view.
	 */
	public void showQuickAppGuide() {
		if (quickAppGuideView == null) {
			Logger.logDebug("FloatWindowHelpermain", "add mquickappguiview");
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			quickAppGuideView = (QuickAppGuideView) inflater.inflate(R.layout.quickapp_guide_layout, null);
			try {
				quickAppGuideView.mAddinWindowManager = true;
				windowManager.addView(quickAppGuideView, mainViewParams);
				quickAppGuideView.showOpenAnim();
			} catch (Exception e) {
				Logger.logDebug("FloatWindowHelpermain", "add mquickappguiview faild" + e.getMessage());
				try {
					windowManager.removeView(quickAppGuideView);
				} catch (Exception e2) {
					quickAppGuideView = null;
					e2.printStackTrace();
				}
				quickAppGuideView = null;
			}
		} else {
			if (!quickAppGuideView.mAddinWindowManager) {
				try {
					quickAppGuideView.mAddinWindowManager = true;
					windowManager.addView(quickAppGuideView, mainViewParams);
					quickAppGuideView.showOpenAnim();
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelpermain", "add mquickappguiview faild" + e.getMessage());
					try {
						windowManager.removeView(quickAppGuideView);
					} catch (Exception e2) {
						quickAppGuideView = null;
						e2.printStackTrace();
					}
					quickAppGuideView = null;
				}
			}
			Logger.logDebug("FloatWindowHelpermain", "mquickappguiview existed");
		}
	}

	/**
	 * Removes the guide from the window but keeps the object, which refreshQuickApp and
	 * closeQuickAppGuide go on using.
	 */
	public synchronized void removeQuickAppGuide() {
		if (quickAppGuideView == null) {
			Logger.logInfo("FloatWindowHelper", "quickappguideview is not create");
		} else if (quickAppGuideView.mAddinWindowManager) {
			try {
				quickAppGuideView.clearFocus();
				windowManager.removeView(quickAppGuideView);
				quickAppGuideView.mAddinWindowManager = false;
				Logger.logDebug("FloatWindowHelper", "close guideview success");
			} catch (Exception e) {
				Logger.logInfo("FloatWindowHelper", "close guideview faild");
			}
		} else {
			Logger.logInfo("FloatWindowHelper", "close guideview success");
		}
	}

	public void postAddQuickAppGuide() {
		// Posts AddQuickAppGuideViewTask to the main thread with no delay.
		AsyncExecutor.runOnMainThreadDelayed(new AddQuickAppGuideViewTask(this), 0L);
	}

	public synchronized void removeQuickAppTip() {
		if (quickAppTipView == null) {
			Logger.logInfo("FloatWindowHelper", "quickappguideview is not create");
		} else {
			try {
				// quickAppTipView is cleared only after removeView succeeds.
				windowManager.removeView(quickAppTipView);
				quickAppTipView = null;
				Logger.logDebug("FloatWindowHelper", "close guideview success");
			} catch (Exception e) {
				Logger.logInfo("FloatWindowHelper", "close guideview faild");
			}
		}
	}

	public boolean isQuickAppTipShowing() {
		return quickAppTipView != null;
	}

	/**
	 * The guide-showing flag is cleared only after a successful removal.
	 */
	public void removeLastestAppGuide() {
		try {
			if (lastestAppGuideView != null) {
				windowManager.removeView(lastestAppGuideView);
				lastestAppGuideView = null;
				GuideHelper.setGuideShowing(false);
			}
		} catch (Exception e) {
			Logger.logError("FloatWindowHelper", e.getMessage());
		}
	}

	public void startQuickAppGuideWave() {
		if (quickAppGuideView != null) {
			quickAppGuideView.waveAnimation();
		}
	}

	public void stopQuickAppGuideWave() {
		if (quickAppGuideView != null) {
			quickAppGuideView.stopWaveAnimation();
		}
	}

	/**
	 * Tries the store app first, using an explicit component and a market URI, when the app is
	 * installed and the device brand is not the one excluded (a null brand passes). If that is
	 * skipped or startActivity throws, it opens the store's web page with whatever app handles it.
	 * Both intents carry FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
	 * from a non-activity context.
	 */
	public void openGooglePlay() {
		boolean opened = false;
		String brand = Build.BRAND;
		if (AppUtils.isPackageInstalled(context, "com.android.vending") &&
				(brand == null ||
				(brand != null && !brand.equalsIgnoreCase("sony")))) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse("market://details?id=com.leo.iswipe"));
				intent.setComponent(new ComponentName("com.android.vending",
						"com.google.android.finsky.activities.MainActivity"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
				opened = true;
			} catch (Exception e) {}
		}
		if (!opened) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.leo.iswipe"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
			} catch (Exception e) {}
		}
	}

	public void removeFiveStarGuide() {
		try {
			if (fiveStarGuideView != null) {
				windowManager.removeView(fiveStarGuideView);
				fiveStarGuideView = null;
				GuideHelper.setGuideShowing(false);
			}
		} catch (Exception e) {
			Logger.logError("FloatWindowHelper", e.getMessage());
		}
	}

	public void removeQuickAppSetView() {
		try {
			if (quickAppSetView != null) {
				windowManager.removeView(quickAppSetView);
				quickAppSetView = null;
			}
		} catch (Exception e) {
			Logger.logError("FloatWindowHelper", e.getMessage());
		}
	}

	public ComposerHolder getComposerHolder() {
		return composerHolder;
	}

	public boolean isGuideFlag() {
		return guideFlag;
	}

	public boolean isAdFlag() {
		return adFlag;
	}

	public void removeTouchViewAdver() {
		// Runs only while the network is unavailable.
		if (mainViewHolder != null && !NetworkUtil.isNetworkAvailable(context)) {
			mainViewHolder.removeTouchViewAdver();
		}
	}

	/**
	 * Uses the activity callback when one is set. Otherwise it plays the panel's close animation
	 * if the panel exists.
	 */
	public void closePanel() {
		if (floatActivity == null) {
			if (mainViewHolder != null) {
				mainViewHolder.showCloseAnim();
			}
		} else {
			floatActivity.onPrimaryAction();
		}
	}

	public void removeUsageStatsGuide() {
		if (usageStatsGuideView == null) {
			return;
		}
		// The removal is posted only while the guide reports that it is showing.
		if (usageStatsGuideView.mIsShowingGuide) {
			try {
				AsyncExecutor.runOnMainThread(new RemoveLockViewTask(this));
			} catch (Exception e) {
				Logger.logError("FloatWindowHelper", e.getMessage());
			}
		}
	}

	/**
	 * Must run before any window is shown, because it builds every LayoutParams. The broadcast
	 * listener object is created once and reused on later calls.
	 */
	public void init() {
		initLayoutParams();
		if (globalReceiver == null) {
			globalReceiver = new SystemBroadcastReceiver(this);
		}
		LeoGlobalBroadcast.registerListener(globalReceiver);
	}

	/**
	 * Saves the new size, rebuilds all params and relays out only the areas now in the window; the
	 * others use the new params when showWindow next adds them. A value of 30 scales every area by
	 * 1.5.
	 */
	public void updateAreaSize(int value) {
		AppPreferences appPreferences = AppPreferences.getInstance(context);
		appPreferences.setDialogSeekbarProgress(value);

		initLayoutParams();
		if (leftBottomArea != null && leftBottomArea.mAddinWindowManager) {
			windowManager.updateViewLayout(leftBottomArea, leftBottomParams);
		}
		if (leftCenterArea != null && leftCenterArea.mAddinWindowManager) {
			windowManager.updateViewLayout(leftCenterArea, leftCenterParams);
		}
		if (leftTopArea != null && leftTopArea.mAddinWindowManager) {
			windowManager.updateViewLayout(leftTopArea, leftTopParams);
		}
		if (leftCenterCenterArea != null && leftCenterCenterArea.mAddinWindowManager) {
			windowManager.updateViewLayout(leftCenterCenterArea, leftCenterCenterParams);
		}

		if (rightBottomArea != null && rightBottomArea.mAddinWindowManager) {
			windowManager.updateViewLayout(rightBottomArea, rightBottomParams);
		}
		if (rightCenterArea != null && rightCenterArea.mAddinWindowManager) {
			windowManager.updateViewLayout(rightCenterArea, rightCenterParams);
		}
		if (rightTopArea != null && rightTopArea.mAddinWindowManager) {
			windowManager.updateViewLayout(rightTopArea, rightTopParams);
		}
		if (rightCenterCenterArea != null && rightCenterCenterArea.mAddinWindowManager) {
			windowManager.updateViewLayout(rightCenterCenterArea, rightCenterCenterParams);
		}
	}

	public void onQuickAppSelected(View view) {
		// The clicked view's tag must hold an AppInfo2. The success screen opens only for the
		// first successful choice, and only for a non-empty package whose icon can be resolved.
		AppInfo2 appInfo2 = (AppInfo2) view.getTag();
		AsyncExecutor.runOnMainThread(new ResetQuickStartViewTask(this, view));
		// getInstance returns this same helper, so this is an ordinary call on it.
		getInstance(context).refreshQuickApp(appInfo2.packageName);
		if (!AppPreferences.getInstance(context).isQuickStartSetSuccess()
				&& appInfo2.packageName != null && !appInfo2.packageName.equals("") && AppUtils.getAppIcon(appInfo2.packageName, context) != null) {
			Intent intent = new Intent(context, QuickStartAppSuccessActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}

		// A null or empty package counts as closing the picker: it is logged that way and success
		// is not marked.
		if (appInfo2.packageName != null && !appInfo2.packageName.equals("")) {
			Analytics.logEvent(context, "quick_app", "quick_app_setting_suc");
			Analytics.logEvent(context, "quick_app_name", appInfo2.packageName);
			AppPreferences.getInstance(context).markQuickStartSetSuccess();// 标记快速设置成功
		} else {
			Analytics.logEvent(context, "quick_app_setting", "quick_app_close");
		}
	}

	public void setFloatActivity(MainActionCallback activity) {
		this.floatActivity = activity;
	}

	/**
	 * Creates or re-adds the window for one GuideType. Most cases skip creation while their field
	 * is set, so a window is rebuilt only after its removal path clears the field. A failed
	 * addView usually clears the field again.
	 */
	public void showWindow(GuideType flag) {
		switch (flag) {
		case OPEN_NOTIFICATION_GUIDE: // 创建通知权限引导浮层
			if (notificationGuideView == null) {
				overlayParams = createOverlayParams();
				notificationGuideView = (WindowView) View.inflate(context, R.layout.activity_notification_authority_tip, null);
				notificationGuideView.setOnTouchListener(new NotificationGuideTouchListener(this));
				try {
					windowManager.addView(notificationGuideView, overlayParams);
					notificationGuideView.setWindowViewEvent(new NotificationGuideTouchListener(this));
					fadeIn(notificationGuideView);// 淡入显示
				} catch (Exception e) {
					notificationGuideView = null;
					e.printStackTrace();
				}
			}
			// Marked on every call, also when the guide already existed or failed to be added.
			AppPreferences.getInstance(context).markActiveSysSent();
			break;
		case OPEN_MAINVIEW_GUIDE:
			if (openMainGuideView == null) {
				overlayParams = createOverlayParams();
				openMainGuideView = (WindowView) View.inflate(context, R.layout.touch_openmainview, null);
				try {
					windowManager.addView(openMainGuideView, overlayParams);
					openMainGuideView.setWindowViewEvent(new AppListAdapter(this));
					gestureHandView = (ImageView) openMainGuideView.findViewById(R.id.gesture_handIV);
					gestureArrowView = (ImageView) openMainGuideView.findViewById(R.id.gesture_arrowIV);
					slideGuideView = openMainGuideView.findViewById(R.id.fl_slide_guide);
					fadeIn(slideGuideView);

					gestureHandView.setVisibility(View.VISIBLE);
					gestureArrowView.setVisibility(View.VISIBLE);

					// The animator set is built on first use and restarted on later shows. Over 2
					// s the hand fades in and moves to (270, 300) and back. The arrow stays hidden
					// for the first half, then fades in while sliding 100 dp in negative x and y.
					// Every part repeats without end.
					if (guideAnimator == null) {

						gestureHandView.clearAnimation();
						gestureArrowView.clearAnimation();
						guideAnimator = new AnimatorSet();
						PropertyAnimator anim = PropertyAnimator.ofFloat(gestureHandView, "alpha", new float[] { 0f, 1f, 1f });
						anim.setDuration(2000L);
						anim.setRepeatCount(-1);

						PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX",
								new float[] { 0f, 270f, 0f });
						PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY",
								new float[] { 0f, 300f, 0f });
						PropertyAnimator tran = PropertyAnimator.ofPropertyValuesHolder(gestureHandView,
								new PropertyValuesHolder[] { pvhX, pvhY });
						tran.setRepeatCount(-1);
						tran.setInterpolator(new AccelerateDecelerateInterpolator());
						tran.setDuration(2000L);

						PropertyAnimator arrowAnim = PropertyAnimator.ofFloat(gestureArrowView, "alpha", new float[] { 0f, 0f, 1f });
						arrowAnim.setDuration(2000L);
						arrowAnim.setRepeatCount(-1);
						float size = DensityUtils.dpToPx(context, 100.0F);
						PropertyValuesHolder arrowX = PropertyValuesHolder.ofFloat("translationX",
								new float[] { 0f, 0f, -size });
						PropertyValuesHolder arrowY = PropertyValuesHolder.ofFloat("translationY",
								new float[] { 0f, 0f, -size });
						PropertyAnimator arrowTran = PropertyAnimator.ofPropertyValuesHolder(gestureArrowView,
								new PropertyValuesHolder[] { arrowX, arrowY });
						arrowTran.setDuration(2000L);
						arrowTran.setRepeatCount(-1);
						guideAnimator.playTogether(tran, anim, arrowAnim, arrowTran);
					}
					guideAnimator.start();
				} catch (Exception e) {
					openMainGuideView = null;
					e.printStackTrace();
				}
			}
			break;
		case OPEN_NOTICE_GUIDE_INWHITE_APPS:// 显示通知栏权限引导页面
			// Uses a bottom-anchored, wrap-content strip instead of the full-screen overlay. The
			// show event is logged even if adding failed.
			if (noticeGuideView == null) {
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.type = WindowManager.LayoutParams.TYPE_PHONE;
				params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				params.gravity = Gravity.BOTTOM;
				params.format = PixelFormat.RGBA_8888;
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				overlayParams = params;

				noticeGuideView = (WindowView) View.inflate(context, R.layout.notification_guide_floatview, null);
				try {
					windowManager.addView(noticeGuideView, overlayParams);
					noticeGuideView.setWindowViewEvent(new PanelCloseListener(this));
					noticeGuideView.findViewById(R.id.iv_cancle_guide).setOnClickListener(new GuideAnimateClickListener(this));
					noticeGuideView.findViewById(R.id.guide_set).setOnClickListener(new NotificationGuideYesListener(this));
					// windowFlag records which guide this window belongs to.
					noticeGuideView.windowFlag = flag;
					GuideHelper.animateSlide(null, noticeGuideView.findViewById(R.id.anmation_view), context, true);
				} catch (Exception e) {
					noticeGuideView = null;
					e.printStackTrace();
				}
				Analytics.logEvent(context, "guide_notify",
						"guide_notify_app_show");
			}
			break;
		case USAGE_STATS_OPEN_GUIDE:
			if (usageStatsGuideView == null) {
				overlayParams = createOverlayParams();
				usageStatsGuideView = (UsageStatsGuideView) View.inflate(context, R.layout.activity_open_usage_stats_tip, null);
				usageStatsGuideView.setOnTouchListener(new TouchDismissListener(this));
				try {
					windowManager.addView(usageStatsGuideView, overlayParams);
					usageStatsGuideView.setWindowViewEvent(new PanelTouchListener(this));
					fadeIn(usageStatsGuideView);
				} catch (Exception e) {
					usageStatsGuideView = null;
					e.printStackTrace();
				}
			}
			break;

		case AUTO_START_GUIDE:
			// showFullGuide returns early if a full guide already exists, yet windowFlag is still
			// set and the show still logged for that existing guide.
			showFullGuide(R.drawable.atuostart_guide_title,
					R.string.autostart_guide_title,
					R.string.autostart_guide_description,
					R.string.autostart_guide_leftbtn,
					R.string.autostart_guide_right, new LeftClickGuideListener(
							this), new RightClickGuideListener(this));
			if (fullGuideView != null) {
				fullGuideView.windowFlag = flag;
			}
			Analytics.logEvent(context, "run", "run_guide_show");
			break;

		case POWER_SAVE_MODE_FULL_SCREEN_GUIDE:
			showFullGuide(R.drawable.saving_icon,
					R.string.notification_open_power_savemode,
					R.string.dialog_content_save_battey,
					R.string.notification_open_leftbtntx,
					R.string.notification_open_rightbtntx,
					new LowPowerNoListener(this), new LowPowerYesListener(this));
			if (fullGuideView != null) {
				// removeMainView reads this flag: any full guide other than the auto-start one is
				// removed along with the panel.
				fullGuideView.windowFlag = GuideType.POWER_SAVE_MODE_FULL_SCREEN_GUIDE;
			}
			Analytics.logEvent(context, "low power", "lowpower");
			break;
		case FIVE_STAR_GRADE_GUIDE:// 显示五星级引导
			if (fiveStarGuideView == null) {
				fiveStarGuideView = (FiveStarGradeGuideView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
								R.layout.activity_confirm_grade_layout, null);

				overlayParams = createOverlayParams();
				// Full-screen overlay locked to portrait orientation.
				overlayParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

				fiveStarGuideView.setBtnLeftClickListener(new FiveStarClickListener(this));
				fiveStarGuideView.setWindowViewEvent(new ScoreDismissListener(this));
				fiveStarGuideView.setBtnRightLeftClickListener(new ScoreCloseListener(this));
				fiveStarGuideView.setOnLayoutClickListener(new DismissClickListener(this));

				try {
					windowManager.addView(fiveStarGuideView, overlayParams);
				} catch (Exception e) {
					Logger.logError("FloatWindowHelper", e.getMessage());
				}
			}
			break;
		case QUICK_APP_SUCCESS_TIP:// 显示快捷设置成功 弹窗
			// Unlike most guides, this case has no existing-view check, so each call inflates a
			// new tip and overwrites the field. tipClosable goes false first, which keeps
			// removeQuickAppSuccessTip from acting until enableTipClose runs.
			tipClosable = false;
			WindowManager.LayoutParams tipParams = new WindowManager.LayoutParams();
			tipParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			tipParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			tipParams.gravity = Gravity.BOTTOM;
			tipParams.format = PixelFormat.RGBA_8888;
			tipParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			tipParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			quickAppSuccessView = (WindowView) View.inflate(context, R.layout.quick_app_success_tip_view, null);

			try {
				Logger.logInfo("QuickAppTip", "显示底部弹框");
				windowManager.addView(quickAppSuccessView, tipParams);
				TextView closeView = (TextView) quickAppSuccessView.findViewById(R.id.quick_app_suc_close);
				TextView gotoSetView = (TextView) quickAppSuccessView.findViewById(R.id.quick_app_suc_gotoset);
				closeView.setOnClickListener(new FinishClickListener(this));
				gotoSetView.setOnClickListener(new QuickAppSetClickListener(this));
				quickAppSuccessView.setWindowViewEvent(new QuickAppSetPanelListener(this));
				quickAppSuccessView.setOnTouchListener(new QuickAppTouchListener(this));
				quickAppSuccessView.windowFlag = flag;
				GuideHelper.animateSlide(new QuickAppAnimationEndListener(this), quickAppSuccessView.findViewById(R.id.anmation_view_quickapp),
						context, true);
			} catch (Exception e) {
				Logger.logInfo("QuickAppTip", "显示底部弹框异常");
				// On failure the tip is removed if it was added, and the field is cleared in
				// either case.
				try {
					windowManager.removeView(quickAppSuccessView);
					quickAppSuccessView = null;
				} catch (Exception ex) {
					ex.printStackTrace();
					quickAppSuccessView = null;
				}
				e.printStackTrace();
			}
			break;
		case MAIN_FLAG: // 创建主界面
			// Calls showMainView directly, skipping openMainScreen's mainCreating guard and unread
			// clearing.
			showMainView();
			break;
		case QUICK_APP_SET_GUIDE:
			if (quickAppSetView == null) {
				quickAppSetView = (QuickAppSetView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
								R.layout.activity_set_quik_open_appslect, null);
				overlayParams = createOverlayParams();
				overlayParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

				quickAppSetView.setOnIWantItemClickListener(new GridItemClickListener(this));
				quickAppSetView.setWindowViewEvent(new PanelRefreshListener(this));
				quickAppSetView.setOnLayoutClickListener(new PanelRefreshListener(this));
				quickAppSetView.setOnOtherMoreItemClickListener(new AppListItemClickListener(this));

				try {
					windowManager.addView(quickAppSetView, overlayParams);
					quickAppSetView.mAddInWindow = true;
				} catch (Exception e) {
					Logger.logError("FloatWindowHelper", e.getMessage());
				}
			} else if (!quickAppSetView.mAddInWindow) {
				try {
					windowManager.addView(quickAppSetView, overlayParams);
					quickAppSetView.mAddInWindow = true;
				} catch (Exception ex) {
					Logger.logError("FloatWindowHelper", ex.getMessage());
				}
			}
			break;
		case LASTEST_USED_APP_GUIDE:// 创建获取 最近使用应用的引导提示框
			if (lastestAppGuideView == null) {
				lastestAppGuideView = (LastestAppGuideView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.lastest_uesd_app_guide, null);
				overlayParams = createOverlayParams();
				overlayParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

				lastestAppGuideView.setOntryClickListener(new LastAppGuideYesListener(this));
				lastestAppGuideView.setWindowViewEvent(new LastAppGuidePanelListener(this));
				try {
					windowManager.addView(lastestAppGuideView, overlayParams);
				} catch (Exception e) {
					Logger.logError("FloatWindowHelper", e.getMessage());
				}
			}
			break;
		case LEFT_BOTTOM_FLAG:
			// Each area case builds its view only while the field is null and the panel is not in
			// the window. The tag set here is what onAreaTouched reads to choose the side, and all
			// areas share one touch listener and one gesture listener. A failed add clears the
			// field so a later call tries again.
			if (leftBottomArea == null && !isMainShowing()) {
				Logger.logDebug("FloatWindowHelper", "创建左底浮层");
				leftBottomArea = new AreaView(context);
				leftBottomArea.setOnTouchListener(touchListener);
				leftBottomArea.setTag(GuideType.LEFT_BOTTOM_FLAG);
				leftBottomArea.setonAreaViewGestureListener(areaGestureListener);
				leftBottomArea.setGesture();
				try {
					windowManager.addView(leftBottomArea, leftBottomParams);
					leftBottomArea.mAddinWindowManager = true;
				} catch (Exception e) {
					e.printStackTrace();
					Logger.logDebug("FloatWindowHelper", "创建左底浮层失败" + e.getMessage());
					leftBottomArea = null;
				}
			} else {
				Logger.logDebug("FloatWindowHelper", "mLeftBottomView 已经被创建");
			}
			break;
		case LEFT_CENTER_FLAG:
			if (leftCenterArea == null && !isMainShowing()) {
				Logger.logDebug("FloatWindowHelper", "创建左底中浮层");
				leftCenterArea = new AreaView(context);
				leftCenterArea.setOnTouchListener(touchListener);
				leftCenterArea.setTag(GuideType.LEFT_CENTER_FLAG);
				leftCenterArea.setonAreaViewGestureListener(areaGestureListener);
				leftCenterArea.setGesture();
				try {
					windowManager.addView(leftCenterArea, leftCenterParams);
					leftCenterArea.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelper", "创建左底中浮层失败" + e.getMessage());
					leftCenterArea = null;
				}
			} else {
				Logger.logDebug("FloatWindowHelper", "mLeftCenterView 已经被创建");
			}
			break;
		case LEFT_TOP_FLAG:
			if (leftTopArea == null && !isMainShowing()) {
				Logger.logDebug("FloatWindowHelper", "创建左底上浮层");
				leftTopArea = new AreaView(context);
				leftTopArea.setOnTouchListener(touchListener);
				leftTopArea.setTag(GuideType.LEFT_TOP_FLAG);
				leftTopArea.setonAreaViewGestureListener(areaGestureListener);
				leftTopArea.setGesture();
				try {
					windowManager.addView(leftTopArea, leftTopParams);
					leftTopArea.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelper", "创建左底上浮层失败" + e.getMessage());
					leftTopArea = null;
				}
			} else {
				Logger.logInfo("FloatWindowHelper", "createFloatLeftTopWindow 已经被创建");
			}
			break;
		case LEFT_CENTER_CENTER_FLAG:
			if (leftCenterCenterArea == null && !isMainShowing()) {
				Logger.logDebug("FloatWindowHelper", "创建左正中浮层");
				leftCenterCenterArea = new AreaView(context);
				leftCenterCenterArea.setOnTouchListener(touchListener);
				leftCenterCenterArea.setTag(GuideType.LEFT_CENTER_CENTER_FLAG);
				leftCenterCenterArea.setonAreaViewGestureListener(areaGestureListener);
				leftCenterCenterArea.setGesture();
				try {
					windowManager.addView(leftCenterCenterArea, leftCenterCenterParams);
					leftCenterCenterArea.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelper", "创建左正中浮层失败" + e.getMessage());
					leftCenterCenterArea = null;
				}
			} else {
				Logger.logDebug("FloatWindowHelper", "mLeftCenterCenterView 已经被创建");
			}
			break;
		case RIGHT_BOTTOM_FLAG:
			if (rightBottomArea == null && !isMainShowing()) {
				Logger.logDebug("FloatWindowHelper", "创建右底下浮层");
				rightBottomArea = new AreaView(context);
				rightBottomArea.setOnTouchListener(touchListener);
				rightBottomArea.setTag(GuideType.RIGHT_BOTTOM_FLAG);
				rightBottomArea.setonAreaViewGestureListener(areaGestureListener);
				rightBottomArea.setGesture();
				try {
					windowManager.addView(rightBottomArea, rightBottomParams);
					rightBottomArea.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelper", "创建右底下浮层失败" + e.getMessage());
					rightBottomArea = null;
				}
			} else {
				Logger.logInfo("FloatWindowHelper", "createFloatRightBottomWindow 已经被创建");
			}
			break;
		case RIGHT_CENTER_FLAG:
			if (rightCenterArea == null && !isMainShowing()) {
				Logger.logDebug("FloatWindowHelper", "创建右底中浮层");
				rightCenterArea = new AreaView(context);
				rightCenterArea.setOnTouchListener(touchListener);
				rightCenterArea.setTag(GuideType.RIGHT_CENTER_FLAG);
				rightCenterArea.setonAreaViewGestureListener(areaGestureListener);
				rightCenterArea.setGesture();
				try {
					windowManager.addView(rightCenterArea, rightCenterParams);
					rightCenterArea.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelper", "创建右底中浮层失败" + e.getMessage());
					rightCenterArea = null;
				}
			} else {
				Logger.logInfo("FloatWindowHelper", "createFloatRightCenterWindow 已经被创建");
			}
			break;
		case RIGHT_CENTER_CENTER_FLAG:
			if (rightCenterCenterArea == null && !isMainShowing()) {
				Logger.logDebug("FloatWindowHelper", "创建右正中浮层");
				rightCenterCenterArea = new AreaView(context);
				rightCenterCenterArea.setOnTouchListener(touchListener);
				rightCenterCenterArea.setTag(GuideType.RIGHT_CENTER_CENTER_FLAG);
				rightCenterCenterArea.setonAreaViewGestureListener(areaGestureListener);
				rightCenterCenterArea.setGesture();
				try {
					windowManager.addView(rightCenterCenterArea, rightCenterCenterParams);
					rightCenterCenterArea.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logDebug("FloatWindowHelper", "创建右正中浮层失败" + e.getMessage());
					rightCenterCenterArea = null;
				}
			} else {
				Logger.logInfo("FloatWindowHelper", "createFloatRightCenterCenterWindow 已经被创建");
			}
			break;
		case RIGHT_TOP_FLAG:
			if (rightTopArea == null && !isMainShowing()) {
				Logger.logInfo("FloatWindowHelper", "创建右底上浮层");
				rightTopArea = new AreaView(context);
				rightTopArea.setOnTouchListener(touchListener);
				rightTopArea.setTag(GuideType.RIGHT_TOP_FLAG);
				rightTopArea.setonAreaViewGestureListener(areaGestureListener);
				rightTopArea.setGesture();
				try {
					windowManager.addView(rightTopArea, rightTopParams);
					rightTopArea.mAddinWindowManager = true;
				} catch (Exception e) {
					Logger.logInfo("FloatWindowHelper", "创建右底上浮层失败" + e.getMessage());
					rightTopArea = null;
				}
			} else {
				Logger.logInfo("FloatWindowHelper", "createFloatRightTopWindow 已经被创建");
			}
			break;
		case WHITE_DOT:
			// Calls showWhiteFloat directly, without the canCreateWhiteDot check done by
			// tryShowWhiteFloat.
			showWhiteFloat();
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing if the composer is already added. The position picks the layout only when a new
	 * holder is inflated; null and any position not listed fall back to the right-centre layout. A
	 * holder that exists but is not added is re-added with the layout it was built with.
	 */
	public void showComposer(KeyPosition position) {
		int ID = R.layout.composer_layout_r_c;

		Logger.logDebug("FloatWindowHelper", "准备创建锁屏展开View");
		if (composerHolder != null && composerHolder.mAddInWindowManage) {
			Logger.logDebug("FloatWindowHelper", "锁屏展开View已经被创建了，请勿重复创建～～");
			return;
		}
		if (composerHolder == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (position != null) {
				switch (position) {
					case LEFT_TOP:
						ID = R.layout.composer_layout_l_t;
						break;
					case LEFT_CENTER:
						ID = R.layout.composer_layout_l_c;
						break;
					case LEFT_BOTTOM:
						ID = R.layout.composer_layout_l_b;
						break;
					case RIGHT_TOP:
						ID = R.layout.composer_layout_r_t;
						break;
					case RIGHT_BOTTOM:
						ID = R.layout.composer_layout_r_b;
						break;
					default:
						break;
				}
			}

			composerHolder = (ComposerHolder) inflater.inflate(ID, null);
		}
		try {
			windowManager.addView(composerHolder, lockComposerParams);
			composerHolder.mAddInWindowManage = true;
			Analytics.logEvent(context, "lockscreen_tools", "lockscreen_tools_click_open");
		} catch (Exception e) {
			Logger.logDebug("FloatWindowHelper", "准备创建锁屏展开View失败");
			// A failed add drops the holder, so the next call inflates again using the position it
			// is given.
			composerHolder = null;
		}
	}

	public void onSwitchStatusChanged(String tag) {
		// Forwards the switch tag to the panel container; nothing happens if the panel or its
		// container does not exist.
		if (mainViewHolder != null) {
			PanelContainer container = mainViewHolder.getPanelContainer();
			if (container != null) {
				container.onSwitchStatusChanged(tag);
			}
		}
	}

	public void showAreaBackground(boolean showDot) {
		int res;
		// Only existing areas are recoloured; an area created later keeps its default background.
		if (showDot) {
			res = R.color.quick_gesture_switch_setting_show_color;
		} else {
			res = R.color.quick_gesture_switch_setting_hidden_color;
		}
		if (leftBottomArea != null) leftBottomArea.setBackgroundResource(res);
		if (leftCenterArea != null) leftCenterArea.setBackgroundResource(res);
		if (leftCenterCenterArea != null) leftCenterCenterArea.setBackgroundResource(res);
		if (leftTopArea != null) leftTopArea.setBackgroundResource(res);
		if (rightBottomArea != null) rightBottomArea.setBackgroundResource(res);
		if (rightCenterArea != null) rightCenterArea.setBackgroundResource(res);
		if (rightCenterCenterArea != null) rightCenterCenterArea.setBackgroundResource(res);
		if (rightTopArea != null) rightTopArea.setBackgroundResource(res);
	}

	public void removeLockScreenWhiteFloatView() {
		// The view object is kept for re-adding, and the lock composer is removed together with
		// the dot in every case.
		if (lockWhiteFloatView != null) {
			if (lockWhiteFloatView.mAddinWindowManager) {
				try {
					lockWhiteFloatView.mAddinWindowManager = false;
					windowManager.removeView(lockWhiteFloatView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Logger.logDebug("FloatWindowHelper", "removeLockScreenWhiteFloatView");
		}
		removeLockComposer();
	}

	public void notifyPanelDataChange(int currentPage) {
		Logger.logInfo("FloatWindowHelper", "notifyPanelDataChange");
		if (mainViewHolder != null) {
			mainViewHolder.notifyPanelDataChange(currentPage);
		}
	}

	public void startWhiteDotLuminescence(Context context) {
		// Runs only while the slide tip is still needed and the dot is in the window. The drawable
		// must be an AnimationDrawable, and isWhiteDotRotating is what lets onWhiteDotClicked stop
		// it.
		if (!AppPreferences.getInstance(context).isNeedWhiteDotSlideTip()) {
			return;
		}
		if (whiteFloatView == null || !whiteFloatView.mAddinWindowManager)
			return;
		Drawable res = context.getResources().getDrawable(R.drawable.white_dot_luminescence);
		AnimationDrawable anim = (AnimationDrawable) res;
		whiteFloatView.setWhiteDotBackground(anim);
		whiteFloatView.isWhiteDotRotating = true;
		anim.start();
	}

	public void removeWindow(GuideType flag) {
		// Maps a GuideType to its removal. Area removals clear their fields; types not listed here
		// are ignored.
		if (flag == GuideType.LEFT_BOTTOM_FLAG) {
			removeAreaView(leftBottomArea, false);
		} else if (flag == GuideType.LEFT_CENTER_CENTER_FLAG) {
			removeAreaView(leftCenterCenterArea, false);
		} else if (flag == GuideType.LEFT_CENTER_FLAG) {
			removeAreaView(leftCenterArea, false);
		} else if (flag == GuideType.LEFT_TOP_FLAG) {
			removeAreaView(leftTopArea, false);
		} else if (flag == GuideType.RIGHT_BOTTOM_FLAG) {
			removeAreaView(rightBottomArea, false);
		} else if (flag == GuideType.RIGHT_CENTER_CENTER_FLAG) {
			removeAreaView(rightCenterCenterArea, false);
		} else if (flag == GuideType.RIGHT_CENTER_FLAG) {
			removeAreaView(rightCenterArea, false);
		} else if (flag == GuideType.RIGHT_TOP_FLAG) {
			removeAreaView(rightTopArea, false);
		} else if (flag == GuideType.WHITE_DOT) { // 移除小白点
			removeWhiteFloat();
		} else if (flag == GuideType.OPEN_MAINVIEW_GUIDE) {
			removeOpenMainGuide();
		} else if (flag == GuideType.OPEN_NOTIFICATION_GUIDE) {
			removeNotificationGuide();
		} else if (flag == GuideType.OPEN_NOTICE_GUIDE_INWHITE_APPS) {
			removeNoticeGuide();
		} else if (flag == GuideType.LASTEST_USED_APP_GUIDE) {
			removeLastestAppGuide();
		} else if (flag == GuideType.USAGE_STATS_OPEN_GUIDE) {
			removeUsageStatsGuide();
		}
	}

	public void refreshQuickApp(String lastAppPkg) {
		// Saves the package first. If no guide view exists yet, one is inflated only to hold the
		// new app and is not added to the window; showQuickAppGuide adds it later.
		AppPreferences.getInstance(context).setQuickStartAppPkg(lastAppPkg);
		if (quickAppGuideView != null)
			quickAppGuideView.refreshQuickAppView(lastAppPkg);
		else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			quickAppGuideView = (QuickAppGuideView) inflater.inflate(R.layout.quickapp_guide_layout, null);
			quickAppGuideView.refreshQuickAppView(lastAppPkg);
		}
	}

	public void setAreaTouchEnabled(boolean enable) {
		AreaTouchListener listener;

		// false sets a null listener on every existing area so they stop reacting to touches; true
		// restores the shared listener.
		if (enable) {
			listener = touchListener;
		} else {
			listener = null;
		}
		if (leftBottomArea != null) leftBottomArea.setOnTouchListener(listener);
		if (leftCenterArea != null) leftCenterArea.setOnTouchListener(listener);
		if (leftCenterCenterArea != null) leftCenterCenterArea.setOnTouchListener(listener);
		if (leftTopArea != null) leftTopArea.setOnTouchListener(listener);
		if (rightBottomArea != null) rightBottomArea.setOnTouchListener(listener);
		if (rightCenterArea != null) rightCenterArea.setOnTouchListener(listener);
		if (rightCenterCenterArea != null) rightCenterCenterArea.setOnTouchListener(listener);
		if (rightTopArea != null) rightTopArea.setOnTouchListener(listener);
	}

	public void postCloseMainView() {
		AsyncExecutor.runOnMainThread(new CloseMainViewTask(this));
	}

	public void onScreenChanged(boolean off) {
		// The state is stored before the tasks are posted, so isScreenLocked is already current
		// when they run.
		screenLocked = off;
		if (notifyEnabled) {
			AsyncExecutor.runOnMainThread(new AreaTouchListenerTask(this, off));
		}
		AsyncExecutor.runOnMainThread(new AreaClickTask(this, off));
	}

	public void reLayoutOverlay() {
		AsyncExecutor.runOnMainThread(new StatusRefreshTask(this));
	}

	public synchronized void closeQuickAppGuide(boolean anim) {
		if (quickAppGuideView == null) {
			Logger.logInfo("FloatWindowHelper", "quickappguideview is not create");
		} else if (quickAppGuideView.mAddinWindowManager) {
			quickAppGuideView.showCloseAnim(anim);
		} else {
			Logger.logInfo("FloatWindowHelper", "close guideview success");
		}
	}

	public void showAreas() {
		// Goes through the GuideHelper gate; tryCreateAreas on its own builds the areas without
		// it.
		if (!GuideHelper.canCreateFloatView(context)) {
			Logger.logDebug("FloatWindowHelper", "底部出发点　创建被拦截");
			return;
		}
		tryCreateAreas();
	}

	public void setGuideFlag(boolean guideFlag) {
		this.guideFlag = guideFlag;
	}

	public void tryShowWhiteFloat() {
		if (!GuideHelper.canCreateWhiteDot(context)) {
			Logger.logDebug("CreateWhite", "小白点　创建被拦截");
			return;
		}
		showWhiteFloat();
	}

	public void setAdFlag(boolean adFlag) {
		this.adFlag = adFlag;
	}

	public void tryCreateAreas() {
		QuickGestureManager manager = QuickGestureManager.getInstance(context);
		// Each QuickGestureManager switch owns a group: smart switch the three left areas, lock
		// the left centre-centre, shortcut the three right areas and notify the right
		// centre-centre. Areas that already exist are left alone by showWindow.
		if (manager.smartSwitchEnabled) {
			showWindow(GuideType.LEFT_BOTTOM_FLAG);
			showWindow(GuideType.LEFT_CENTER_FLAG);
			showWindow(GuideType.LEFT_TOP_FLAG);
		}
		if (manager.lockEnabled) {
			showWindow(GuideType.LEFT_CENTER_CENTER_FLAG);
		}
		if (manager.shortcutEnabled) {
			showWindow(GuideType.RIGHT_BOTTOM_FLAG);
			showWindow(GuideType.RIGHT_CENTER_FLAG);
			showWindow(GuideType.RIGHT_TOP_FLAG);
		}
		if (manager.notifyEnabled) {
			showWindow(GuideType.RIGHT_CENTER_CENTER_FLAG);
		}
	}

	public void showLockToast() {
		// Mirrors showComposer: it does nothing while the toast is added, reuses a toast that was
		// built but not added, and drops the toast if adding fails.
		if (lockToastView != null && lockToastView.mAddInWindowManage) {
			Logger.logDebug("FloatWindowHelper", "锁屏ToastView已经被创建了，请勿重复创建～～");
			return;
		}
		if (lockToastView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			lockToastView = (LockScreenToastView) inflater.inflate(R.layout.lock_screen_toast_layout, null);
		}
		try {
			windowManager.addView(lockToastView, lockToastParams);
			lockToastView.mAddInWindowManage = true;
		} catch (Exception e) {
			Logger.logDebug("FloatWindowHelper", "准备创建锁屏展开View失败");
			lockToastView = null;
		}
	}

	public void removeLockComposer() {
		Logger.logDebug("FloatWindowHelper", "准备删除锁屏展开View");
		// After a successful removal the lock dot is asked to change its background. Any failure
		// still drops the holder, so the next showComposer inflates a new one.
		if (composerHolder != null && composerHolder.mAddInWindowManage) {
			try {
				windowManager.removeView(composerHolder);
				composerHolder.mAddInWindowManage = false;
				composerHolder = null;
				Analytics.logEvent(context, "lockscreen_tools", "lockscreen_tools_click_quite");
				Logger.logDebug("FloatWindowHelper", "删除锁屏展开View成功");
				if (lockWhiteFloatView != null)
					lockWhiteFloatView.changeBg();
			} catch (Exception e) {
				composerHolder = null;
				Logger.logDebug("FloatWindowHelper", "删除锁屏展开View失败, " + e.getMessage());
			}
		}
	}

	public void removeLockToast() {
		Logger.logDebug("FloatWindowHelper", "准备删除锁屏ToastView");
		if (lockToastView != null && lockToastView.mAddInWindowManage) {
			try {
				windowManager.removeView(lockToastView);
				lockToastView.mAddInWindowManage = false;
				lockToastView = null;
				Logger.logDebug("FloatWindowHelper", "删除锁屏ToastView成功");
			} catch (Exception e) {
				lockToastView = null;
				Logger.logDebug("FloatWindowHelper", "准备删除锁屏ToastView失败, " + e.getMessage());
			}
		}
	}

	/**
	 * Inflates the panel in advance without adding it. isMainShowing stays false, and showMainView
	 * adds this holder on the next opening.
	 */
	public void prepareMainView() {
		if (mainViewHolder == null) {
			Logger.logDebug("FloatWindowHelper", "创建主界面");
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mainViewHolder = (MainViewHolder) inflater.inflate(R.layout.main_view_holder_layout, null);
			mainViewHolder.setLayoutParams(mainViewParams);
			try {
				mainViewHolder.mAddinWindowManager = false;
			} catch (Exception e) {
				Logger.logDebug("FloatWindowHelper", "创建主界面失败" + e.getMessage());
				mainViewHolder = null;
			}
		}
	}

	public void openMainScreen() {
		// A first start sends the user to the splash activity and skips the panel, the guide
		// counting and the mainCreating guard.
		if (AppPreferences.getInstance(context).isFirstStart()) {
			Intent intent = new Intent(context, SplashActivity.class);
			intent.addFlags(268451840);
			context.startActivity(intent);
		} else {
			// mainCreating blocks another opening until it is cleared; this method never clears
			// it.
			if (!mainCreating) {
				mainCreating = true;
				clearUnreadMessages();
				// With the Wi-Fi permission denied on one device model, the panel opens as an
				// activity instead of an overlay window.
				if (PermissionUtils.isWifiPermissionDenied(context) && TextUtils.equals("SM-N7506V", RomUtils.getModel())) {
					Intent intent = new Intent(context, MainActivity.class);
					intent.addFlags(268451840);
					context.startActivity(intent);
					Logger.logDebug("FloatWindowHelper", "not wifi permission");
				} else {
					showMainView();
					AsyncExecutor.executeDelayed(new MainViewShownTask(this), 1000L);
					Logger.logDebug("FloatWindowHelper", "have wifi permission");
				}
				// A notification guide that is still present is handed to NotificationGuideTask
				// 500 ms later.
				if (notificationGuideView != null) {
					AsyncExecutor.runOnMainThreadDelayed(new NotificationGuideTask(this), 500L);
				}
			}
			// guideCount stops at 4, so it equals 3 only once per helper. The counting also runs
			// when mainCreating skipped the opening.
			if (guideCount < 4) {
				guideCount++;
			}
			// on the third opening, show the quick app guide once
			if (guideCount == 3) {
				AppPreferences prefs = AppPreferences.getInstance(context);
				// The guide is posted only if it was never shown, no quick app was set, a package
				// is stored and guideState is 0. Success is marked before posting, so this check
				// fails on any later pass.
				if (!prefs.isQuickStartAppGuideShown() && !prefs.isQuickStartSetSuccess() && !TextUtils.isEmpty(prefs.getQuickStartAppPkg()) && guideState == 0) {
					prefs.markQuickStartSetSuccess();
					postAddQuickAppGuide();
				}
			}
		}
	}

	/**
	 * If removeView throws, the removal is retried through a posted CloseMainViewTask. A full
	 * guide other than the auto-start one is removed along with the panel.
	 */
	public synchronized void removeMainView() {
		if (mainViewHolder == null) {
			Logger.logInfo("FloatWindowHelper", "主界面还未被创建，关闭主界面失败~");
		} else if (mainViewHolder.mAddinWindowManager) {
			try {
				windowManager.removeView(mainViewHolder);
				mainViewHolder.mAddinWindowManager = false;
				if (fullGuideView != null && fullGuideView.windowFlag != GuideType.AUTO_START_GUIDE) {
					removeFullGuide();
				}
				Logger.logDebug("FloatWindowHelper", "关闭主界面成功~");
			} catch (Exception e) {
				postCloseMainView();
				Logger.logInfo("FloatWindowHelper", "关闭主界面失败~");
			}
		} else {
			Logger.logInfo("FloatWindowHelper", "主界面已被创建，但未被加进关闭主界面失败~");
		}
	}

	public void removeAllAreaViews() {
		// Passes false so every field is cleared and tryCreateAreas can rebuild them.
		removeAreaView(leftBottomArea, false);
		removeAreaView(leftCenterArea, false);
		removeAreaView(leftTopArea, false);
		removeAreaView(leftCenterCenterArea, false);
		removeAreaView(rightBottomArea, false);
		removeAreaView(rightCenterArea, false);
		removeAreaView(rightTopArea, false);
		removeAreaView(rightCenterCenterArea, false);
	}

	public boolean isMainShowing() {
		return mainViewHolder != null && mainViewHolder.mAddinWindowManager;
	}

	public boolean isQuickAppGuideShowing() {
		return quickAppGuideView != null && quickAppGuideView.mAddinWindowManager;
	}

	/**
	 * While the dot is controlled, removal is deferred by setting waitingToRemove and returning,
	 * so the bubble stays as well. Otherwise grass is undone by adding half the grass height to y
	 * and recreating the dot, which reverses showWhiteFloatGrass: grass of 200 at y = 200 goes
	 * back to 300. The bubble is removed only with all-message notification on.
	 */
	public void hideMessage() {
		AppPreferences prefs = AppPreferences.getInstance(context);
		try {
			if (whiteFloatView != null) {
				if (whiteFloatView.isControlling()) {
					WhiteFloatView.waitingToRemove = true;
					return;
				}
				if (whiteFloatView.hasGrowGrass()) {
					int grassHeight = whiteFloatView.getGrassHeight();
					WindowManager.LayoutParams params = whiteFloatParams;
					int y = whiteFloatParams.y;
					params.y = grassHeight / 2 + y;
					if (whiteFloatView.mAddinWindowManager) {
						windowManager.removeView(whiteFloatView);
					}
					whiteFloatView = null;
					showWhiteFloat();
					Logger.logDebug("FloatWindowHelper", " 去除草 mWhiteFloatParams.y = " + whiteFloatParams.y);
				}
			}
			if (prefs.isNotifyAllMessagesEnabled()) {
				removeMessagePop();
			}
			WhiteFloatView.isShowingMessage = false;
		} catch (Exception e) {
			Logger.logError("FloatWindowHelper", e.getMessage());
		}
	}

	public void showDisturbDialog() {
		// Builds a new dialog unless one is already showing. The window type is set before show.
		// Each display raises the tip count and resets the cancel count to 0.
		if (disturbDialog == null || !disturbDialog.isShowing()) {
			disturbDialog = new NewAlertDialog(context);
			disturbDialog.findViewById(R.id.fg_title).setVisibility(View.GONE);
			TextView contentV = (TextView) disturbDialog.findViewById(R.id.fg_content);
			contentV.setText(R.string.message_pop_disturb_dialog_content);
			disturbDialog.setIconResource(R.drawable.remind_conflict_dialog);
			disturbDialog.setCanceledOnTouchOutside(true);
			disturbDialog.setLeftText(context.getString(R.string.message_pop_disturb_dialog_left_btn));
			disturbDialog.setRightText(context.getString(R.string.message_pop_disturb_dialog_right_btn));
			disturbDialog.setLeftAction(new DisturbDialogLeftListener(this));
			disturbDialog.setRightAction(new DisturbDialogRightListener(this));
			disturbDialog.getWindow().setType(2003);
			disturbDialog.show();
			AppPreferences.getInstance(context).increaseMessagePopDisturbTipTimes();
			AppPreferences.getInstance(context).setMessagePopDisturbCancelTimes(0);
			Analytics.logEvent(context, "new message", "suggest_show");
		}
	}

	public void removeGuideNotification() {
		try {
			if (guideNotificationView != null) {
				windowManager.removeView(guideNotificationView);
				guideNotificationView = null;
			}
		} catch (Exception ex) {
			Logger.logInfo("FloatWindowHelper", "removeGuideNotification error");
		}
	}

	public void onHomePressed() {
		Logger.logInfo("FloatWindowHelper", "homepressed");

		// Closes a showing panel and sets homeFlag. HomePressedTask is posted 100 ms later only
		// when the content had loaded; every guide and tip is then taken down.
		if (isMainShowing()) {
			if (mainViewHolder != null && mainViewHolder.isHaveLoadedContent()) {
				AsyncExecutor.runOnMainThreadDelayed(new HomePressedTask(this), 100L);
			}
			homeFlag = true;
			mainViewHolder.showCloseAnim();
		}
		removeQuickAppTip();
		removeQuickAppSuccessTip();
		removeNotificationGuide();
		removeNoticeGuide();
		removeFullGuide();

		// On API 23 and later, a showing latest-app guide is removed. If it is not showing, it is
		// scheduled 500 ms later once strength mode is on, it has not been tipped and the extouch
		// guide count is above 1. Older versions only remove it.
		if (Build.VERSION.SDK_INT >= 23) {
			if (LastestAppGuideView.isLastestGuideShowing) {
				removeLastestAppGuide();
			} else {
				AppPreferences prefs = AppPreferences.getInstance(context);
				if (!prefs.isLastestAppGuideTiped() && prefs.isStrengthMode() && prefs.getExtouchGuideTimes() > 1) {
					try {
						AsyncExecutor.runOnMainThreadDelayed(new ShowLastAppGuideTask(this, prefs), 500L);
					} catch (Exception e) {
						// If posting throws, the tipped flag is reset so a later home press can
						// try again.
						prefs.setLastestAppGuideTiped(false);
						Logger.logError("FloatWindowHelper", e.getMessage());
					}
				}
			}
		} else {
			removeLastestAppGuide();
		}
		removeFiveStarGuide();
		removeQuickAppSetView();
		removeUsageStatsGuide();
	}

	public MainViewHolder getMainView() {
		return mainViewHolder;
	}

	public void closeMainScreen() {
		if (mainViewHolder != null) {
			mainViewHolder.showCloseAnim();
		}
	}

	public boolean isScreenLocked() {
		return screenLocked;
	}

	public PanelContainer getPanelContainer() {
		// Returns null when the panel has not been inflated.
		return mainViewHolder == null ? null : mainViewHolder.getPanelContainer();
	}

	public void removeNotificationGuide() {
		if (notificationGuideView != null) {
			try {
				AsyncExecutor.runOnMainThread(new RemoveNotificationGuideTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void removeOpenMainGuide() {
		if (openMainGuideView != null) {
			try {
				AsyncExecutor.runOnMainThread(new RemoveOpenMainGuideTask(this));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Hides the edge areas and the white dot while another overlay takes the screen.
	 */
	public void refreshState() {
		// Area fields are cleared while the dot object is kept, so tryCreateAreas and
		// showWhiteFloat can bring both back.
		removeAllAreaViews();
		removeWhiteFloat();
	}

	/**
	 * An intercepted message, sent by MessageInterceptManager through the handler, is shown as a
	 * bubble or grass on the white dot, whose badge shows the unread count.
	 */
	void showNewMessage(MessageInfo info) {
		// The info must be a MessageRecord. Its fields are copied into an AppNotifyMessage, so
		// showMessagePop gives it the app-notification layout and the pending-intent click. The
		// badge is refreshed from the stored unread count even when no bubble appeared.
		MessageRecord record = (MessageRecord) info;
		AppNotifyMessage message = new AppNotifyMessage();
		message.icon = record.icon;
		message.title = record.title;
		message.content = record.content;
		message.pendingIntent = record.contentIntent;
		showMessagePop(this, message);
		if (whiteFloatView != null) {
			whiteFloatView.setMessageCountText(AppPreferences.getInstance(context).getUnreadMessageCount());
		}
	}

	/**
	 * Opening the panel or the message centre reads the intercepted messages: the unread count,
	 * its flag and the dot's badge are cleared.
	 */
	public void clearUnreadMessages() {
		// openMainScreen also calls this whenever it starts an opening.
		AppPreferences.getInstance(context).clearUnreadTip();
		QuickGestureManager.getInstance(context).hasUnreadMessage = false;
		if (whiteFloatView != null) {
			whiteFloatView.setMessageCountText(0);
		}
	}

	public void scheduleUsageStatsGuide() {
		// Posts to the main thread, where showWindow creates and adds the guide view.
		AsyncExecutor.runOnMainThread(() -> showWindow(GuideType.USAGE_STATS_OPEN_GUIDE));
	}
}
