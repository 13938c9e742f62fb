/*
 * Resolves app icons and labels, checks install and lock-screen state, and launches an app's
 * activity. getAppIcon(String, Context) handles the "Advertising" sentinel and otherwise calls
 * getAppIcon(String). That method asks AppLoadEngine first and falls back to loadSystemIcon, which
 * reads the PackageManager and downscales oversized bitmaps. All methods are static and keep no
 * state, and the one-argument paths use the ISwipeApplication instance as context instead of a
 * caller's.
 */
package com.leo.iswipe.util;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.model.AppInfo;

/**
 * 应用相关工具类
 */
public final class AppUtils {

	/**
	 * 获取应用图标，广告类型使用广告图标
	 */
	public static Drawable getAppIcon(String packageName, Context context) {
		Drawable appIcon = null;
		// A null or empty package name returns null without touching resources.
		if (!TextUtils.isEmpty(packageName)) {
			// The literal "Advertising" marks an ad entry rather than an installed package, so it
			// gets a bundled drawable instead of a PackageManager lookup.
			if ("Advertising".equals(packageName)) {
				appIcon = context.getResources().getDrawable(R.drawable.ad_icon_messageview);
			} else {
				PackageManager pm = context.getPackageManager();
				appIcon = getAppIcon(packageName);
			}
		}
		return appIcon;
	}

	/**
	 * 获取应用图标
	 */
	public static Drawable getAppIcon(String packageName) {
		AppLoadEngine mAppEngine = AppLoadEngine.getInstance(ISwipeApplication.getInstance());
		// The engine's icon is preferred, and only a null result triggers the system load below.
		Drawable icon = mAppEngine.getIcon(packageName);

		if (icon == null) {
			icon = loadSystemIcon(packageName);
		}
		return icon;
	}

	/**
	 * 从系统加载应用图标，超过指定尺寸时缩放
	 */
	public static Drawable loadSystemIcon(String packageName) {
		Drawable appIcon = null;
		Context mContext = ISwipeApplication.getInstance();
		PackageManager mPm = mContext.getPackageManager();
		try {
			// An uninstalled package throws NameNotFoundException, which leaves appIcon null so
			// the method returns null.
			appIcon = mPm.getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Only BitmapDrawable icons are returned; any other drawable type falls through to null.
		if (null != appIcon && BitmapDrawable.class.isInstance(appIcon)) {
			BitmapDrawable bd = (BitmapDrawable) appIcon;
			Bitmap bp = bd.getBitmap();
			Resources res = mContext.getResources();
			int reqSize = res.getDimensionPixelSize(R.dimen.app_size);
			// Scaling happens only when either side exceeds the app_size dimension, and the result
			// is always square. With reqSize 96, a 192x144 bitmap becomes 96x96, while a 64x64
			// bitmap is returned unchanged.
			if (bp.getWidth() > reqSize || bp.getHeight() > reqSize) {
				Bitmap newBp = Bitmap.createScaledBitmap(bp, reqSize, reqSize, true);
				bd = new BitmapDrawable(res, newBp);
			}
			return bd;
		}

		return null;
	}

	/**
	 * 检测指定包名的程序是否已安装
	 */
	public static boolean isPackageInstalled(Context context,
			String packageName) {
		// Starts true and flips only when the lookup throws NameNotFoundException.
		boolean installed = true;
		try {
			context.getPackageManager()
					.getApplicationInfo(
							packageName,
							PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * 判断锁屏是否存在
	 */
	public static boolean isKeyguardLocked(Context c) {
		KeyguardManager mKeyguardManager = (KeyguardManager) c
				.getSystemService(Context.KEYGUARD_SERVICE);
		// True while the keyguard restricts input, that is, while the lock screen is showing.
		boolean isLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
		return isLocked;
	}

	/**
	 * 开启指定的包的程序
	 */
	public static void startApp(AppInfo app, Context context) {
		// A null app or context makes this a silent no-op.
		if (app == null || context == null) {
			return;
		}

		Intent intent = new Intent();
		// For one device, identified by Build.MODEL concatenated with Build.BRAND, the gallery
		// package is launched through a fixed Gallery activity instead of app.className.
		if (("i-STYLE 8.5Imobile".equals(Build.MODEL + Build.BRAND) && "com.android.gallery3d"
				.equals(app.packageName))) {
			intent.setComponent(new ComponentName("com.android.gallery3d",
					"com.android.gallery3d.app.Gallery"));
		} else {
			intent.setComponent(new ComponentName(app.packageName, app.className));
		}
		// NEW_TASK is needed because the context may be an application or service context, which
		// cannot start an activity without it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Launch failures such as ActivityNotFoundException or SecurityException are
			// swallowed, so callers get no signal.
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the display label of the package named by activity, or null when that package is not
	 * installed.
	 */
	public static String getAppLabel(String activity, Context context) {
		ApplicationInfo activityInfo = null;
		try {
			activityInfo = context.getPackageManager().getApplicationInfo(activity, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		} 
		return context.getPackageManager().getApplicationLabel(activityInfo).toString();
	}

}
