/*
 * Detects device ROMs and models and opens vendor permission screens. Detection uses three
 * sources: Build fields compared exactly, runtime system properties read by reflection in
 * getSystemProperty, and build.prop parsed once into buildProps when the class loads. isLenovoLvp
 * caches its first answer in lenovoLvpCache, while the other checks re-read their source on each
 * call. The open methods start vendor activities with NEW_TASK and catch launch failures, and
 * openHuaweiSettings retries once with a second page.
 */
package com.leo.iswipe.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.leo.iswipe.sdk.Analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * @Title: RomUtils.java
 *         (rom判断集合)
 */
public final class RomUtils {

	/**
	 * Filled once by the static block from build.prop in the system root directory. If reading
	 * fails it stays empty, and getBuildProperty returns null for every key.
	 */
	private static final Properties buildProps = new Properties();
	/**
	 * 乐phone部分系列rom标识。
	 */
	private static Boolean lenovoLvpCache;

	static {
		try {
			buildProps.load(new FileInputStream(new File(
					Environment.getRootDirectory(), "build.prop")));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null means not yet computed; isLenovoLvp fills it on its first call.
		lenovoLvpCache = null;
	}

	/**
	 * Returns null instead of throwing when pkg is not installed or the lookup fails, and logs the
	 * failure message.
	 */
	public static PackageInfo getPackageInfo2(Context context, String pkg) {
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(pkg, 0);
		} catch (Exception e) {
			Logger.logInfo("checkPackgeInfo", e.getMessage());
		}
		return pi;
	}

	/**
	 * 是否MIUI ROM V5
	 */
	public static boolean isMiuiV5() {
		String miuiV5Propertity = RomUtils.getSystemProperty("ro.miui.ui.version.name");
		// The comparison ignores case, so "v5" also matches; null means the property could not be
		// read.
		if ( miuiV5Propertity != null && miuiV5Propertity.equalsIgnoreCase("V5") ) {
			return true;
		}
		return false;
	}

	public static RomUtils newInstance() {
		return new RomUtils();
	}

	// / 系统属性相关
	public static String getSystemProperty(String propName) {

		String line = null;

		try {

			// android.os.SystemProperties is not public API, so it is reached by reflection, and
			// any failure to find or invoke it yields null.
			final Class<?> clazz = Class
					.forName("android.os.SystemProperties");

			final Method get = clazz.getMethod("get", String.class);

			line = (String) get.invoke(null, propName);

		} catch (Exception e) {

		}

		return line;
	}

	public static boolean hasHuaweiSystemManager(Context context) {
		return RomUtils.getPackageInfo2(context,
				"com.huawei.systemmanager") != null;
	}

	private static String getBuildProperty(String property) {
		return buildProps.getProperty(property, null);
	}

