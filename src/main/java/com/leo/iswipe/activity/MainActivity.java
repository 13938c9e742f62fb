/*
 * Hosts FloatWindowHelper's shared main panel inside this activity's root layout, and has the
 * helper build the panel first if it has none. On create, it checks the float permission. Without
 * the permission, it either posts a check runnable a second later or waits for the panel's
 * content-loaded callback, and it shows a notification. With the permission, it cancels that
 * notification. Stopping dismisses the permission dialog, releases the panel and finishes the
 * activity.
 */
package com.leo.iswipe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.dialog.NewAlertDialog;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.RomUtils;
import com.leo.iswipe.view.panel.MainViewHolder;

public class MainActivity extends BaseActivity{

	private MainViewHolder viewHolder;
	private FloatWindowHelper appManager;
	private RelativeLayout rootView;
	private boolean contentLoaded;
	/**
	 * Static, so it is shared by every instance. It is set when the dialog is shown, and cleared
	 * on stop or when the window loses focus while it is set.
	 */
	public static boolean dialogShowing = false;
	public NewAlertDialog permissionDialog = null;
	/**
	 * Allows the permission dialog; it is true from onCreate and onResume and false once finish
	 * runs.
	 */
	boolean canShowDialog = false;
	private boolean resumeFlag = false;
	// 为true则是滑上来第二页过来的
	boolean fromSlideUpItemPage = false;

	static MainActionCallback newMainViewCallback(MainActivity activity) {
		return new MainCallbackListener(activity);
	}

