/*
 * Creates, without showing, a long toast with the no-app message centred on the screen; the caller
 * decides when to call show.
 */
package com.leo.iswipe.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.leo.iswipe.R;

/**
 * The "no app to open" hint used on DeviceConstants.DEVICE_MODEL: a long toast in the middle of
 * the screen.
 */
public final class NoAppHint {
    private NoAppHint() {
    }

    public static Toast create(Context context) {
        Toast toast = Toast.makeText(context, R.string.no_open_application, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
