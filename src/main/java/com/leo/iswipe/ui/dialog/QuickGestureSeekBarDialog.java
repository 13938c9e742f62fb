/*
 * Builds a settings dialog from a layout holding a title, a seek bar, a radio list and four
 * checkbox areas. The seek bar starts at the progress saved in AppPreferences, and its changes are
 * handled by SeekBarChangeListener. On a confirm click, TagClickListener reads the
 * ConfirmClickListener stored in the button's tag and calls it, and that listener in turn calls
 * the ConfirmListener given to setListener. initState sets the checkbox icons from
 * QuickGestureManager's flags, while callers choose which sections to show and attach their own
 * click handlers to the four areas.
 */
package com.leo.iswipe.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.manager.QuickGestureManager;

public final class QuickGestureSeekBarDialog extends BaseDialog {

	private TextView remainText;
	private LinearLayout leftBottomLayout;
	private ImageView leftBottomRadio;
	private LinearLayout rightBottomLayout;
	private ImageView rightBottomRadio;
	TextView progressText;
	TextView confirmButton;//holds the confirm click listener in its tag
	Context context;
	private TextView titleText;
	private SeekBar seekBar;
	private ListView radioList;
	private LinearLayout leftCenterLayout;
	private LinearLayout rightCenterLayout;
	private ImageView leftCenterRadio;
	private ImageView rightCenterRadio;
	int trackedProgress;//progress of the SeekBar when dragging stopped
	ConfirmListener listener;//the listener for "Confirm Button"

	public QuickGestureSeekBarDialog(Context context) {
		super(context);
		// Inflation and the resource lookups in initState use the application context rather than
		// the context passed to the dialog.
		this.context = context.getApplicationContext();
		View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_quick_gesture_slide_area_setting, null);
		Resources res = ISwipeApplication.getInstance().getResources();
		titleText = (TextView) view.findViewById(R.id.dialog_tilte);
		remainText = (TextView) view.findViewById(R.id.seekbar_text);
		progressText = (TextView) view.findViewById(R.id.seekbar_text_progress);
		confirmButton = (TextView) view.findViewById(R.id.quick_seekbar_setting_dlg_right_btn);
		remainText.setText(res.getString(R.string.flow_settting_dialog_remain));

		seekBar = (SeekBar) view.findViewById(R.id.qucik_seekBar);
		seekBar.setProgress(AppPreferences.getInstance(this.context).getDialogSeekbarProgress());


		leftBottomRadio = (ImageView) view.findViewById(R.id.dialog_radio_left_bottomRB);
		radioList = (ListView) view.findViewById(R.id.radioLV);
		leftBottomLayout = (LinearLayout) view.findViewById(R.id.left_bottom_lt);
		rightBottomLayout = (LinearLayout) view.findViewById(R.id.right_bottom_lt);
		leftCenterLayout = (LinearLayout) view.findViewById(R.id.left_center_lt);
		rightBottomRadio = (ImageView) view.findViewById(R.id.dialog_radio_right_bottomRB);
		rightCenterLayout = (LinearLayout) view.findViewById(R.id.right_center_lt);
		leftCenterRadio = (ImageView) view.findViewById(R.id.dialog_radio_left_centerRB);
		rightCenterRadio = (ImageView) view.findViewById(R.id.dialog_radio_right_center_normalRB);
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		ConfirmClickListener confirmClickListener = new ConfirmClickListener(this);
		// Must run after the four radio ImageViews are looked up, since initState sets their
		// backgrounds through the setters below.
		initState();
		// TagClickListener casts this tag to DialogInterface.OnClickListener on each click, so the
		// tag has to be set before the button can be clicked.
		confirmButton.setTag(confirmClickListener);
		confirmButton.setOnClickListener(new TagClickListener(this));
		setContentView(view);
		// A touch outside the dialog's window cancels the dialog.
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Sets the four checkbox icons from the manager's current flags.
	 */
	public void initState() {
		QuickGestureManager manager = QuickGestureManager.getInstance(ISwipeApplication.getInstance());
		// Each flag controls one icon: smartSwitchEnabled the left-bottom icon, lockEnabled the
		// left-center icon, shortcutEnabled the right-bottom icon and notifyEnabled the
		// right-center icon.
		if(manager.smartSwitchEnabled){
			setLeftBottomBackground(this.context.getResources().getDrawable(R.drawable.checkbox_select));
		}else{
			setLeftBottomBackground(this.context.getResources().getDrawable(R.drawable.checkbox_unselect));
		}
		if(manager.lockEnabled){
			setLeftCenterBackground(this.context.getResources().getDrawable(R.drawable.checkbox_select));
		}else{
			setLeftCenterBackground(this.context.getResources().getDrawable(R.drawable.checkbox_unselect));
		}
		if(manager.shortcutEnabled){
			setRightBottomBackground(this.context.getResources().getDrawable(R.drawable.checkbox_select));
		}else{
			setRightBottomBackground(this.context.getResources().getDrawable(R.drawable.checkbox_unselect));
		}
		if(manager.notifyEnabled){
			setRightCenterBackground(this.context.getResources().getDrawable(R.drawable.checkbox_select));
		}else{
			setRightCenterBackground(this.context.getResources().getDrawable(R.drawable.checkbox_unselect));
		}
	}

