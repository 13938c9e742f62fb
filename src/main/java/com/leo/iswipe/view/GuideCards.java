/*
 * Static builders shared by the guide windows that are built in code. card makes the white rounded
 * panel, text and button append children to a LinearLayout, and centered gives the params that
 * place the card in the middle.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds the white card of the guide windows that have no layout of their own.
 */
final class GuideCards {
    private GuideCards() {
    }

    static LinearLayout card(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp, scaled by density and truncated: at density 1.5 the padding is 24 px
        // and the corner radius 12 px.
        int pad = (int) (16 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        card.setBackground(bg);
        return card;
    }

    static TextView text(LinearLayout parent, int resId, float size) {
        TextView text = new TextView(parent.getContext());
        text.setText(resId);
        // The size is in sp, the TextView default unit.
        text.setTextSize(size);
        text.setTextColor(Color.BLACK);
        parent.addView(text);
        return text;
    }

    static Button button(LinearLayout parent, int resId) {
        Button button = new Button(parent.getContext());
        button.setText(resId);
        // Zero width with weight 1 splits the row equally among the buttons.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    static RelativeLayout.LayoutParams centered(Context context) {
        int margin = (int) (32 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The centring rule and the 32 dp side margins take effect only inside a RelativeLayout
        // parent.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.setMargins(margin, 0, margin, 0);
        return lp;
    }
}
