/*
 * Shows the slide-time setting dialog: two checkboxes choosing between home only and all apps plus
 * home, an app filter area, a horizontal gesture list and a no-free-app entry. The two checkboxes
 * track their choice through the selected flag, not the checked flag. JustHomeCheckedListener and
 * AllAppCheckedListener flip both flags and the filter's visibility on every check change. Saved
 * preferences seed that state in the constructor and again in onStop, and set the filter's
 * visibility in onAttachedToWindow. The caller supplies the gesture adapter and listeners and can
 * divert one back press to a BackPressCallback.
 */
package com.leo.iswipe.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.activity.LeoHorizontalListView;
import com.leo.iswipe.util.DensityUtils;

public final class SlideTimeDialog extends BaseDialog {
	private TextView rightButton;
	private Context appContext;
	private TextView titleView;
	private TextView leftButton;
	CheckBox justHomeCheck;
	CheckBox allAppCheck;
	private ListView appListView;
	private LeoHorizontalListView gestureListView;
	private LinearLayout noFreeAppLayout;
	private BackPressCallback backCallback;
	private TextView disturbText;
	private boolean pendingBack;
	private LinearLayout filterAppLayout;
	private BaseAdapter gestureAdapter;

	public SlideTimeDialog(Context context) {
		super(context);

		appContext = context.getApplicationContext();

		LayoutInflater inflater = LayoutInflater.from(appContext);
		View mainView = inflater
				.inflate(
						R.layout.dialog_quick_gesture_slide_time_setting,
						null);
		titleView = (TextView) mainView.findViewById(R.id.dialog_tilte);
		rightButton = (TextView) mainView
				.findViewById(R.id.quick_slide_time_setting_dlg_right_btn);
		leftButton = (TextView) mainView
				.findViewById(R.id.quick_slide_time_setting_dlg_left_btn);
		appListView = (ListView) mainView.findViewById(R.id.radioLV);
		disturbText = (TextView) mainView.findViewById(R.id.free_disturbTV);
		justHomeCheck = (CheckBox) mainView
			.findViewById(R.id.dialog_radio_slide_time_just_home_cb);
		allAppCheck = (CheckBox) mainView
			.findViewById(R.id.dialog_radio_slide_time_all_app_and_home_cb);
		noFreeAppLayout = (LinearLayout) mainView
				.findViewById(R.id.no_free_app_bt);
		gestureListView = (LeoHorizontalListView) mainView
				.findViewById(R.id.quick_gesture_horizontalLV);
		filterAppLayout = (LinearLayout) mainView.findViewById(R.id.fiter_app_LT);
		
		// Initial selection comes from the saved preferences; setSelected does not fire the
		// check-change listeners registered just below.
		justHomeCheck.setSelected(AppPreferences.getInstance(appContext)
				.isQuickGestureJustHome());
		allAppCheck.setSelected(AppPreferences.getInstance(appContext)
				.isQuickGestureAllAppAndHome());
		justHomeCheck.setOnCheckedChangeListener(new JustHomeCheckedListener(this));
		allAppCheck.setOnCheckedChangeListener(new AllAppCheckedListener(this));

		setContentView(mainView);
		//点击屏幕外面可关闭
		setCanceledOnTouchOutside(true);
		
		int sdkApiLevelInt = Build.VERSION.SDK_INT;
		//将布局里的padding放到java里动态设置
		if (sdkApiLevelInt < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Before API 17 the 30 dp left padding is set in code, and this call also sets top,
			// right and bottom padding to zero.
			justHomeCheck.setPadding(DensityUtils.dpToPx(appContext, 30.0F),0,0,0);
			allAppCheck.setPadding(DensityUtils.dpToPx(appContext, 30.0F),0,0,0);
		}
	}
	
	@Override
	public void setTitle(int resId) {
		// Writes into the layout's title view instead of the window title.
		titleView.setText(resId);
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
	
	public void setGestureAdapter(BaseAdapter adapter) {
		// Kept so refresh can notify it later.
		gestureAdapter = adapter;
		gestureListView.setAdapter(adapter);
	}

	public void refresh() {
		// Does nothing until setGestureAdapter has been called.
		if (gestureAdapter != null) {
			gestureAdapter.notifyDataSetChanged();
		}
	}

	public void setConfirmEnabled(boolean enabled) {
		// A disabled button does not deliver clicks to its listener.
		rightButton.setEnabled(enabled);
	}

	public void setCancelEnabled(boolean enabled) {
		leftButton.setEnabled(enabled);
	}
	
	public void setGestureLongClickListener(View.OnLongClickListener longListener) {
		gestureListView.setOnLongClickListener(longListener);
	}
	
	public void setGestureItemClickListener(AdapterView.OnItemClickListener listener) {
		gestureListView.setOnItemClickListener(listener);
	}
	
	public void setBackCallback(BackPressCallback callback) {
		backCallback = callback;
	}
	
	public void setFilterVisible(boolean visible) {
		if (visible) {
			filterAppLayout.setVisibility(View.VISIBLE);
		} else {
			filterAppLayout.setVisibility(View.GONE);
		}
	}
	
	public boolean isJustHomeSelected() {
		// Reads the selected flag that the check listeners maintain, not the checkbox's checked
		// state.
		return justHomeCheck.isSelected();
	}

	public boolean isAllAppSelected() {
		return allAppCheck.isSelected();
	}
	
	public void setGestureListVisible(boolean visible) {
		if (visible) {
			gestureListView.setVisibility(View.VISIBLE);
		} else if (!visible) {
			gestureListView.setVisibility(View.GONE);
		}
	}
	
	public void setNoFreeAppVisible(boolean visible) {
		if (visible) {
			noFreeAppLayout.setVisibility(View.VISIBLE);
		} else if (!visible) {
			noFreeAppLayout.setVisibility(View.GONE);
		}
	}
	
	public void setNoFreeAppListener(View.OnClickListener listener) {
		noFreeAppLayout.setOnClickListener(listener);
	}
	
	public void showDisturbText() {
		disturbText.setVisibility(View.VISIBLE);
	}
	
	public void setDisturbText() {
		disturbText
				.setText(R.string.pg_appmanager_quick_gesture_slide_time_no_disturb_text);
	}
	
	/*
	 * 下一次返回键交给回调处理.
	 */
	public void markBackPending() {
		// Only the next back press is diverted. setBackCallback must have been called first, since
		// onBackPressed calls the callback without a null check.
		pendingBack = true;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Dialog#onAttachedToWindow()
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Visibility follows the saved all-apps preference each time the dialog is attached, not
		// any unsaved toggle from an earlier showing.
		boolean allAppAndHome = AppPreferences.getInstance(appContext)
				.isQuickGestureAllAppAndHome();
		setFilterVisible(allAppAndHome);
	}
	
	@Override
	public void onBackPressed() {
		if (!pendingBack) {
			super.onBackPressed();
		} else {
			// The flag is cleared before the callback runs, so the following back press takes the
			// default path unless markBackPending is called again; the dialog is not dismissed
			// here.
			pendingBack = false;
			backCallback.onBackConfirmed();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Resets both selections to the saved preferences, so toggles that were never saved do not
		// carry into the next showing.
		justHomeCheck.setSelected(AppPreferences.getInstance(appContext).isQuickGestureJustHome());
		allAppCheck.setSelected(AppPreferences.getInstance(appContext).isQuickGestureAllAppAndHome());
	}
}
