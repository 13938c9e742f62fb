/*
 * Builds the shared-style alert from the new_alertdialog layout with title, content, icon and two
 * buttons. As in AlarmDialog, each button's action lives in its view tag. NewAlertLeftListener or
 * NewAlertRightListener calls that action with this dialog and which 0 or 1. Both buttons begin
 * with NewAlertDismissListener. Text and guide setters only change what the views show, and
 * release clears both actions.
 */
package com.leo.iswipe.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.R;

/**
 * Description:统一样式的alertDialog
 * 
 */
public final class NewAlertDialog extends BaseDialog {
	private TextView contentView;
	private Context appContext;
	private TextView titleView;
	private ImageView iconView;
	private boolean closeOnBack = false;
	TextView leftButton;
	TextView rightButton;
	public NewAlertDialog(Context context) {
		super(context);
		this.appContext = context.getApplicationContext();
		View rootView = LayoutInflater.from(this.appContext).inflate(R.layout.new_alertdialog, null);
		titleView = (TextView) rootView.findViewById(R.id.fg_title);
		contentView = (TextView) rootView.findViewById(R.id.fg_content);
		leftButton = (TextView) rootView.findViewById(R.id.fg_left_btn);
		rightButton = (TextView) rootView.findViewById(R.id.fg_right_btn);
		iconView = (ImageView) rootView.findViewById(R.id.fg_icon);
		NewAlertDismissListener dismissListener = new NewAlertDismissListener(this);
		setLeftAction(dismissListener);
		setRightAction(dismissListener);
		setContentView(rootView);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 隐藏标题.
	 */
	public void hideTitle() {
		// GONE removes the title from the layout instead of leaving blank space.
		titleView.setVisibility(View.GONE);
	}

	/**
	 * 设置icon.
	 */
	public void setIconResource(int resid) {
		iconView.setImageResource(resid);
	}

	/**
	 * 设置左边按钮.
	 *
	 * @param l the click listener
	 */
	public void setLeftAction(DialogInterface.OnClickListener l) {
		leftButton.setTag(l);
		leftButton.setOnClickListener(new NewAlertLeftListener(this));
	}
	
	/**
	 * 设置左边按钮文本.
	 *
	 * @param txt 文本
	 */
	public void setLeftText(String txt){
		// A null text leaves the current label unchanged.
		if(txt != null){
			leftButton.setText(txt);
		}
	}

	//自启动引导，左侧按钮显示内容固定
	public void setLeftGuideText(){
		leftButton.setText(R.string.autostart_guide_leftbtn);
	}

	//查看使用情况引导用
	public void setUsageStatsGuide(){
		contentView.setText(R.string.open_usage_stats_permission_guide);
	}

	//右侧按钮显示内容固定
	public void setRightGuideText(){
		rightButton.setText(R.string.setguide_go_set);
	}

	/**
	 * Drops the button actions before the dialog goes away.
	 */
	public void release() {
		// Clearing both tag and click listener leaves the buttons inert until setLeftAction or
		// setRightAction is called again, and drops the dialog's references to the caller's
		// listeners.
		leftButton.setTag(null);
		leftButton.setOnClickListener(null);
		rightButton.setTag(null);
		rightButton.setOnClickListener(null);
	}

	public void setCloseOnBack(){
		closeOnBack = true;
	}

	/**
	 * 设置右边按钮.
	 *
	 * @param l the click listener
	 */
	public void setRightAction(DialogInterface.OnClickListener l) {
		// Replacing the action swaps the tag and installs a fresh click listener, so the previous
		// action is no longer reachable.
		rightButton.setTag(l);		
		rightButton.setOnClickListener(new NewAlertRightListener(this));	
	}
	
	/**
	 * 设置右边按钮文本.
	 *
	 * @param txt 文本
	 */
	public void setRightText(String txt){
		if(txt != null){
			rightButton.setText(txt);
		}
	}
}
