/*
 * Static helpers for device state that the guide and float-window code query: display density and
 * size, status bar height, date offsets, SIM country, keyboard and vibration, overlay and
 * notification-listener permission checks, and launching another package or its store page. The
 * overlay check is layered: isFloatPermissionGranted picks a path by SDK level, using
 * getOverlayPermissionState (reflection on Settings.canDrawOverlays) from M and checkOverlayAppOp
 * (reflection on AppOpsManager.checkOp) from KitKat. Two foreground checks read the free-disturb
 * list from QuickGestureManager and compare it with the package ISwipeService reports. No instance
 * state is kept; the public static fields serve as shared constants.
 */
package com.leo.iswipe.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.service.ISwipeService;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Various utilities
 *
 */
public final class DeviceUtils {
    /**
     * Result codes of getOverlayPermissionState; STATE_DEFAULT holds the same value as
     * STATE_ALLOWED, so comparing against either gives the same answer.
     */
    public static int STATE_ALLOWED = 1;
    public static int STATE_DEFAULT = 1;
    public static int STATE_DENIED = 2;
    public static int STATE_UNKNOWN = 3;
    /**
     * Tag passed to Logger when starting another package's activity throws.
     */
    public static String logTag = "Utilities";

    /**
     * Reads density from the default display's metrics, e.g. 3.0 on a screen where one dp spans
     * three pixels.
     */
    public static float getDensity(Context context) {
        Display defaultDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return displayMetrics.density;
    }

