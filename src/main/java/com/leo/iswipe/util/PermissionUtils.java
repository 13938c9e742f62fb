/*
 * Answers two permission questions for the running app: whether CHANGE_WIFI_STATE is missing, and
 * whether usage access is granted on releases that have it. shouldShowUsageGuide joins the release
 * check and the app-op check, so it is false below API 21 and also once access is granted.
 */
package com.leo.iswipe.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * Wifi permission and usage-access (usage stats) checks.
 */
public final class PermissionUtils {
	private PermissionUtils() {
	}

	public static boolean isWifiPermissionDenied(Context context) {
		// Any result other than PERMISSION_GRANTED counts as denied.
		return context.checkCallingOrSelfPermission(Manifest.permission.CHANGE_WIFI_STATE)
				!= PackageManager.PERMISSION_GRANTED;
	}

	/** Usage access exists from Android 5.0 (API 21). */
	public static boolean isUsageAccessSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isUsageAccessGranted(Context context) {
		if (!isUsageAccessSupported()) {
			return false;
		}
		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		// The op is checked for this app's own uid and package. Only MODE_ALLOWED counts, so
		// MODE_DEFAULT, MODE_IGNORED or a null AppOpsManager all give false.
		return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
				Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
	}

	/** The usage-access guide is shown where usage access exists and is not granted yet. */
	public static boolean shouldShowUsageGuide(Context context) {
		return isUsageAccessSupported() && !isUsageAccessGranted(context);
	}
}
