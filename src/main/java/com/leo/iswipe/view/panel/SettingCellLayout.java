/*
 * CellLayout subclass that adds no behavior of its own, only the two standard view constructors.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The CellLayout row used on the guide screens.
 */
public class SettingCellLayout extends CellLayout {
    public SettingCellLayout(Context context) {
        super(context);
    }

    public SettingCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