    /**
     * Now minus seven calendar days in epoch millis; adding to DAY_OF_YEAR lets Calendar carry
     * across month and year boundaries.
     */
    public static long getWeekAgoMillis() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        instance.add(Calendar.DAY_OF_YEAR, -7);
        return instance.getTimeInMillis();
    }

    /**
     * Shifts now by offset months, negative going back; Calendar clamps the day, so from 31 March
     * an offset of -1 lands on the last day of February.
     */
    public static long getMonthOffsetMillis(int offset) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        instance.add(Calendar.MONTH, offset);
        return instance.getTimeInMillis();
    }

    /**
     * Joins the elements with '/' between them in the set's iteration order, e.g. {a, b} gives
     * "a/b"; each element must be a String or the cast throws. An empty set gives an empty string
     * and a null set gives null.
     */
    public static String joinWithSlash(Set strings) {
        if (strings == null) {
            return null;
        } else {
            String str = "";
            Iterator it = strings.iterator();
            while (it.hasNext()) {
                str = str.concat((String) it.next()).concat("/");
            }
            // Drops the slash appended after the last element; an empty set never adds one, so the
            // cut is skipped.
            if (str.length() > 0) {
                str = str.substring(0, str.length() - 1);
            }
            return str;
        }
    }

    /**
     * Vibrates for millis milliseconds through the system Vibrator service.
     */
    public static void vibrate2(Context context, long millis) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
    }

    /**
     * Hides the soft keyboard of the window whose token is iBinder; flag 0 adds no extra hide
     * conditions.
     */
    public static void hideKeyboard(Context context, IBinder iBinder) {
        ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE)
        ).hideSoftInputFromWindow(iBinder, 0);
    }

    /**
     * True only when appPkg is non-empty and appears in QuickGestureManager's free-disturb list; a
     * null or empty list gives false.
     */
    public static boolean isPkgInUserList(Context context, String appPkg) {
        if (!TextUtils.isEmpty(appPkg)) {
            QuickGestureManager quickGestureManager = QuickGestureManager
                    .getInstance(context);
            List pkgList =
                    quickGestureManager.getFreeDisturbPackages();
            if (pkgList != null && pkgList.size() > 0) {
                return pkgList.contains(appPkg);
            }
        }
        return false;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Looks up the platform's status_bar_height dimen by name on system resources and returns it
     * in pixels.
     */
    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        return system.getDimensionPixelSize(
                system.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Fills a Point with the default display's width (x) and height (y) in pixels.
     */
    public static Point getScreenSize(Context context) {
        Display defaultDisplay = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    /**
     * str is appended right after the host, so it must carry its own leading '/'.
     */
    public static String buildHttpUrl(String str) {
        return "http://" + Analytics.getHost() + str;
    }

    /**
     * Built from a fixed base and two fixed path segments; nothing here depends on the device.
     */
    public static String getUninstallUrl() {
        return "http://uninstall.api.vendor.example/".concat("iswipe")
                .concat("/uninstall");
    }

    /**
     * Larger side in landscape, smaller side in any other orientation, e.g. 1080x1920 in portrait
     * gives 1080 and 1920x1080 in landscape gives 1920.
     */
    public static int getLongSide(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (isLandscape(context)) {
            return Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Mirror of getLongSide: smaller side in landscape, larger otherwise, e.g. 1080x1920 in
     * portrait gives 1920.
     */
    public static int getShortSide(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (isLandscape(context)) {
            return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Only ORIENTATION_LANDSCAPE counts; portrait and undefined both give false.
     */
    private static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Lower-cased ISO country code of the SIM, or "d" when it is null or empty or the lookup
     * throws, e.g. when no telephony service is returned.
     */
    public static String getSimCountryCode(Context context) {
        String str = "d";
        try {
            String simCountryIso = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
            return !isNullOrEmpty(simCountryIso) ? simCountryIso.toLowerCase() : str;
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Checks whether the foreground package is in the free disturb list
     */
    public static boolean isTopTaskInList(Context context) {
        // The list is read first so an empty list returns false without asking ISwipeService for
        // the foreground package.
        QuickGestureManager quickGestureManager = QuickGestureManager
                .getInstance(context);
        List pkgList =
                quickGestureManager.getFreeDisturbPackages();
        if (pkgList == null || pkgList.size() <= 0) {
            return false;
        }
        String str = null;
        ISwipeService trickService = ISwipeService.getInstance();
        // With no ISwipeService instance the package stays null and the result is false.
        if (trickService != null) {
            str = trickService.getForegroundPackage();
        }
        return !TextUtils.isEmpty(str) ? pkgList.contains(str) : false;
    }

    /**
     * Reflection lets this run on SDKs without canDrawOverlays; there the exception is caught and
     * STATE_UNKNOWN comes back. True maps to STATE_ALLOWED, false to STATE_DENIED.
     */
    public static int getOverlayPermissionState(Context context) {
        int state = STATE_UNKNOWN;
        try {
            Object invoke = Settings.class
                    .getMethod("canDrawOverlays", Context.class).invoke(null, context);
            if (invoke != null) {
                state = ((Boolean) invoke).booleanValue() ? STATE_ALLOWED : STATE_DENIED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Starts from true and clears it per SDK branch: M and later need STATE_ALLOWED; below M,
     * RomUtils.isSmartisan() devices stay true; KitKat up to M use checkOverlayAppOp; older
     * releases test one bit of the application flags.
     */
    public static boolean isFloatPermissionGranted(Context context) {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DeviceUtils.getOverlayPermissionState(context) != STATE_ALLOWED)
                flag = false;
        } else {
            if (!RomUtils.isSmartisan()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (!checkOverlayAppOp(context))
                        flag = false;
                    else
                        flag = true;
                } else {
                    // 0x8000000 and 134217728 are the same value, so this asks whether that single
                    // bit is set in ApplicationInfo.flags.
                    if ((context.getApplicationInfo().flags & 0x8000000) != 134217728) {
                        flag = false;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Calls checkOp(int, int, String) through reflection with op code 24, Binder.getCallingUid()
     * and this package; only MODE_ALLOWED yields true. Any reflection failure is printed and
     * yields false, as does running below API 19.
     */
    @TargetApi(19)
    private static boolean checkOverlayAppOp(Context context) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager)
                    context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class cls = Class.forName(manager.getClass().getName());
                int mode = ((Integer) cls
                        .getDeclaredMethod("checkOp", new Class[]{Integer.TYPE,
                                Integer.TYPE, String.class})
                        .invoke(manager, new Object[]{Integer.valueOf(24),
                                Integer.valueOf(Binder.getCallingUid()),
                                context.getPackageName()}))
                        .intValue();
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("TAG", "Below API 19 cannot invoke!");
        }
        return result;
    }

    /**
     * Checks whether this app is an enabled notification listener
     *
     * @return true if enabled
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        // The secure setting holds colon-separated flattened component names; any entry whose
        // package equals this app counts, whatever its class. Unparseable entries are skipped, and
        // a null or empty setting gives false.
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts the named package's splash activity by explicit component when it is installed,
     * otherwise falls back to openAppStorePage. NEW_TASK is set because context need not be an
     * Activity; a launch failure is only logged.
     */
    public static void openAppMaster(Context context) {
        Intent intent;
        if (AppUtils.isPackageInstalled(context, "com.leo.appmaster")) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.leo.appmaster",
                    "com.leo.appmaster.home.SplashActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.logInfo(logTag, e.getMessage());
            }
        } else {
            DeviceUtils.openAppStorePage(context);
        }
    }

    /**
     * Prefers the store app when its package is installed, pinning the VIEW intent to it with
     * setPackage and adding a referrer parameter; otherwise opens the web details page with any
     * handler. Both paths log a launch failure instead of throwing, e.g. when nothing handles the
     * URI.
     */
    public static void openAppStorePage(Context context) {
        if (AppUtils.isPackageInstalled(context, "com.android.vending")) {
            final String pkg = "com.leo.appmaster";
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pkg
                            + "&referrer=utm_source%3Dam_shengji_01"));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.logInfo(logTag, e.getMessage());
            }
        } else {
            String pkg = "com.leo.appmaster";
            Uri uri = Uri.parse(
                    "https://play.google.com/store/apps/details?id="
                            + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.logInfo(logTag, e.getMessage());
            }
        }
    }
}
