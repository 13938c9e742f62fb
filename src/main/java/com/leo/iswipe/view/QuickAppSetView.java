/*
 * Lets the user pick quick-start apps from two grids shown in a floating window. The first grid
 * lists installed apps whose labels match the first eight quick-gesture slots, in slot order and
 * headed by a placeholder item; the second holds every other installed app sorted by
 * NameComparator. Data loads once, in onFinishInflate right after the grids are found, and callers
 * set the click listeners only after inflation. Attaching clears
 * BaseActivity.canCreateAllFloatView, refreshes the float window state and closes the panel, then
 * fades in over 100 ms; detaching sets the flag back, relays the overlay and fades out.
 */
package com.leo.iswipe.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.leo.iswipe.R;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.NameComparator;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.view.applewatch.DialogQuickStartAppAdapter;
import com.leo.iswipe.view.applewatch.QuickStartGridView;
import com.leo.iswipe.view.panel.WindowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuickAppSetView extends WindowView {

	private QuickAppSetView mRl;
	private QuickStartGridView mIWantGridView;
	private QuickStartGridView mOtherMoreAppGridView;
	private static final String TAG = "QuickAppSetView";

	/**
	 * Matched apps in the order AppLoadEngine returns them; sortList holds the same items
	 * reordered by slot.
	 */
	private List mIWantList;
	private List mOtherMoreAppList;
	List sortList = null;


	/**
	 * 已显示的app列表适配器
	 */
	private DialogQuickStartAppAdapter mIwantAppAdapter;
	/**
	 * 未显示的app列表适配器
	 */
	private DialogQuickStartAppAdapter mOtherAppAdapter;

	public boolean mAddInWindow = false;

	public QuickAppSetView(Context context) {
		super(context);
	}

	public QuickAppSetView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	/**
	 * Fades this view from transparent to opaque in 100 ms; outerAniation is the reverse.
	 */
	private void enterAniation() {
		ObjectAnimator anim = ObjectAnimator.ofFloat(this,"alpha", new float[]{0,1});
		anim.setDuration(100);
		anim.start();
		
	}

	/**
	 * Both lists are rebuilt from scratch. Example: slot labels [Maps, "", Mail] and installed
	 * apps Mail, Notes, Maps give mIWantList [Mail, Maps] and mOtherMoreAppList [Notes]; the slot
	 * pass makes sortList [Maps, Mail], and the placeholder then makes it [placeholder, Maps,
	 * Mail].
	 */
	private void loadData() {
		mIWantList = new ArrayList<AppInfo>();
		mOtherMoreAppList = new ArrayList<AppInfo>();
		// Only the first eight slots are read.
		List<ListItem> quickList = QuickGestureManager.getInstance(getContext()).getAppList().subList(0, 8);
		
		List<String> sortPkgList = new ArrayList<String>();
		for(ListItem item : quickList){
			// Empty labels mark unused slots and are left out, so an app with an empty label never
			// counts as matched.
			if(!item.label.equals("")){
				sortPkgList.add(item.label);
			}
		}
		ArrayList<AppInfo> appList = AppLoadEngine.getInstance(getContext()).getAllApps();
		if (appList.size() > 0) {
			// Each app is copied into a new AppInfo2 and goes to exactly one list; matching is by
			// label, not by package name.
			for (AppInfo data : appList) {
				AppInfo2 entity = new AppInfo2();
				entity.icon = data.icon;
				entity.packageName = data.packageName;
				entity.label = data.label;
				
				if(sortPkgList.contains(entity.label)){
					mIWantList.add(entity);
				}else{
					mOtherMoreAppList.add(entity);
				}
			}
		}
		sortList = new ArrayList<AppInfo2>();
		// The outer loop over slots keeps slot order; the inner loop appends every matched app
		// with that label, so two installed apps sharing a label both appear under one slot.
		for (int sort = 0; sort < quickList.size(); sort++){

			String str = quickList.get(sort).label;
			Logger.logDebug(TAG, "Str : " +sort +" " + str);
			
			for (int sb = 0; sb < mIWantList.size(); sb++) {
				Logger.logDebug(TAG, "Str : " +sort+" " + ((AppInfo2) mIWantList.get(sb)).label);
				if(((AppInfo2) mIWantList.get(sb)).label.equals(str)){
					sortList.add(mIWantList.get(sb));
				}
			}
		}

		// The placeholder, with an empty package name, goes first only when at least one app
		// matched; otherwise the first grid stays empty.
		if(sortList != null && sortList.size() > 0){
			AppInfo2 emptyItem = new AppInfo2();
			emptyItem.icon = getResources().getDrawable(R.drawable.quick_start_list_no);
			emptyItem.packageName = "";
			emptyItem.label = getResources().getString(R.string.app_quick_start_empty_item);
			sortList.add(0, emptyItem);
		}
		if(mOtherMoreAppList!=null&&mOtherMoreAppList.size()>0)
		Collections.sort(mOtherMoreAppList,new NameComparator());
		// A new adapter is made for each list every time data loads.
		mIwantAppAdapter = new DialogQuickStartAppAdapter(getContext(), sortList);
		mIWantGridView.setAdapter(mIwantAppAdapter);
		mIwantAppAdapter.notifyDataSetChanged();

		mOtherAppAdapter = new DialogQuickStartAppAdapter(getContext(), mOtherMoreAppList);
		mOtherMoreAppGridView.setAdapter(mOtherAppAdapter);
		mOtherAppAdapter.notifyDataSetChanged();
	}

	private void outerAniation() {
		ObjectAnimator anim = ObjectAnimator.ofFloat(this,"alpha", new float[]{1,0});
		anim.setDuration(100);
		anim.start();
		
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Cleared for as long as this view is attached and set again on detach.
		BaseActivity.canCreateAllFloatView = false;
		
		FloatWindowHelper.getInstance(getContext()).refreshState();
		FloatWindowHelper.getInstance(getContext()).closePanel();
		enterAniation();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BaseActivity.canCreateAllFloatView = true;
		FloatWindowHelper.getInstance(getContext()).reLayoutOverlay();
		outerAniation();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Logger.logDebug(TAG,"onFinishInflate");
		// The lookups must come before loadData, which sets adapters on the grids.
		mRl = (QuickAppSetView) findViewById(R.id.rl_quick_open_slect_list_id);
		mIWantGridView = (QuickStartGridView) findViewById(R.id.iwant_app_gridview);
		mOtherMoreAppGridView = (QuickStartGridView) findViewById(R.id.other_app_gridview);
		loadData();

	}

	/**
	 * The listener setters use grids found in onFinishInflate, so they only work after inflation.
	 */
	public void setOnIWantItemClickListener(AdapterView.OnItemClickListener onIWantItemClickListener) {
		mIWantGridView.setOnItemClickListener(onIWantItemClickListener);
	}
	
	public void setOnLayoutClickListener(View.OnClickListener onLayoutClickListener){
		mRl.setOnClickListener(onLayoutClickListener);
	}

	public void setOnOtherMoreItemClickListener(AdapterView.OnItemClickListener onOtherMoreItemClickListener) {
		mOtherMoreAppGridView.setOnItemClickListener(onOtherMoreItemClickListener);
	}
}
