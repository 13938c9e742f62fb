/*
 * Serves the settings screen for the swipe gesture feature. Clicks on each row reach onClick,
 * which opens a dialog or starts another screen. The dialog listener helpers receive this activity
 * and call back into its package-private methods, such as applySlideAreaChanges, saveSlideTime and
 * the summary updaters, which save choices and refresh the screen. All of these read and write the
 * shared AppPreferences held in settings, which onCreate assigns before anything else uses it.
 * When a mode or area changes, the edge windows and the white dot are shown or removed through
 * FloatWindowHelper. The four edge flags record the settings at the moment the slide area dialog
 * opens, so later changes can be compared against them.
 */
package com.leo.iswipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.activity.appsetting.AboutActivity;
import com.leo.iswipe.autostart.AutoStartChecker;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.eventbus.FirstSlideTriggerEvent;
import com.leo.iswipe.feedback.FeedbackActivity;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.manager.NameComparator;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;
import com.leo.iswipe.ui.ObservableScrollView;
import com.leo.iswipe.ui.dialog.BackPressCallback;
import com.leo.iswipe.ui.dialog.DoubleChoiceDialog;
import com.leo.iswipe.ui.dialog.FreeDisturbDialog;
import com.leo.iswipe.ui.dialog.QuickGestureSeekBarDialog;
import com.leo.iswipe.ui.dialog.SingleDoneDialog;
import com.leo.iswipe.ui.dialog.SlideTimeDialog;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.view.WebLoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BackPressCallback so that the slide time dialog, which receives this activity through
 * setBackCallback, can call onBackConfirmed.
 */
