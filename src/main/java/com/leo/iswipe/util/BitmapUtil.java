/*
 * Converts promotion icon bitmaps into stored PNG bytes and back into drawables.
 */
package com.leo.iswipe.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Promotion icons: PNG bytes for the promotions table, and a drawable to show.
 */
public final class BitmapUtil {
	private BitmapUtil() {
	}

	public static byte[] toBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static Drawable toIcon(Bitmap bitmap) {
		// Uses system resources, so the drawable carries the system density rather than the app's;
		// a null bitmap gives null.
		return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
	}
}
