/*
 * Shows a paged grid of installed apps, with the apps already saved in the free-disturb preference
 * placed first. The constructor inflates the layout and hooks grid item clicks to an
 * AppClickListener holding this dialog. With flagMode set to 1, it then calls loadApps to build
 * and sort the grid data. The selected and unselected result lists start empty and are handed out
 * by reference. The caller supplies the button actions through setLeftClickListener and
 * setRightClickListener.
 */
package com.leo.iswipe.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.manager.NameComparator;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.view.applewatch.FilterAppPagedGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FreeDisturbDialog extends BaseDialog {
	/**
	 * Static, so the count is shared by every instance of this dialog; it is formatted into the
	 * count text for flagMode 2, and its partner below serves flagMode 3.
	 */
	static int selectedCountFirst = 0;
	static int selectedCountSecond = 0;
	private TextView titleView;
	private TextView rightButton;
	private TextView leftButton;
	private LinearLayout checkboxContainer;
	private TextView allAppLabel;
	private CheckBox allAppCheck;
	Context appContext;
	TextView selectedCountView;
	private FilterAppPagedGridView gridView;
	
	List allApps;
	List pageApps;
	
	/*
	 * Unselected apps.
	 */
	List unselectedApps = null;
	
	/*
	 * Selected apps.
	 */
	List selectedApps = null;
	
	List resultSelected = null;
	
	List resultUnselected = null;
	boolean selectionChanged = false;
	
	boolean initialized = false;
	int flagMode;

	/**
	 * @param context
	 */
	public FreeDisturbDialog(Context context) {
		super(context);
		appContext = context.getApplicationContext();
		
		// Created once here; the getters return these same list objects, so changes made through
		// them are visible to every holder.
		resultSelected = new ArrayList();
		resultUnselected = new ArrayList();
		
		flagMode = 1;

		LayoutInflater inflater = LayoutInflater.from(appContext);
		View mainView = inflater.inflate(
				R.layout.dialog_free_disturb_app, null);
		titleView = (TextView) mainView
				.findViewById(R.id.free_disturb_dialog_title);
		selectedCountView = (TextView) mainView.findViewById(R.id.selected_app_count);
		gridView = (FilterAppPagedGridView) mainView
				.findViewById(R.id.free_disturb_gridview);
		gridView.setFlag(flagMode);
		rightButton = (TextView) mainView
				.findViewById(R.id.quick_freed_disturb_dlg_right_btn);
		leftButton = (TextView) mainView
				.findViewById(R.id.quick_freed_disturb_dlg_left_btn);
		checkboxContainer = (LinearLayout) mainView.findViewById(R.id.checkboxLL);
		allAppLabel = (TextView) mainView.findViewById(R.id.dialog_all_app_itme_tv);
		allAppCheck = (CheckBox) mainView.findViewById(R.id.dialog_all_app_itme_normalRB);

		gridView.setItemClickListener(new AppClickListener(this));

		switch (flagMode) {
		case 1:
			loadApps();
			break;

		default:
			break;
		}

		if (flagMode == 2) {
			selectedCountView.setVisibility(View.VISIBLE);
			// Formats the shared static count together with the fixed value 11 into the count
			// string resource.
			String countText = appContext.getResources().getString(
					R.string.quick_guesture_app_select_count, selectedCountFirst,
					11);
			selectedCountView.setText(countText);
		} else if (flagMode == 3) {
			selectedCountView.setVisibility(View.VISIBLE);
			String countText = appContext
					.getResources()
					.getString(R.string.quick_guesture_app_select_count,
							selectedCountSecond,
							11);
			selectedCountView.setText(countText);
		}
		
		setContentView(mainView);
		//点击屏幕外面可关闭
		setCanceledOnTouchOutside(true);
	}

	/*
	 * 点击时的缩放动画.
	 */
	static void playScaleAnimation(View view) {
		// Both scale properties run in one set over 300 ms, shrinking the view to 80% and back to
		// full size on each axis, so it pulses in place.
		AnimatorSet animatorGroup = new AnimatorSet();
		animatorGroup.setDuration(300L);
		animatorGroup.playTogether(
				PropertyAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 0.8F, 1.0F}),
				PropertyAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 0.8F, 1.0F}));
		animatorGroup.start();
	}
	
	/*
	 * 加载App，已设为自由勿扰的排在前面.
	 */
	private void loadApps() {
		ArrayList<AppInfo> origins = AppLoadEngine.getInstance(appContext)
				.getAllApps();

		unselectedApps = new ArrayList();
		selectedApps = new ArrayList();
		
		// The preference holds package names separated by semicolons, e.g. "a.b;c.d" splits into
		// two entries. The value quick_gesture_default_common means no app is preselected and
		// leaves allAppNamesList null.
		String allAppText = AppPreferences.getInstance(appContext).getFreeDisturbAppPackages();
		String[] allAppNames = null;
		List allAppNamesList = null;
		if (!"quick_gesture_default_common".equals(allAppText)) {
			allAppNames = allAppText.split(";");
			allAppNamesList = Arrays.asList(allAppNames);
		}
		int size = origins.size();
		for (int i = 0; i < size; i++) {
			// Each AppInfo is copied into a new AppInfo2 with icon, package name and label, plus a
			// selected flag taken from the saved list.
			AppInfo origin = (AppInfo) origins.get(i);
			AppInfo2 appInfo = new AppInfo2();
			appInfo.icon = origin.icon;
			appInfo.packageName = origin.packageName;
			appInfo.label = origin.label;
			if (allAppNamesList != null) {
				if (allAppNamesList.contains(origin.packageName)) {
					appInfo.selected = true;
					selectedApps.add(appInfo);
				} else {
					appInfo.selected = false;
					unselectedApps.add(appInfo);
				}
			} else {
				appInfo.selected = false;
				unselectedApps.add(appInfo);
			}
		}
		
		// Selected and unselected apps are each sorted by NameComparator, then the unselected ones
		// are appended. With saved packages c.d and x.y, those two lead the grid ahead of all
		// others.
		if (selectedApps != null && selectedApps.size() > 0) {
			Collections.sort(selectedApps, new NameComparator());
			Collections.sort(unselectedApps, new NameComparator());
			selectedApps.addAll(unselectedApps);
		} else {
			Collections.sort(unselectedApps, new NameComparator());
			// With nothing selected, both fields refer to the same sorted list.
			selectedApps = unselectedApps;
		}
		
		gridView.setDatas(selectedApps, 4, 4);
	}
	
	/**
	 * @return the resultSelected
	 */
	public List getSelectedList() {
		return resultSelected;
	}

	public void setRightClickListener(View.OnClickListener l) {
		rightButton.setOnClickListener(l);
	}

	/**
	 * @return the resultUnselected
	 */
	public List getUnselectedList() {
		return resultUnselected;
	}

	public void setLeftClickListener(View.OnClickListener l) {
		leftButton.setOnClickListener(l);
	}
	
	@Override
	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	/*
	 * Checks whether the list contains the package name.
	 */
	protected static boolean containsPackage(List appList, String str) {
		// Scans the whole list without stopping early and returns true if any AppInfo2 has the
		// given package name; an empty list gives false.
		boolean flag = false;
		for (int i = 0; i < appList.size(); i++) {
			if (!((AppInfo2) appList.get(i)).packageName.equals(str))
				continue;
			flag = true;
		}

		return flag;
	}

	/*
	 * Checks whether the list contains the label.
	 */
	protected static boolean containsLabel(List itemList, String str) {
		// Same scan as containsPackage, but compares ListItem labels.
		boolean flag = false;
		for (int i = 0; i < itemList.size(); i++) {
			if (!((ListItem) itemList.get(i)).label.equals(str))
				continue;
			flag = true;
		}

		return flag;
	}
}
