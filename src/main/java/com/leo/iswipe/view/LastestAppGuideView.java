/*
 * Tip window built in code: a dimmed background holding a GuideCards card with one text and one
 * try button, whose action the caller sets with setOntryClickListener. The static
 * isLastestGuideShowing follows window attachment, so it can be read without a reference to the
 * view.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.leo.iswipe.R;
import com.leo.iswipe.view.panel.WindowView;

/**
 * Tip about going back to the last app, with one button to try it.
 */
public class LastestAppGuideView extends WindowView {
    /**
     * One flag serves all instances, so it reflects the last attach or detach of any of them.
     */
    public static boolean isLastestGuideShowing;
    private final Button mTry;

    public LastestAppGuideView(Context context) {
        this(context, null);
    }

    public LastestAppGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        LinearLayout card = GuideCards.card(context);
        GuideCards.text(card, R.string.mt_quick_back_description, 18);
        LinearLayout buttons = new LinearLayout(context);
        mTry = GuideCards.button(buttons, R.string.notification_open_rightbtntx);
        card.addView(buttons);
        addView(card, GuideCards.centered(context));
    }

    public void setOntryClickListener(OnClickListener listener) {
        mTry.setOnClickListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isLastestGuideShowing = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        isLastestGuideShowing = false;
        super.onDetachedFromWindow();
    }
}