	/**
	 * Closes the floating panel if the holder is in the window manager. It then detaches the
	 * holder from any ViewGroup parent, because a view can have only one parent.
	 */
	private void removeViewHolderFromParent() {
		if (viewHolder.mAddinWindowManager) {
			FloatWindowHelper.getInstance(MainActivity.this).closePanel();
		}
		if (viewHolder.getParent() != null
				&& viewHolder.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) viewHolder.getParent();
			viewHolder.clearFocus();
			parent.removeView(viewHolder);
			viewHolder.mAddinWindowManager = false;
		}
	}

	/**
	 * contentLoaded is reset in onCreate and set here, so of the calls from onStop, finish and
	 * onBackPressed only the first does the work. That work detaches the panel, marks that the app
	 * has started, lays out the overlay again if float windows are on, and clears the helper's
	 * activity callback.
	 */
	final void releaseResources() {

		if (contentLoaded) {
			return;
		}

		this.contentLoaded = true;

		removeViewHolderFromParent();

		viewHolder.mAddinWindowManager = false;

		AppPreferences appPreferences = AppPreferences
				.getInstance(MainActivity.this);
		appPreferences.markNotFirstStart();

		FloatWindowHelper floatWindowHelper = FloatWindowHelper
				.getInstance(MainActivity.this);
		if (appPreferences.isFloatWindows()) {
			floatWindowHelper.reLayoutOverlay();
		}

		if (appManager != null) {
			appManager.clearFloatActivity();
		}
	}

	/**
	 * Does nothing when dialogs are disallowed, when the helper's ad flag is set, or when the
	 * dialog is already showing. Otherwise it builds a new dialog with the title hidden, sets its
	 * text and button listeners, logs a show event and marks it as showing.
	 */
	public final void showPermissionDialog() {
		if ((!canShowDialog)
				|| FloatWindowHelper.getInstance(this).isAdFlag()) {
			return;
		}

		if (permissionDialog != null && permissionDialog.isShowing()) {
			return;
		}

		permissionDialog = new NewAlertDialog(MainActivity.this);
		permissionDialog
				.setIconResource(R.drawable.jurisdiction_icon);
		View container = permissionDialog.findViewById(R.id.fg_title);
		container.setVisibility(View.GONE);

		TextView content = (TextView) permissionDialog
				.findViewById(R.id.fg_content);
		content.setText(R.string.setfloat_pers_title);
		content.setTextColor(getResources().getColor(
				R.color.dg_description));

		permissionDialog
				.setCanceledOnTouchOutside(false);
		permissionDialog
				.setLeftText(getString(R.string.notification_open_leftbtntx));
		permissionDialog
				.setRightText(getString(R.string.notification_open_rightbtntx));
		permissionDialog.setLeftAction(new MainDialogCancelListener(this));

		permissionDialog
				.setRightAction(new MainDropzoneConfirmListener(this));
		Analytics.logEvent(this, "guide_dropzone", "guide_dropzone_show");

		dialogShowing = true;
		permissionDialog.show();
	}

	@Override
	public void finish() {
		releaseResources();
		canShowDialog = false;

		Logger.logDebug("MainActivity", "finish");
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Back first closes the touch view if it is open. Otherwise, the activity closes only when
		// the shared static flag allows it; if the flag is false, it is set, so the next back
		// press closes the activity.
		if (viewHolder.isShowingTouchView()) {
			viewHolder.getMainTouchView().closeView();
			return;
		}

		if (MainViewHolder.mCanCloseMainActivity) {
			releaseResources();
			super.onBackPressed();
			return;
		}

		MainViewHolder.mCanCloseMainActivity = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// One device model gets the app's own theme and all others get the translucent no-title
		// theme. The theme is set before super.onCreate so that it applies to the window.
		String deviceModel = RomUtils.getModel();
		if(TextUtils.equals("SM-N7506V", deviceModel)){
			setTheme(R.style.activity_theme);
		}else{
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		}

		super.onCreate(savedInstanceState);
		fromSlideUpItemPage = getIntent().getBooleanExtra(
				"back_from_slideup_item_page", false);

		this.canShowDialog = true;

		this.appManager = FloatWindowHelper.getInstance(this);
		viewHolder = appManager.getMainView();
		// With no panel in the helper yet, one is built and then fetched again.
		if (viewHolder == null) {
			FloatWindowHelper.getInstance(this).prepareMainView();
			viewHolder = FloatWindowHelper.getInstance(MainActivity.this)
					.getMainView();
		}

		setContentView(R.layout.main_activity);
		contentLoaded = false;

		FloatWindowHelper appManager = this.appManager;
		if (!GuideHelper.hasFloatPermission(this)) {
			// The delayed check is used when this is not the first open of the panel or no panel
			// exists; otherwise a listener waits for the panel's content to load.
			if ((!AppPreferences.getInstance(this).isFirstOpenMainView())
					|| (appManager.getMainView() == null)) {
				AsyncExecutor.runOnMainThreadDelayed(
						new MainGuideCheckRunnable(this), 1000);
			} else {
				appManager.getMainView().setonContentLoadedListener(
						new MainPanelListener(this));
			}

			GuideHelper.showDropZoneNotification(this);
		} else {
			GuideHelper.cancelDropZoneNotification(this);
		}

		appManager.setFloatActivity(new MainCallbackListener(this));
		rootView = ((RelativeLayout) findViewById(R.id.main_rootview));
		// The panel may still have another parent, so it is detached before it is added here.
		removeViewHolderFromParent();
		rootView.addView(viewHolder);
		AppPreferences.getInstance(this).markNotFirstStart();

		// Zero animation resources make the activity appear with no transition.
		overridePendingTransition(0, 0);
		FloatWindowHelper.mainCreating = false;
		Logger.logDebug("MainActivity", "onCreate");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		canShowDialog = true;
		super.onResume();
	}

	@Override
	protected void onStop() {
		Logger.logDebug("MainActivity", "onStop");

		if (permissionDialog != null && permissionDialog.isShowing()) {
			permissionDialog.dismiss();
		}
		releaseResources();
		dialogShowing = false;
		// Leaving the foreground always ends the activity. finish calls releaseResources again,
		// but the contentLoaded guard makes that second call do nothing.
		finish();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if ((!hasFocus) && dialogShowing) {
			dialogShowing = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
