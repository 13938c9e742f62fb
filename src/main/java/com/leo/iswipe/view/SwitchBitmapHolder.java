package com.leo.iswipe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.leo.iswipe.R;

/**
 * Caches the switch_select bitmap in a static field after its first decode. Only the first call
 * uses the context; later calls return the cached bitmap.
 */
final class SwitchBitmapHolder
{
	private static Bitmap bitmap;

	/**
	 * 缓存已经加载的图片
	 */
	public static Bitmap getSwitchBitmap(Context context)
	{
		if (bitmap == null)
		{
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.switch_select);
		}
		return bitmap;
	}
}
