/*
 * Abstract screen where the user enters a phone number, picks an operator from a drop-down list
 * and chooses prepaid or postpaid. It then returns those three values as an activity result.
 * onCreate copies the operator list from GameCenterCore and builds the adapter before initViews
 * wires up the views. If the list is null or empty, the screen finishes at once. One shared click
 * listener handles the operator header, both pay-mode rows, the exchange button and every list
 * row. The operatorListShown flag ties together the list's visibility, the adapter's row count and
 * back-key handling.
 */
package com.leo.game.gamecenter.gold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leo.game.common.debug.LogEx;
import com.leo.game.gamecenter.GameCenterCore;
import com.leo.game.gamecenter.R;
import com.leo.game.gamecenter.ui.BaseActivity;
import com.leo.game.gamecenter.ui.widget.PointTitleBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGoldExchangeActivity extends BaseActivity {

	/**
	 * Holds either "prepaid" or "postpaid". The two pay-mode branches swap it together with the
	 * check images, and returnResult sends it under "pay_mode".
	 */
	String payMode = "prepaid";

	/**
	 * Null until a list row is clicked. It then holds that row's displayed name, which getView
	 * compares against to show the check mark.
	 */
	String selectedOperator;

	/**
	 * Created in onCreate before initViews runs, because initViews posts the delayed listener
	 * setup through it.
	 */
	Handler handler;
	/**
	 * While false, the adapter reports zero rows, so the list shows nothing even if visible.
	 * showOperatorList and hideOperatorList flip it.
	 */
	boolean operatorListShown = false;
	private PointTitleBar titleBar;

	EditText phoneNumberInput;

	private View operatorView;

	TextView operatorText;

	private ImageView operatorDirection;

	private ImageView operatorBackground;

	ImageView prepaidImage;

	TextView prepaidText;

	ImageView postpaidImage;

	TextView postpaidText;

	private Button exchangeButton;

	private ListView operatorListView;

	private OperatorAdapter operatorAdapter;
	
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit. If the text is erased or no operator has been chosen yet, the
			// button is disabled.
			updateExchangeButton(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(selectedOperator));
		}
	};
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == operatorView) {
				if (operatorListShown) {
					hideOperatorList();
				} else {
					showOperatorList();
				}
			} else if (v.getId() == R.id.prepaid_mobile_mode) {
				// Acts only when the mode actually changes. Clicking the mode that is already
				// selected does nothing.
				if (payMode.equals("postpaid")) {
					postpaidImage.setBackgroundResource(R.mipmap.gc_unchecked);
					prepaidImage.setBackgroundResource(R.mipmap.gc_checked);
					payMode = "prepaid";
				}
			} else if (v.getId() == R.id.postpaid_mobile_mode) {
				if (payMode.equals("prepaid")) {
					prepaidImage.setBackgroundResource(R.mipmap.gc_unchecked);
					postpaidImage.setBackgroundResource(R.mipmap.gc_checked);
					payMode = "postpaid";
				}
			} else if (v == exchangeButton) {
				// The input is sent as typed. No format check is done on the number here.
				String phoneNumber = phoneNumberInput.getText().toString();
				returnResult(phoneNumber, selectedOperator, payMode);

			} else {
				// list items carry their ViewHolder as tag
				ViewHolder holder = (ViewHolder) v.getTag();
				// The operator comes from the row's visible text, not from the adapter list by
				// position.
				selectedOperator = holder.nameText.getText().toString();
				operatorText.setText(selectedOperator);

				hideOperatorList();
				// An operator is now set, so only the phone field decides whether the button is
				// enabled.
				updateExchangeButton(!TextUtils.isEmpty(phoneNumberInput.getText()));
			}
		}

	};

	/**
	 * Finds every view, attaches listeners and sets the adapter. It relies on handler and
	 * operatorAdapter already existing, which onCreate guarantees by creating them first.
	 */
	private void initViews() {
		titleBar = (PointTitleBar) findViewById(R.id.title_bar);
		phoneNumberInput = (EditText) findViewById(R.id.input_phone_number);
		operatorView = findViewById(R.id.operator);
		operatorText = (TextView) findViewById(R.id.operator_text);
		operatorDirection = (ImageView) findViewById(R.id.operator_direction);
		operatorBackground = (ImageView) findViewById(R.id.operator_background);

		View prepaidView = findViewById(R.id.prepaid_mobile_mode);
		prepaidImage = (ImageView) findViewById(R.id.prepaid_image);
		prepaidText = (TextView) findViewById(R.id.prepaid_text);

		View postpaidView = findViewById(R.id.postpaid_mobile_mode);
		postpaidImage = (ImageView) findViewById(R.id.postpaid_image);
		postpaidText = (TextView) findViewById(R.id.postpaid_text);

		exchangeButton = (Button) findViewById(R.id.exchange_button);

		operatorListView = (ListView) findViewById(R.id.operator_list_view);

		titleBar.setTitleText(getResources().getString(R.string.gc_exchange_dialog_button_text));
		titleBar.setOnTitleBarClickListener(new PointTitleBar.OnTitleBarClickListener() {
			
			@Override
			public void onBack() {
				finish();
			}
			
			@Override
			public void onNext(ImageView view) {
			}
		});
		
		phoneNumberInput.addTextChangedListener(textWatcher);

		operatorView.setOnClickListener(clickListener);
		prepaidView.setOnClickListener(clickListener);
		postpaidView.setOnClickListener(clickListener);
		exchangeButton.setOnClickListener(clickListener);

		// The header's touch and key listeners are installed 100 ms later on the main-thread
		// handler. Until then the header has only its click listener.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				operatorView.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// While the list is closed, release restores the normal images and press
						// shows the pressed ones. Returning false leaves the event unconsumed, so
						// the click listener still fires.
						if (event.getAction() == MotionEvent.ACTION_UP) {

							if (!operatorListShown) {
								v.setBackgroundResource(R.mipmap.gc_operator_selection_begin);
								operatorDirection
										.setBackgroundResource(R.mipmap.gc_operator_direction_begin_normal);
							}
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							if (!operatorListShown) {
								v.setBackgroundResource(R.mipmap.gc_operator_selection_begin_press);
								operatorDirection
										.setBackgroundResource(R.mipmap.gc_operator_direction_begin_press);
							}

						}
						return false;
					}
				});

				operatorView.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Gives the same press feedback for the D-pad center key. Key up restores
						// the normal images and any other action shows the pressed ones. Returning
						// false lets the view handle the key as usual.
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
							if ((event.getAction() == KeyEvent.ACTION_UP)) {

								if (!operatorListShown) {
									v.setBackgroundResource(R.mipmap.gc_operator_selection_begin);
									operatorDirection
											.setBackgroundResource(R.mipmap.gc_operator_direction_begin_normal);
								}
							} else if (!operatorListShown) {
								v.setBackgroundResource(R.mipmap.gc_operator_selection_begin_press);
								operatorDirection
										.setBackgroundResource(R.mipmap.gc_operator_direction_begin_press);
							}
						}
						return false;
					}
				});
			}
		}, 100L);

		operatorListView.setAdapter(operatorAdapter);
	}

	/**
	 * Packs the values under the keys phone_number, operator and pay_mode, sets RESULT_OK and
	 * closes. A caller that started this screen for a result reads them from the returned Intent.
	 */
	final void returnResult(String phoneNumber, String operator, String payMode) {
		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		bundle.putString("phone_number", phoneNumber);
		bundle.putString("operator", operator);
		bundle.putString("pay_mode", payMode);
		intent.putExtras(bundle);

		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Changes the enabled state, text colour and background together, so the button's look matches
	 * its state.
	 */
	private void updateExchangeButton(boolean enable) {
		if (enable) {
			exchangeButton.setEnabled(true);
			exchangeButton.setTextColor(getResources().getColor(R.color.gc_exchange_dialog_button_enable_text_color));
			exchangeButton.setBackgroundResource(R.drawable.gc_exchange_dialog_button_bg_select);
		} else {
			exchangeButton.setEnabled(false);
			exchangeButton.setTextColor(getResources().getColor(R.color.gc_exchange_dialog_button_disable_text_color));
			exchangeButton.setBackgroundResource(R.mipmap.gc_exchange_button_bg_disable);
		}
	}

	final void hideOperatorList() {
		operatorListView.setVisibility(View.GONE);
		operatorBackground.setVisibility(View.GONE);
		operatorDirection.setBackgroundResource(R.mipmap.gc_exchange_down);
		// Hides the background overlay along with the list and flips the arrow to point down.
		operatorListShown = false;
	}

	final void showOperatorList() {
		operatorListView.setVisibility(View.VISIBLE);
		operatorDirection.setBackgroundResource(R.mipmap.gc_exchange_up);
		operatorBackground.setVisibility(View.VISIBLE);
		operatorListShown = true;
		// Must run after the flag is set, because getCount reads it. Otherwise the list would
		// still report zero rows.
		operatorAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open operator list and leaves the screen only when the list is
		// already closed.
		if (operatorListShown) {
			hideOperatorList();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gc_exchange_dialog);
		handler = new Handler();

		List<String> operatorList = GameCenterCore.getInstance().getOperatorList();

		// With no operators there is nothing to choose, so the screen logs and finishes without
		// building its views.
		if (operatorList != null && operatorList.size() > 0) {

			// The adapter gets its own copy rather than the core's list.
			List<String> operators = new ArrayList<>();
			operators.addAll(operatorList);

			operatorAdapter = new OperatorAdapter(this, operators);
			initViews();
		} else {
			LogEx.i("BaseGoldExchangeActivity", "operator list is null");
			finish();
		}
	}

	private final class ViewHolder {
		public TextView nameText;

		public ImageView selectImage;

		public View divider;
	}

	private class OperatorAdapter extends BaseAdapter {

		List<String> operators;

		private LayoutInflater inflater;

		public OperatorAdapter(Context context, List<String> operators) {
			super();
			this.inflater = LayoutInflater.from(context);
			this.operators = operators;
		}

		@Override
		public int getCount() {
			// Reports zero rows while the list is hidden. For example, three operators appear as
			// three rows only after showOperatorList sets the flag.
			return operatorListShown ? operators.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return operators.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row view is inflated only when no recycled view is offered. Recycled views
			// reuse the ViewHolder stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.gc_exchange_operator_list_item, parent,
						false);

				holder = new ViewHolder();

				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.selectImage = (ImageView) convertView.findViewById(R.id.select_image);
				holder.divider = convertView.findViewById(R.id.divider);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each row uses the shared click listener, which reaches its final branch and reads
			// this ViewHolder back from the tag.
			convertView.setOnClickListener(clickListener);
			
			holder.nameText.setText(operators.get(position));

			// Only the last row hides its divider. With three operators, position 2 has none.
			if (position == operators.size() - 1) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			// TextUtils.equals accepts a null selectedOperator, so no row shows the check mark
			// before a choice is made.
			if (TextUtils.equals(operators.get(position), selectedOperator)) {
				holder.selectImage.setVisibility(View.VISIBLE);
			} else {
				holder.selectImage.setVisibility(View.GONE);
			}

			return convertView;
		}

	}
}
