/*
 * Reads device facts from Build and TelephonyManager, turning a missing brand or model into an
 * empty string.
 */
package com.leo.iswipe.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Brand, model, OS version and SIM state of the device.
 */
public final class OsVersionUtils {
	/**
	 * Compared with getBrand, which lowercases, so the match ignores the device's own case.
	 */
	public static String htcBrand = "htc";

	private OsVersionUtils() {
	}

	public static String getBrand() {
		return Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
	}

	public static String getDeviceModel() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	/** The major number of the Android release, e.g. "5" for 5.1.1. */
	public static String getOsVersion() {
		String release = Build.VERSION.RELEASE == null ? "0" : Build.VERSION.RELEASE;
		int dot = release.indexOf('.');
		// A release without a dot is returned whole: "10" stays "10", and a missing release gives
		// "0".
		return dot < 0 ? release : release.substring(0, dot);
	}

	public static String getSdkVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static int getApiLevel() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isSimReady(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// False when there is no telephony service or when the SIM is in any other state.
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}
}