	public static void openHuaweiSettings(Context context) {
		Intent intent;
		try {
			intent = new Intent();
			boolean isFloatPadMoudle = false;// 是否为悬浮窗口模块
			String emuiVersion = getSystemProperty("ro.build.version.emui");
			// Any EmotionUI_3.x version, for example EmotionUI_3.0, selects the floating-window
			// monitor page.
			if (emuiVersion != null
					&& emuiVersion.startsWith("EmotionUI_3.")) {
				isFloatPadMoudle = true;
			}
			String page;
			if (isFloatPadMoudle) {
				page = "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity";
			} else {
				String currentEmui = getSystemProperty("ro.build.version.emui");
				// Because && binds tighter than ||, the main activity is chosen when the property
				// equals EmotionUI_2.3, or when Build.DISPLAY starts with EMUI2.3 whatever the
				// property holds. Otherwise the notification manager page is used.
				page = currentEmui != null
						&& currentEmui.equals("EmotionUI_2.3")
						|| Build.DISPLAY
								.startsWith("EMUI2.3") ? "com.huawei.systemmanager.SystemManagerMainActivity"
						: "com.huawei.notificationmanager.ui.NotificationManagmentActivity";
			}
			intent.setClassName("com.huawei.systemmanager", page);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
				return;
			} catch (Exception e) {
				// On failure an analytics event records the model, and the intent is retargeted at
				// the notification manager page for one more attempt, whose failure is ignored.
				Analytics.logEvent(context, "qs_open_error", "reason_"
						+ android.os.Build.MODEL);
				intent.setClassName("com.huawei.systemmanager",
						"com.huawei.notificationmanager.ui.NotificationManagmentActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				context.startActivity(intent);
			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isMiui() {
		boolean result = false;
		try {
			// Any one of the three MIUI keys in build.prop is enough; an empty buildProps gives
			// false.
			result = (getBuildProperty("ro.miui.ui.version.code") != null
					|| getBuildProperty("ro.miui.ui.version.name") != null || getBuildProperty("ro.miui.internal.storage") != null);
		} catch (Exception e) {
			Logger.logInfo("isMIUI", e.getMessage());
		}
		return result;
	}

	public static boolean openOppoPermissionPage(Context context) {

		Intent intent = new Intent();
		// 跳转到权限界面
		intent.setClassName("com.oppo.safe",
				"com.oppo.safe.permission.PermissionTopActivity");

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Returns false only when startActivity throws, for example when the OPPO safe app or its
		// activity is absent.
		boolean success = true;
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// 跳转界面失败
			success = false;
			e.printStackTrace();
		}
		return success;
	}

	private static boolean hasSystemProperty(String name) {
		// A null from a reflection failure and an empty value for an unset property both count as
		// absent.
		return !TextUtils.isEmpty(getSystemProperty(name));
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static boolean isModel504Q() {
		return TextUtils.equals("504Q+", Build.MODEL);
	}

	public static boolean isOppoRom() {
		// Needs both the OPPO ROM property and API level 19 or later.
		return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))
				&& Build.VERSION.SDK_INT >= 19;
	}

	public static boolean isMeizuLollipop() {
		// The Build comparisons in these model checks are exact and case-sensitive, so each must
		// match the spelling given here.
		return Build.MANUFACTURER.equals("Meizu")
				&& Build.VERSION.SDK_INT >= 21;
	}

	public static boolean isNexus5() {
		return (Build.MODEL.equals("Nexus 5") && Build.BRAND.equals("google"));
	}

	public static boolean isNexus6() {
		return (Build.MODEL.equals("Nexus 6") && Build.BRAND.equals("google"));
	}

	public static boolean isHtcM8() {
		return (Build.MANUFACTURER.equals("HTC")
				&& Build.BRAND.equals("htc")
				&&Build.VERSION.SDK_INT >= 21&& Build.MODEL.equals("HTC M8St"));
	}

	public static boolean isHuaweiHol() {
		// Unlike the other model checks, this one requires exactly API level 17 rather than a
		// minimum.
		return (Build.MANUFACTURER.equals("HUAWEI")
				&& Build.BRAND.equals("HUAWEI")&& Build.MODEL.equals("Hol-T00") && Build.VERSION.SDK_INT == 17);
	}

	public static boolean isLetvX600() {
		return (Build.MANUFACTURER.equals("Letv")
				&& Build.BRAND.equals("Letv")
				&&Build.VERSION.SDK_INT >= 21&& Build.MODEL.equals("X600"));
	}

	public static boolean isLenovoK50() {
		return (Build.MANUFACTURER.equals("LENOVO")
				&& Build.BRAND.equals("Lenovo")&&Build.VERSION.SDK_INT >= 21&& Build.MODEL.equals("Lenovo K50-t5"));
	}

	public static boolean isQiku() {
		return (Build.MANUFACTURER.equals("QiKU")&&Build.BRAND.equals("QiKU"));
	}

	public static boolean isSonyD6503() {
		return (Build.MANUFACTURER.equals("Sony")&&Build.MODEL.equals("D6503"));
	}

	public static boolean isLenovoLvp() {
		// The property is read once, and later calls return the cached Boolean.
		if (lenovoLvpCache == null) {
			lenovoLvpCache = hasSystemProperty("ro.lenovo.lvp.version");
		}
		return lenovoLvpCache;
	}

	public static boolean isLetvEui() {
		return hasSystemProperty("ro.letv.eui");
	}

	public static boolean isIuniInternalMemory() {
		return hasSystemProperty("ro.iuni.internalmemory");
	}

	public static boolean isEmui() {
		return hasSystemProperty("ro.build.version.emui");
	}

	public static boolean isXiaomiMiNoteLte() {
		return Build.MANUFACTURER.equals("Xiaomi")
				&& Build.MODEL.equals("MI NOTE LTE");
	}

	public static boolean isSmartisan() {
		String codename = getSystemProperty("ro.product.codename");
		// Matches any codename containing "Smartisan", case-sensitively; a null property gives
		// false.
		return codename != null && codename.contains("Smartisan");
	}
}
