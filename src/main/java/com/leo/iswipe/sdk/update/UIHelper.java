package com.leo.iswipe.sdk.update;

import android.content.Context;

/**
 * Stand-in for the update SDK's dialog helper: no update server exists, so it shows nothing and
 * has nothing to release.
 */
public final class UIHelper {
    private static UIHelper sInstance;

    private UIHelper() {
    }

    public static synchronized UIHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UIHelper();
        }
        return sInstance;
    }

    public void release() {
    }
}
