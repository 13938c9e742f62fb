/*
 * Builds a two-button alert from the dialog_alarm_selficon layout, adding a large icon and a line
 * above the buttons. Each button's action is stored in its tag. SelfIconLeftListener or
 * SelfIconRightListener calls that action with this dialog and which 0 or 1.
 * SelfIconDismissListener is installed on both buttons first, so either one closes the dialog
 * until replaced.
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
 * Description: Dialog with self icon.
 */
public final class SelfIconAlarmDialog extends BaseDialog {
	private ImageView bigIcon;
	private TextView titleView;
	private TextView contentView;
	private Context appContext;
	private TextView bottomLine;
	TextView rightButton;
	TextView leftButton;
	public SelfIconAlarmDialog(Context context) {
		super(context);
		this.appContext = context.getApplicationContext();

		View rootView = LayoutInflater.from(this.appContext).inflate(R.layout.dialog_alarm_selficon, null);
		titleView = (TextView) rootView.findViewById(R.id.dlg_title);
		contentView = (TextView) rootView.findViewById(R.id.dlg_content);
		bigIcon = (ImageView) rootView.findViewById(R.id.dlg_big_icon);
		bottomLine = (TextView) rootView.findViewById(R.id.bottom_line);
		leftButton = (TextView) rootView.findViewById(R.id.dlg_left_btn);
		rightButton = (TextView) rootView.findViewById(R.id.dlg_right_btn);
		SelfIconDismissListener dismissListener = new SelfIconDismissListener(this);
		setLeftAction(dismissListener);
		setRightAction(dismissListener);
		setContentView(rootView);
		setCanceledOnTouchOutside(true);
	}
	
	public void showIcon() {
		// Only makes the icon visible; nothing in this class hides it again.
		bigIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏底部的上边白线
	 */
	public void hideBottomLine() {
		// GONE takes the line out of the layout rather than just hiding it.
		bottomLine.setVisibility(View.GONE);
	}

	/**
	 * 设置左边按钮.
	 *
	 * @param l the click listener
	 */
	public void setLeftAction(DialogInterface.OnClickListener l) {
		// Calling this again replaces both the stored action and the click listener.
		leftButton.setTag(l);
		leftButton.setOnClickListener(new SelfIconLeftListener(this));
	}
	
	/**
	 * 设置左边按钮文本.
	 *
	 * @param txt 文本
	 */
	public void setLeftText(String txt){
		if(txt != null){
			leftButton.setText(txt);
		}
	}

	/**
	 * Sets the content text.
	 *
	 * @param content the new content text
	 */
	public void setContentText(String content) {
		// Null content keeps the previous text.
		if(content != null) {
			contentView.setText(content);
		}
	}

	/**
	 * 设置右边按钮.
	 *
	 * @param l the click listener
	 */
	public void setRightAction(DialogInterface.OnClickListener l) {
		rightButton.setTag(l);		
		rightButton.setOnClickListener(new SelfIconRightListener(this));	
	}
	
	/**
	 * 设置右边按钮文本.
	 *
	 * @param txt 文本
	 */
	public void setRightText(String txt){
		// Null keeps the current label.
		if(txt != null){
			rightButton.setText(txt);
		}
	}
	
}
