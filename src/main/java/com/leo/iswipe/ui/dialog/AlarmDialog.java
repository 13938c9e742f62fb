/*
 * Builds a two-button alert from the dialog_alarm layout with a title, content text and icon. Each
 * button's DialogInterface listener is stored in that button's view tag. On click,
 * LeftButtonListener or RightButtonListener reads the tag and calls the listener with this dialog
 * and which 0 or 1. Both buttons start with DismissListener, so either one closes the dialog until
 * a caller replaces its action.
 */
package com.leo.iswipe.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.R;

public final class AlarmDialog extends BaseDialog {
	private TextView contentView;
	private Context appContext;
	private TextView titleView;
	private ImageView iconView;
	/**
	 * Package-visible so the button listeners can read the stored action from the tag.
	 */
	TextView leftButton;
	TextView rightButton;
	public AlarmDialog(Context context) {
		super(context);
		this.appContext = context.getApplicationContext();
		View rootView = LayoutInflater.from(this.appContext).inflate(R.layout.dialog_alarm, null);
		titleView = (TextView) rootView.findViewById(R.id.dlg_title);
		contentView = (TextView) rootView.findViewById(R.id.dlg_content);
		leftButton = (TextView) rootView.findViewById(R.id.dlg_left_btn);
		rightButton = (TextView) rootView.findViewById(R.id.dlg_right_btn);
		iconView = (ImageView) rootView.findViewById(R.id.dlg_icon);
		// One listener instance serves as the default for both buttons. It must come after the
		// view lookups, because setLeftAction and setRightAction dereference the button fields.
		DismissListener dismissListener = new DismissListener(this);
		setLeftAction(dismissListener);
		setRightAction(dismissListener);
		setContentView(rootView);
		setCanceledOnTouchOutside(true);
	}
	
	/**
	 * 设置删除icon.
	 */
	public void setDeleteIcon() {
		iconView.setImageResource(R.drawable.tip_delete_allmsg_icon);
	}

	/**
	 * 设置左边按钮.
	 *
	 * @param l the click listener
	 */
	public void setLeftAction(DialogInterface.OnClickListener l) {
		leftButton.setTag(l);
		leftButton.setOnClickListener(new LeftButtonListener(this));
	}

	/**
	 * Sets the content text.
	 *
	 * @param content the new content text
	 */
	public void setContentText(String content) {
		// A null argument keeps whatever text the layout or an earlier call set.
		if(content != null) contentView.setText(content);
	}

	/**
	 * 设置右边按钮.
	 *
	 * @param l the click listener
	 */
	public void setRightAction(DialogInterface.OnClickListener l) {
		rightButton.setTag(l);
		rightButton.setOnClickListener(new RightButtonListener(this));
	}
}