	/**
	 * Nothing in this class hides these areas, so their starting visibility comes from the layout.
	 */
	public void showAreaOptions() {
		leftBottomLayout.setVisibility(View.VISIBLE);
		rightBottomLayout.setVisibility(View.VISIBLE);
		leftCenterLayout.setVisibility(View.VISIBLE);
		rightCenterLayout.setVisibility(View.VISIBLE);
	}

	public void showSeekBar() {
		seekBar.setVisibility(View.VISIBLE);
	}

	public void showRadioList() {
		radioList.setVisibility(View.VISIBLE);
	}

	/*
	 * set the progress of the seekBar
	 */
	public void setSeekProgress(int progress) {
		// The change listener is attached by now, so a changed value here runs onProgressChanged,
		// which updates the percentage text and the floating window's area size.
		seekBar.setProgress(progress);
	}
	public void setLeftBottomBackground(Drawable drawable){
		leftBottomRadio.setBackgroundDrawable(drawable);
	}
	public void setLeftBottomClickListener(View.OnClickListener listener){
		leftBottomLayout.setOnClickListener(listener);
	}

	/**
	 * The listener may be null; ConfirmClickListener then does nothing on confirm. A later call
	 * replaces the earlier listener.
	 */
	public void setListener(ConfirmListener listener){
		this.listener = listener;
	}

	public void hideRemainText() {
		remainText.setVisibility(View.GONE);
	}
	public void setRightBottomBackground(Drawable drawable){
		rightBottomRadio.setBackgroundDrawable(drawable);
	}
	public void setRightBottomClickListener(View.OnClickListener listener){
		rightBottomLayout.setOnClickListener(listener);
	}

	public void hideProgressText() {
		progressText.setVisibility(View.GONE);
	}
	public void setLeftCenterBackground(Drawable drawable){
		leftCenterRadio.setBackgroundDrawable(drawable);
	}
	public void setLeftCenterClickListener(View.OnClickListener listener){
		leftCenterLayout.setOnClickListener(listener);
	}
	public void setRightCenterBackground(Drawable drawable){
		rightCenterRadio.setBackgroundDrawable(drawable);
	}
	public void setRightCenterClickListener(View.OnClickListener listener){
		rightCenterLayout.setOnClickListener(listener);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Sets the dialog's own title TextView from the layout instead of the window title that
	 * Dialog.setTitle would set.
	 */
	@Override
	public void setTitle(int resid) {
		titleText.setText(resid);
	}
}
