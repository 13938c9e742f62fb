/*
 * Builds a rate prompt from GuideCards pieces over a dimmed full-view background: a centred title,
 * a description and a row of two equal-width buttons. The caller wires each button and the dismiss
 * tap through the three setters.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.view.panel.WindowView;

/**
 * The rate-us prompt: a card with a rate button and a later button over a dimmed screen; a tap on
 * the dimmed part dismisses it.
 */
public class FiveStarGradeGuideView extends WindowView {
    private final Button mBtnLeft;
    private final Button mBtnRight;

    public FiveStarGradeGuideView(Context context) {
        this(context, null);
    }

    public FiveStarGradeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        LinearLayout card = GuideCards.card(context);
        TextView title = GuideCards.text(card, R.string.score_googleplay, 20);
        title.setGravity(Gravity.CENTER);
        GuideCards.text(card, R.string.mt_quick_goodencouragement_description, 16);
        LinearLayout buttons = new LinearLayout(context);
        // The button stored in mBtnRight is added first, so it sits on the left with the
        // autostart_guide_leftbtn label. mBtnLeft is the rate button on the right.
        mBtnRight = GuideCards.button(buttons, R.string.autostart_guide_leftbtn);
        mBtnLeft = GuideCards.button(buttons, R.string.score_googleplay);
        card.addView(buttons);
        // A clickable card takes the taps that land on it, so only taps on the dimmed area reach
        // the layout's own click listener.
        card.setClickable(true);
        addView(card, GuideCards.centered(context));
    }

    public void setBtnLeftClickListener(OnClickListener listener) {
        mBtnLeft.setOnClickListener(listener);
    }

    public void setBtnRightLeftClickListener(OnClickListener listener) {
        mBtnRight.setOnClickListener(listener);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
