/*
 * Reads the isFromFiveStar extra once in onCreate, then wires the title bar's back view and the
 * submit button. Both ways of leaving go through onBackPressed, so the five-star reopen happens
 * however the screen is left. Submitting sends the trimmed text as plain text, with the feedback
 * title as the subject.
 */
package com.leo.iswipe.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;

/**
 * Feedback form: the text is handed to an app the user picks to send it. Opened from the
 * five-star prompt, it reopens the panel when left.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private boolean fromFiveStar;
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // A missing extra counts as false, so a plain launch never reopens the panel.
        fromFiveStar = getIntent().getBooleanExtra("isFromFiveStar", false);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
        titleBar.setTitle(R.string.feedback_title);
        titleBar.setBackViewListener(v -> onBackPressed());
        content = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = content.getText().toString().trim();
        // Empty or whitespace-only text does nothing: no chooser opens and the screen stays open.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title));
        send.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, getString(R.string.feedback_title)));
        // Leaves right after starting the chooser, so a submit also triggers the panel reopen.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (fromFiveStar) {
            FloatWindowHelper.getInstance(this).openMainScreen();
        }
        super.onBackPressed();
    }
}
