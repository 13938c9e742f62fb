/*
 * Decodes the switch_select drawable lazily and shares that single Bitmap with all callers through
 * a static field.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.leo.iswipe.R;

final class BitmapCache {
    private static Bitmap cachedBitmap = null;

    public static Bitmap getCachedBitmap(final Context context) {
        // The context is used only on the first call; later calls return the stored bitmap.
        if(BitmapCache.cachedBitmap == null) {
            BitmapCache.cachedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.switch_select);
        }

        return BitmapCache.cachedBitmap;
    }
}
