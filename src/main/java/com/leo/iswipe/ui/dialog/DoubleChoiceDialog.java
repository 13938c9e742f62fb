/*
 * Shows a dialog from the dialog_double_choices layout holding two independent checkboxes, area
 * and white dot. Clicking either surrounding row toggles its checkbox through AreaClickListener or
 * WhiteDotClickListener. Callers read or set each state through the getters and setters, which act
 * directly on the checkboxes. Touching outside the dialog cancels it.
 */
package com.leo.iswipe.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.leo.iswipe.R;

public final class DoubleChoiceDialog extends BaseDialog {
	private View whiteDotLayout;
	private View areaLayout;
	private CheckBox areaCheck;
	private CheckBox whiteDotCheck;
	private Context appContext;
	private TextView titleView;
	private TextView contentView;
	private TextView leftButton;
	private TextView rightButton;
	
	public DoubleChoiceDialog(Context context) {
		super(context);
		
		appContext = context.getApplicationContext();

		LayoutInflater inflater = LayoutInflater.from(appContext);
		View mainView = inflater.inflate(R.layout.dialog_double_choices, null);
		titleView = (TextView) mainView.findViewById(R.id.dlg_title);
		contentView = (TextView) mainView.findViewById(R.id.dlg_content);
		leftButton = (TextView) mainView.findViewById(R.id.dlg_left_btn);
		rightButton = (TextView) mainView.findViewById(R.id.dlg_right_btn);
		areaCheck = (CheckBox) mainView.findViewById(R.id.cb_dialog_area);
		whiteDotCheck = (CheckBox) mainView.findViewById(R.id.cb_dialog_whitedot);
		areaLayout = mainView.findViewById(R.id.area_cb_layout);
		// The click target is the whole row, not only the checkbox, so the listener toggles the
		// box itself.
		areaLayout.setOnClickListener(new AreaClickListener(this));
		whiteDotLayout = mainView.findViewById(R.id.whitedot_cb_layout);
		whiteDotLayout.setOnClickListener(new WhiteDotClickListener(this));

		setContentView(mainView);
		//点击屏幕外面可关闭
		setCanceledOnTouchOutside(true);
	}
	
	public void setAreaChecked(boolean checked) {
		areaCheck.setChecked(checked);
	}
	
	/**
	 * Reads the live checkbox, so it reflects row clicks made since the last setAreaChecked.
	 */
	public boolean isAreaChecked() {
		return areaCheck.isChecked();
	}
	
	public void setWhiteDotChecked(boolean checked) {
		whiteDotCheck.setChecked(checked);
	}
	
	public boolean isWhiteDotChecked() {
		return whiteDotCheck.isChecked();
	}
}
