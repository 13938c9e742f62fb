/*
 * Shows a message dialog from the dialog_message_single_done layout with one bottom button. The
 * constructor makes that button visible and stores a SingleDoneDismissListener in its tag.
 * SingleDoneButtonListener invokes that listener on click, so the button closes the dialog. The
 * title and content setters change only the text.
 */
package com.leo.iswipe.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.R;

public final class SingleDoneDialog extends BaseDialog {
	private TextView contentView;
	private Context appContext;
	private TextView titleView;
	private ImageView iconView;
	private TextView bottomButton;
	private DialogInterface.OnClickListener dismissListener = null;
	public SingleDoneDialog(Context context) {
		super(context);
		appContext = context.getApplicationContext();
		LayoutInflater inflater = LayoutInflater.from(appContext);
		View mainView = inflater.inflate(R.layout.dialog_message_single_done, null);
		titleView = (TextView) mainView.findViewById(R.id.dlg_title);
		contentView = (TextView) mainView.findViewById(R.id.dlg_content);
		iconView = (ImageView) mainView.findViewById(R.id.dlg_icon);
		bottomButton = (TextView) mainView.findViewById(R.id.dlg_bottom_btn);
		bottomButton.setVisibility(View.VISIBLE);
		// The field starts null, so this branch runs during construction.
		if (dismissListener == null) {
			dismissListener = new SingleDoneDismissListener(this);
			bottomButton.setTag(dismissListener);
			bottomButton.setOnClickListener(new SingleDoneButtonListener(this));
		}
		setContentView(mainView);
	}

	public void setTitleText(String title) {
		if (title != null) {
			titleView.setText(title);
		} else {
			// A null title falls back to the tips string resource.
			titleView.setText(R.string.tips);
		}
	}

	/**
	 * Sets the content text.
	 * 
	 * @param content
	 *            the new content text
	 */
	public void setContentText(String content) {
		// Null content keeps the current text.
		if (content != null)
			contentView.setText(content);
	}

}
