/*
 * Gives common-app items the same left padding as contact items by reusing ContactItemDecoration.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;

/**
 * Same spacing as the contact row, for the common-app grid.
 */
final class AppItemDecoration extends ContactItemDecoration {
    AppItemDecoration(Context context) {
        super(context);
    }
}