public class HomeSettingActivity extends BaseActivity implements
		View.OnClickListener, BackPressCallback {
	@Override
	public void onClick(View v) {
		// Only the views given this listener in initViews reach this switch, so a new row also
		// needs a setOnClickListener call there.
		switch (v.getId()) {
		case R.id.layout_trigger_type:
			// The trigger dialog is created once and reused, and both check states are reset from
			// preferences each time it opens, so edits that were never saved do not carry over to
			// the next opening.
			if (triggerTypeDialog == null) {
				triggerTypeDialog = new DoubleChoiceDialog(HomeSettingActivity.this);
			}
			triggerTypeDialog.setAreaChecked(settings.isFloatWindows());
			triggerTypeDialog.setWhiteDotChecked(settings.isStrengthMode());
			((TextView)triggerTypeDialog.findViewById(R.id.dlg_right_btn)).setOnClickListener(new HomeSettingSaveClickListener(HomeSettingActivity.this));
			((TextView)triggerTypeDialog.findViewById(R.id.dlg_left_btn)).setOnClickListener(new HomeSettingDialogDismissListener(HomeSettingActivity.this));
			triggerTypeDialog.show();
			Analytics.logEvent(HomeSettingActivity.this, "Setting", "open_way");
			break;
		case R.id.layout_update_checkup:
			Analytics.logEvent(HomeSettingActivity.this, "Setting", "update");
			Analytics.checkUpdate();
			break;
		case R.id.layout_feedback:
			startActivity(new Intent(HomeSettingActivity.this,FeedbackActivity.class));
			Analytics.logEvent(HomeSettingActivity.this, "Setting", "feedback");
			break;
		case R.id.layout_about:
			startActivity(new Intent(HomeSettingActivity.this,AboutActivity.class));
			Analytics.logEvent(HomeSettingActivity.this, "Setting", "about");
			break;
		// Before the dialog is shown, the current state of the four edges is copied into the flag
		// fields, the dialog's listeners are attached, and the overlay is put into a preview
		// state.
		case R.id.layout_slid_area:
			if (slidAreaDialog == null) {
			    slidAreaDialog = new QuickGestureSeekBarDialog(this);
			}
			// These copies are the baseline for applySlideAreaChanges, which only shows or removes
			// the windows of edges whose setting differs from the copy.
			leftFlag = settings.isRadioLeftBottom();
			leftCenterFlag = settings.isRadioLeftCenter();
			rightFlag = settings.isRadioRightBottom();
			rightCenterFlag = settings.isRadioRightCenter();
			slidAreaDialog.initState();
			slidAreaDialog.setTitle(R.string.pg_appmanager_quick_gesture_option_sliding_area_location_title);
			slidAreaDialog.showAreaOptions();
			slidAreaDialog.showSeekBar();
			slidAreaDialog.setSeekProgress(settings.getDialogSeekbarProgress());
			slidAreaDialog.setLeftBottomClickListener(new LeftSideToggleListener(HomeSettingActivity.this));
			slidAreaDialog.setRightBottomClickListener(new RightSideToggleListener(HomeSettingActivity.this));
			slidAreaDialog.setLeftCenterClickListener(new LeftCenterToggleListener(HomeSettingActivity.this));
			slidAreaDialog.setRightCenterClickListener(new RightCenterToggleListener(HomeSettingActivity.this));
			slidAreaDialog.setListener(new HomeSettingConfirmCallback(HomeSettingActivity.this));
			slidAreaDialog.setOnDismissListener(new HomeSettingDismissListener(HomeSettingActivity.this));
			// Lets onStop dismiss this dialog if the page is stopped while it may still be open.
			slidAreaShowing = true;
			slidAreaDialog.setCancelable(true);
			slidAreaDialog.show();
			// While the dialog is open, the white dot is removed, and the area background is shown
			// with area touch turned off. applySlideAreaChanges undoes this by calling
			// tryShowWhiteFloat, hiding the background and turning touch back on.
			FloatWindowHelper manager = FloatWindowHelper.getInstance(this);
            if (settings.isStrengthMode()) {
			    manager.removeWindow(com.leo.iswipe.manager.GuideType.WHITE_DOT);
            }
			if (settings.isFloatWindows()) {
			    manager.showAreaBackground(true);
			    manager.setAreaTouchEnabled(false);
			}
			Analytics.logEvent(HomeSettingActivity.this, "Setting", "area_click");
			break;
		case R.id.layout_allow_slid_time:
            Analytics.logEvent(HomeSettingActivity.this, "Setting", "slidetime_click");
			showSlideTimeDialog();
			break;
		case R.id.layout_quick_start_app:
			startActivity(new Intent(HomeSettingActivity.this, QuickStartAppSettingActivity.class));
			break;
		case R.id.layout_autostart:
			// When the guided flow is supported, it starts AutomaticallyActivity and breaks early,
			// so openAutoStartSettings and the run_setting_click event are skipped on that path.
			if(new AutoStartChecker().isGuideSupported())
			{
	            Intent intent = new Intent(HomeSettingActivity.this,AutomaticallyActivity.class);
	            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
	            startActivity(intent);
	            break;
			}
			new AutoStartChecker().openAutoStartSettings();
			Analytics.logEvent(HomeSettingActivity.this, "run", "run_setting_click");
			break;
		case R.id.setting_ad_lyt:
			Intent skipIt = new Intent(HomeSettingActivity.this, HelpCenterActivity.class);
			skipIt.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_TASK );
			startActivity(skipIt);
			break;
		case R.id.ad_closead_img:
			Analytics.logEvent(HomeSettingActivity.this, "ads", "hot_ads_close");
			break;
		default:
			break;
		}
	}

	private RelativeLayout homeSettingLayout;
	private CommonTitleBar titleBar;
	private LinearLayout triggerTypeLayout;
	private LinearLayout allowSlidTimeLayout;
	private LinearLayout updateCheckupLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout autostartLayout;
	private LinearLayout quickStartAppLayout;
	private LinearLayout aboutLayout;
	private LinearLayout slidAreaLayout;
	private ImageView quickAppIcon;
	private TextView triggerTypeText;
	private TextView checkUpdateText;
	private TextView leftTipsBottomText;
	private TextView rightTipsBottomText;
	private ImageView gestureHandImage;
	private ImageView gestureArrowImage;
	private TextView leftTipsTopText;
	private TextView rightTipsTopText;

	private TextView slidAreaText;
	private LinearLayout adLayout;
	private ImageView adIconImage;
	private ImageView adCloseImage;
	private ImageView adTopImage;
	private TextView adTitleText;
	private ImageView adTwoIcon;
	private TextView adInstallText;
	private TextView adButtonText;
	private View adTopRight;
	private View adContainer;

	/**
	 * Taken from the "from_main_view" intent extra. It chooses the title bar back handling, the
	 * onBackPressed path and the posting of HomeSettingCloseEventRunnable in onResume.
	 */
	private boolean fromMainView;

	/**
	 * Static, so it is shared by all instances. It is true between onResume and onPause and false
	 * otherwise.
	 */
	public static boolean sPageVisible;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("HomeSettingActivity", "onCreate");
		setContentView(R.layout.activity_home_setting);
		Intent intent = getIntent();
		fromMainView = intent.getBooleanExtra("from_main_view", false);
    	fromMainActivity = intent.getBooleanExtra("from_main_activity", false);
    	// settings must be assigned before initViews, because initViews calls
    	// updateSlideAreaSummary and reads the slide time preferences.
    	settings = AppPreferences.getInstance(HomeSettingActivity.this);
        initViews();
	}

	/**
	 * Binds the views, sets the initial texts from preferences and analytics state, and registers
	 * this activity as the click listener for every settings row and for the two ad views.
	 */
	private void initViews() {
		scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
		homeSettingLayout = (RelativeLayout) findViewById(R.id.layout_home_setting);
		GuideHelper
				.setViewBackground(
						homeSettingLayout,
						getResources().getDrawable(R.drawable.app_bg));
		titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
		titleBar.setTitle(R.string.drop_view_set);
		// When opened from the main view, the back arrow gets a listener that receives this
		// activity. Otherwise openBackView gives the title bar its own back handling.
		if (fromMainView) {
			titleBar.setBackViewListener(new HomeSettingGetClickListener(HomeSettingActivity.this));
		} else {
			titleBar.openBackView();
		}
		triggerTypeLayout = (LinearLayout) findViewById(R.id.layout_trigger_type);
		triggerTypeText = (TextView) findViewById(R.id.tv_trigger_type_item_cotent);
		slidAreaLayout = (LinearLayout) findViewById(R.id.layout_slid_area);
		slidAreaText = (TextView) findViewById(R.id.tv_slid_area_item_cotent);
		allowSlidTimeLayout = (LinearLayout) findViewById(R.id.layout_allow_slid_time);
		allowSlidTimeText = (TextView) findViewById(R.id.tv_allow_slid_time_item_cotent);
		quickStartAppLayout = (LinearLayout) findViewById(R.id.layout_quick_start_app);
		quickAppIcon = (ImageView) findViewById(R.id.image_quick_app_icon);
		updateCheckupLayout = (LinearLayout) findViewById(R.id.layout_update_checkup);
		checkUpdateText = (TextView) findViewById(R.id.tv_check_update);
		// When a newer version is reported, the update row shows the has_update string parsed as
		// HTML. Otherwise it shows the plain update label.
		if (Analytics.hasNewVersion()) {
			Spanned spanString = Html.fromHtml(getResources().getString(
					R.string.app_setting_has_update));
			checkUpdateText.setText(spanString);
		} else {
			checkUpdateText.setText(R.string.app_setting_update);
		}
		feedbackLayout = (LinearLayout) findViewById(R.id.layout_feedback);
		aboutLayout = (LinearLayout) findViewById(R.id.layout_about);
		slideGuideLayout = (FrameLayout) findViewById(R.id.fl_slide_guide);
		leftTipsTopText = (TextView) findViewById(R.id.gesture_left_tips_top_tv);
		leftTipsBottomText = (TextView) findViewById(R.id.gesture_left_tips_bottom);
		rightTipsTopText = (TextView) findViewById(R.id.gesture_right_tips_top_tv);
		rightTipsBottomText = (TextView) findViewById(R.id.gesture_right_tips_bottom);
		gestureHandImage = (ImageView) findViewById(R.id.gesture_handIV);
		gestureArrowImage = (ImageView) findViewById(R.id.gesture_arrowIV);
		autostartLayout = (LinearLayout) findViewById(R.id.layout_autostart);
		new AutoStartChecker();
		// The auto start row is made visible only when getAutoStartType returns something other
		// than -1. Otherwise it keeps the visibility set in the layout.
		if (AutoStartChecker.getAutoStartType(this) != -1) {
			autostartLayout.setVisibility(View.VISIBLE);
		}
		triggerTypeLayout.setOnClickListener(this);
		updateCheckupLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		slidAreaLayout.setOnClickListener(this);
		allowSlidTimeLayout.setOnClickListener(this);
		quickStartAppLayout.setOnClickListener(this);
		autostartLayout.setOnClickListener(this);
		this.updateSlideAreaSummary();
		// Both checks run in turn. If both preferences were true, the home and all apps text would
		// replace the just home text. If neither is true, the text from the layout stays.
		if (settings.isQuickGestureJustHome()) {
		    allowSlidTimeText.setText(R.string.pg_appmanager_quick_gesture_slide_time_just_home_text);
		}
		if (settings.isQuickGestureAllAppAndHome()) {
		    allowSlidTimeText.setText(R.string.pg_appmanager_quick_gesture_slide_time_home_and_all_app_text);
		}
		
        adTopRight = findViewById(R.id.ad_top_ryt);
        adContainer = findViewById(R.id.include_ad_lyt);
        adLayout = (LinearLayout) findViewById(R.id.setting_ad_lyt);
        adIconImage = (ImageView) findViewById(R.id.setting_adicon_img); // 广告icon图片
        adCloseImage = (ImageView) findViewById(R.id.ad_closead_img); // 广告条关闭
        adTopImage = (ImageView) findViewById(R.id.ad_top_img);
        adTitleText = (TextView) findViewById(R.id.ad_title_tx);
        adTwoIcon = (ImageView) findViewById(R.id.ad_twoicon_img);
        adInstallText = (TextView) findViewById(R.id.ad_install_tx);
        adButtonText = (TextView) findViewById(R.id.ad_button_tx);
        adLayout.setOnClickListener(this);
        adCloseImage.setOnClickListener(this);
        
		loadingLayout = findViewById(R.id.layout_loading);
		loadingAnim = (WebLoadingLayout) findViewById(R.id.layout_loading_anim);
	
		Analytics.logEvent(HomeSettingActivity.this, "qssetting", "open_home");
    }
	    
	private WebLoadingLayout loadingAnim;
	private com.leo.iswipe.animator.AnimatorSet guideAnimator;
	
	private FrameLayout slideGuideLayout;
	DoubleChoiceDialog triggerTypeDialog;
	QuickGestureSeekBarDialog slidAreaDialog;
	/**
	 * Edge states copied when the slide area dialog opens: bottom left, center left, bottom right
	 * and center right.
	 */
	boolean leftFlag;
	boolean leftCenterFlag;
	boolean rightFlag;
	boolean rightCenterFlag;
	boolean slidAreaShowing;
	/**
	 * Rebuilt on each updateSlideAreaSummary call from the enabled edges, for example
	 * "+leftd+rightm".
	 */
	String gestureKeys = "";

	/**
	 * Sets editMode on every list entry except the "add_free_app" entry. It does nothing when
	 * appList is null or empty. onBackConfirmed calls it with false.
	 */
	final void setAppsChecked(boolean editMode) {
		if (appList != null && appList.size() > 0) {
			for (AppInfo2 item : appList) {
				if (!"add_free_app".equals(item.packageName)) {
					item.editMode = editMode;
				}
			}
		}
	}

	/**
	 * Builds the slide area row text and gestureKeys in a fixed order: left bottom, right bottom,
	 * left center, right center. Example: with only left bottom and right center enabled, the text
	 * is those two labels, each followed by a space, and gestureKeys becomes "+leftd+rightm". With
	 * no edge enabled, both are empty.
	 */
	final void updateSlideAreaSummary() {
	    StringBuilder sb = new StringBuilder();
	    gestureKeys = "";
        if (settings.isRadioLeftBottom()) {
            sb.append(getResources().getString(R.string.pg_appmanager_quick_gesture_option_dialog_radio_left_bottom_text) + " ");
            gestureKeys += "+leftd";
        }
        if (settings.isRadioRightBottom()) {
            sb.append(getResources().getString(R.string.pg_appmanager_quick_gesture_option_dialog_radio_right_bottom_text) + " ");
            gestureKeys += "+rightd";
        }
        if (settings.isRadioLeftCenter()) {
            sb.append(getResources().getString(R.string.pg_appmanager_quick_gesture_option_dialog_radio_left_center_text) + " ");
            gestureKeys += "+leftm";
        }
        if (settings.isRadioRightCenter()) {
            sb.append(getResources().getString(R.string.pg_appmanager_quick_gesture_option_dialog_radio_right_center_text) + " ");
            gestureKeys += "+rightm";
        }
        // The guard keeps setCharAt from being called at index -1 when no edge is enabled.
        if (sb.length() > 0) {
            sb.setCharAt(sb.length() - 1, ' ');
        }
        slidAreaText.setText(sb.toString());
	}

	/**
	 * Gets the two trigger modes again through AppPreferences.getInstance. Both on, only the white
	 * dot, only the area, and neither each map to their own summary, and the neither case clears
	 * the text.
	 */
	final void updateTriggerTypeSummary() {
		boolean whiteDot = com.leo.iswipe.AppPreferences.getInstance(this).isStrengthMode();
		boolean area = com.leo.iswipe.AppPreferences.getInstance(this).isFloatWindows();
		if (whiteDot && area) {
			triggerTypeText.setText(R.string.pg_appmanager_quick_gesture_option_trigger_type_summary);
		} else if (whiteDot) {
			triggerTypeText.setText(R.string.pg_appmanager_quick_gesture_trigger_wihtedot);
		} else if (area) {
			triggerTypeText.setText(R.string.pg_appmanager_quick_gesture_trigger_alide);
		} else {
			triggerTypeText.setText("");
		}
	}

	/**
	 * The slide area row is enabled only while area mode is on. The slide time row is enabled
	 * while either mode is on. Disabled rows are drawn at half opacity.
	 */
	final void updateSlideOptions() {
		boolean area = settings.isFloatWindows();
		boolean dot = settings.isStrengthMode();
		if (!area) {
			slidAreaLayout.setEnabled(false);
			slidAreaLayout.setAlpha(0.5f);
		} else {
			slidAreaLayout.setEnabled(true);
			slidAreaLayout.setAlpha(1f);
		}
		if (!area && !dot) {
			allowSlidTimeLayout.setEnabled(false);
			allowSlidTimeLayout.setAlpha(0.5f);
		} else {
			allowSlidTimeLayout.setEnabled(true);
			allowSlidTimeLayout.setAlpha(1f);
		}

	}

	/**
	 * Rebuilds appList on every call. The "add_free_app" entry is added first, then each installed
	 * app whose package is on the free-disturb list, marked isFreeDisturb. The list is sorted with
	 * NameComparator and wrapped in a new IgnoredAppsAdapter, and the dialog's listeners and
	 * callback are attached before show.
	 */
	final void showSlideTimeDialog() {
		if (slideTimeDialog == null) {
			slideTimeDialog = new SlideTimeDialog(HomeSettingActivity.this);
		}
		slideTimeDialog.setTitle(R.string.pg_appmanager_quick_gesture_option_able_sliding_time);
		slideTimeDialog.showDisturbText();
		slideTimeDialog.setDisturbText();
		if (appList != null) {
			appList.clear();
		}
		appList = new ArrayList<AppInfo2>();
		AppInfo2 addFreeItem = new AppInfo2();
		addFreeItem.icon = getResources().getDrawable(R.drawable.switch_add_block);
		addFreeItem.packageName = "add_free_app";
		appList.add(addFreeItem);

		// Apps appear only if they are both in getAllApps and on the free-disturb list. A null or
		// empty free-disturb list leaves only the add entry.
		ArrayList<AppInfo> appInfos = AppLoadEngine.getInstance(HomeSettingActivity.this).getAllApps();
		List<String> allPkgs = com.leo.iswipe.manager.QuickGestureManager
				.getInstance(HomeSettingActivity.this)
				.getFreeDisturbPackages();
		if (allPkgs != null && allPkgs.size() > 0) {
			for (AppInfo appinfo : appInfos) {
				if (allPkgs.contains(appinfo.packageName)) {
					AppInfo2 currentItem = new AppInfo2();
					currentItem.icon = appinfo.icon;
					currentItem.packageName = appinfo.packageName;
					currentItem.label = appinfo.label;
					currentItem.isFreeDisturb = true;
					appList.add(currentItem);
				}
			}
		}
		Collections.sort(appList, new NameComparator());
		appAdapter = new IgnoredAppsAdapter(HomeSettingActivity.this, HomeSettingActivity.this, appList);
		slideTimeDialog.setBackCallback(HomeSettingActivity.this);
		// A size above 1 means at least one real app besides the add entry. Example: add entry
		// plus two apps gives size 3, so the list is shown. Only the add entry gives size 1, so
		// the no-free-app view is shown instead.
		if (appList != null && appList.size() > 1) {
			slideTimeDialog.setNoFreeAppVisible(false);
			slideTimeDialog.setGestureListVisible(true);
		} else {
			slideTimeDialog.setNoFreeAppVisible(true);
			slideTimeDialog.setGestureListVisible(false);
		}
		slideTimeDialog.setGestureAdapter(appAdapter);
		slideTimeDialog
				.setNoFreeAppListener(new HomeSettingClickListener(HomeSettingActivity.this));
		slideTimeDialog
				.setGestureItemClickListener(new HomeSettingItemClickListener(HomeSettingActivity.this));
		slideTimeDialog
				.setGestureLongClickListener(new HomeSettingLongClickListener(HomeSettingActivity.this));
		slideTimeDialog
				.setLeftClickListener(new HomeSettingDismissClickListener(HomeSettingActivity.this));
		slideTimeDialog
				.setRightClickListener(new HomeSettingConfirmClickListener(HomeSettingActivity.this));
		slideTimeDialog.show();
	}

	/**
	 * With white dot mode on, the dot is shown unless gestures are limited to the home screen.
	 * With it off, the dot is removed and its saved position is reset to (0, 0).
	 */
	final void updateWhiteDotWindow() {
		FloatWindowHelper manager = FloatWindowHelper.getInstance(this);
		if (settings.isStrengthMode()) {
			if (!settings.isQuickGestureJustHome()) {
				manager.tryShowWhiteFloat();
			}
		} else {
			manager.removeWindow(GuideType.WHITE_DOT);
			settings.saveWhiteFloatCoordinate(0, 0);
		}
	}

	/**
	 * Removes only the windows of the modes that are on: area views for area mode, and the white
	 * dot for strength mode, which also resets the dot position to (0, 0).
	 */
	final void closeFloatWindows() {
		FloatWindowHelper manager = FloatWindowHelper.getInstance(this);
		if (settings.isFloatWindows()) {
			manager.removeAllAreaViews();
		}
		if (settings.isStrengthMode()) {
			manager.removeWindow(GuideType.WHITE_DOT);
			settings.saveWhiteFloatCoordinate(0, 0);
		}
	}

	/**
	 * With area mode on, the areas are shown unless gestures are limited to the home screen. With
	 * it off, all area views are removed.
	 */
	final void updateSlideAreaWindow() {
		FloatWindowHelper manager = FloatWindowHelper.getInstance(this);
		if (settings.isFloatWindows()) {
			if (!settings.isQuickGestureJustHome()) {
				manager.showAreas();
			}
		} else {
			manager.removeAllAreaViews();
		}
	}

	/**
	 * Does nothing unless the screen was opened from the main view. Only in that case does back
	 * press use this exit path instead of calling super.
	 */
	final void finishFromMainView() {
		// The overlay is laid out again before leaving. From the main activity, MainActivity is
		// started in a new task above home. Otherwise FloatWindowHelper opens the main screen.
		if (fromMainView) {
			FloatWindowHelper.getInstance(this).reLayoutOverlay();
			if (fromMainActivity) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
				startActivity(intent);
			} else {
				FloatWindowHelper.getInstance(this).openMainScreen();
			}
			// The finish runs on the main thread after 100 ms instead of immediately after the launch
			// above.
			AsyncExecutor.runOnMainThreadDelayed(new HomeSettingFinishRunnable(this), 100L);
		}
	}

	// Opens or closes the edge windows whose slide area setting changed while the dialog was shown.
	final void applySlideAreaChanges() {
		// Example: leftFlag was true and left bottom is now off, so the three left bottom, center
		// and top windows are removed. Unchanged edges cause no window calls. Each bottom edge
		// controls three windows, while each center edge controls a single window.
		FloatWindowHelper manager = FloatWindowHelper.getInstance(this);
		boolean leftBottom = settings.isRadioLeftBottom();
		boolean leftCenter = settings.isRadioLeftCenter();
		boolean rightBottom = settings.isRadioRightBottom();
		boolean rightCenter = settings.isRadioRightCenter();
		// Runs whatever the edge changes, bringing back the white dot removed when the dialog
		// opened.
		manager.tryShowWhiteFloat();
		if (leftBottom != leftFlag) {
			if (leftBottom) {
				manager.showWindow(GuideType.LEFT_BOTTOM_FLAG);
				manager.showWindow(GuideType.LEFT_CENTER_FLAG);
				manager.showWindow(GuideType.LEFT_TOP_FLAG);
			} else {
				manager.removeWindow(GuideType.LEFT_BOTTOM_FLAG);
				manager.removeWindow(GuideType.LEFT_CENTER_FLAG);
				manager.removeWindow(GuideType.LEFT_TOP_FLAG);
			}
		}
		if (rightBottom != rightFlag) {
			if (rightBottom) {
				manager.showWindow(GuideType.RIGHT_BOTTOM_FLAG);
				manager.showWindow(GuideType.RIGHT_CENTER_FLAG);
				manager.showWindow(GuideType.RIGHT_TOP_FLAG);
			} else {
				manager.removeWindow(GuideType.RIGHT_BOTTOM_FLAG);
				manager.removeWindow(GuideType.RIGHT_CENTER_FLAG);
				manager.removeWindow(GuideType.RIGHT_TOP_FLAG);
			}
		}
		if (leftCenter != leftCenterFlag) {
			if (leftCenter) {
				manager.showWindow(GuideType.LEFT_CENTER_CENTER_FLAG);
			} else {
				manager.removeWindow(GuideType.LEFT_CENTER_CENTER_FLAG);
			}
		}
		if (rightCenter != rightCenterFlag) {
			if (rightCenter) {
				manager.showWindow(GuideType.RIGHT_CENTER_CENTER_FLAG);
			} else {
				manager.removeWindow(GuideType.RIGHT_CENTER_CENTER_FLAG);
			}
		}
		// Undoes the preview from onClick by hiding the area background and turning area touch
		// back on.
		if (settings.isFloatWindows()) {
			manager.showAreaBackground(false);
			manager.setAreaTouchEnabled(true);
		}
	}

	/**
	 * Creates a new dialog on each call. Both button listeners receive the activity and this
	 * dialog, so they can act on the selection and close it.
	 */
	final void showFreeDisturbAppDialog() {
		FreeDisturbDialog selectDialog = new FreeDisturbDialog(this);
		selectDialog.setTitle(R.string.pg_appmanager_quick_gesture_select_free_disturb_app_text);
		selectDialog.setLeftClickListener(new SelectedAppsCancelListener(this, selectDialog));
		selectDialog.setRightClickListener(new SelectedAppsConfirmListener(this, selectDialog));
		selectDialog.show();
	}

	/**
	 * Requires slideTimeDialog to be non-null, so it may only be called after showSlideTimeDialog.
	 * It saves both radio states to preferences and copies them into QuickGestureManager, then
	 * updates the row text and the windows. If both were true, both branches would run and the
	 * second text would remain.
	 */
	final void saveSlideTime() {
		boolean justHome = slideTimeDialog.isJustHomeSelected();
		boolean homeAndAllApps = slideTimeDialog.isAllAppSelected();
		settings.setQuickGestureJustHome(justHome);
		settings.setQuickGestureAllAppAndHome(homeAndAllApps);
		QuickGestureManager.getInstance(ISwipeApplication.getInstance()).desktopModeEnabled = justHome;
		QuickGestureManager.getInstance(ISwipeApplication.getInstance()).floatingWindowEnabled = homeAndAllApps;
		if (justHome) {
			allowSlidTimeText.setText(R.string.pg_appmanager_quick_gesture_slide_time_just_home_text);
			// Limiting gestures to the home screen removes the edge windows and the white dot from
			// the overlay.
			closeFloatWindows();
			Analytics.logEvent(this, "Setting", "slidetime_launcher");
		}
		if (homeAndAllApps) {
			allowSlidTimeText.setText(R.string.pg_appmanager_quick_gesture_slide_time_home_and_all_app_text);
			// whether this app itself is in the free-disturb list
			boolean selfIgnored = false;
			// appList is the list built by the last showSlideTimeDialog, including the add entry,
			// so a match means this app's own package is on the free-disturb list.
			if (appList != null && appList.size() > 0) {
				for (AppInfo2 item : appList) {
					if (item.packageName.equals(getPackageName())) {
						selfIgnored = true;
						break;
					}
				}
			}
			if (!selfIgnored) {
				FloatWindowHelper manager = FloatWindowHelper.getInstance(this);
				// isQuickGestureJustHome is read after the save above, so it reflects the choice
				// just made.
				if (settings.isFloatWindows() && !settings.isQuickGestureJustHome()) {
					manager.showAreas();
				}
				if (settings.isStrengthMode() && !settings.isQuickGestureJustHome()) {
					manager.tryShowWhiteFloat();
				}
			} else {
				closeFloatWindows();
			}
			Analytics.logEvent(this, "Setting", "launcher+apps");
		}
	}

	SlideTimeDialog slideTimeDialog;
	TextView allowSlidTimeText;
	/**
	 * Shared by showSlideTimeDialog, which fills it, setAppsChecked and saveSlideTime. appAdapter
	 * wraps the same list.
	 */
	List<AppInfo2> appList;
	IgnoredAppsAdapter appAdapter;
	private ObservableScrollView scrollView;
	private View loadingLayout;
	com.leo.iswipe.AppPreferences settings;
	private SingleDoneDialog pendingDialog;

	/**
	 * Called by the slide time dialog. It leaves edit mode on every entry and redraws the list.
	 * appAdapter is assigned in showSlideTimeDialog before the callback is registered.
	 */
	@Override
	public void onBackConfirmed() {
		this.setAppsChecked(false);
		appAdapter.notifyDataSetChanged();
	}

	private boolean fromMainActivity = false;
	/**
	 * Enable states, the trigger summary and the quick start icon are refreshed on each resume, so
	 * preference values changed while the page was hidden are shown. When opened from the main
	 * view, HomeSettingCloseEventRunnable is posted to the main thread.
	 */
	@Override
	protected void onResume() {
		super.onResume();
        Logger.logDebug("HomeSettingActivity", "onResume");
        Analytics.notifyResume();
        this.updateSlideOptions();
		this.updateTriggerTypeSummary();
		sPageVisible = true;
		if(fromMainView) {
			AsyncExecutor.runOnMainThread(new HomeSettingCloseEventRunnable(HomeSettingActivity.this));
		}
		quickAppIcon.setImageDrawable(com.leo.iswipe.util.AppUtils.getAppIcon(
				AppPreferences.getInstance(HomeSettingActivity.this).getQuickStartAppPkg(), HomeSettingActivity.this));
		Analytics.logEvent(HomeSettingActivity.this, "tdau", "qtset");
	}
	/**
	 * Logs the firstslide_n event only when the first sliding tip preference is false and the
	 * first slide state equals 1. It then dismisses the slide area dialog if it was opened.
	 */
	@Override
	protected void onStop() {
		if (settings.isQuickFirstSlidingTip()) {
        } else {
            if (settings.getFirstSlideState() ==1) {
                Log.i("value", "firstslide_n");
				Analytics.logEvent(HomeSettingActivity.this, "qs_guide", "firstslide_n");
            }
        }

		if (slidAreaShowing && slidAreaDialog != null) {
			slidAreaDialog.dismiss();
		}
        Logger.logDebug("HomeSettingActivity", "onStop");
		super.onStop();
	}

	/**
	 * While the ad container is visible, the back press is consumed and nothing happens. From the
	 * main view it goes through finishFromMainView. Otherwise the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
			
		} else if (fromMainView) {
			finishFromMainView();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		// Cleared before super.onPause, so code that reads sPageVisible sees false once pausing
		// begins.
		sPageVisible = false;
        Logger.logDebug("HomeSettingActivity", "onPause");
		super.onPause();
	}
	
	@Override
	protected void onRestart() {
        Logger.logDebug("HomeSettingActivity", "onRestart");
		super.onRestart();
	}

	/**
	 * Cancels the guide animation and dismisses pendingDialog, if set, before the activity is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
        Logger.logDebug("HomeSettingActivity", "onDestory");
		if (guideAnimator != null) {
			guideAnimator.cancel();
		    slideGuideLayout.clearAnimation();
		}
		if (pendingDialog != null) {
			pendingDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Follows the event bus naming for main thread handlers of FirstSlideTriggerEvent. Its body
	 * takes no action.
	 */
	public void onEventMainThread(FirstSlideTriggerEvent event) {
	}
}
