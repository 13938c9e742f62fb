/*
 * Static helper that shows the given text as a long-duration Toast in the caller's context.
 */
package com.leo.game.common.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
