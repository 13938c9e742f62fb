/*
 * Static coordination of the guides and float views: it decides when a guide may appear, posts the
 * guide Runnables to the main thread through AsyncExecutor, and answers package questions
 * (launchers, settings, camera, gallery, SMS, dialer) used by those decisions. Shared state lives
 * in static fields: guideShowing, guarded by the class lock, keeps a second guide from starting;
 * startSource tells checkQuickStartGuide and FiveStarGuideTask which counter to test and reset;
 * guideStep caches the stored gesture-guide count. The canCreate checks combine FloatWindowHelper,
 * AppPreferences and DeviceUtils permission results with canShowOnTopTask, which reads the
 * foreground package from ISwipeService.
 */
package com.leo.iswipe.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.activity.MiuiTipActivity;
import com.leo.iswipe.activity.NotificationConnectionActivity;
import com.leo.iswipe.activity.StartActivity;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorListener;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.manager.CommonAppManager;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.service.ISwipeService;

import java.util.ArrayList;
import java.util.List;

/**
 * 和引导相关的
 *
 */

public class GuideHelper {
    private static final String logTag = GuideHelper.class.getSimpleName();
    public static String pendingPkg = "";
    public static String pkgName = "";
    public static List pkgList = new ArrayList();
    /**
     * Set once by updateFloatPermissionState and never cleared in this class.
     */
    public static boolean checkedFloat = false;
    /**
     * Cache of the stored extouch guide count; while it is 0, tryShowGestureGuide reloads it from
     * preferences on each call.
     */
    public static int guideStep = 0;
    /**
     * Read and written only through the synchronized accessors, so every thread sees the value
     * under the class lock.
     */
    private static boolean guideShowing = false;
    /**
     * Last foreground package accepted by setSecondTopTaskPkg; launchers, this app and locker apps
     * never replace it.
     */
    private static String secondTopTaskPkg = "";
    /**
     * Package-private so FiveStarGuideTask can read it; while it is null neither five-star trigger
     * in checkQuickStartGuide can match.
     */
    static StartSource startSource;

    /**
     * Foreground package from ISwipeService, or an empty string when no service instance exists.
     */
    public static String getTopPackage() {
        ISwipeService trickService = ISwipeService.getInstance();
        return trickService != null ? trickService.getForegroundPackage() : "";
    }

    /**
     * setBackground exists from API 16; older releases need setBackgroundDrawable.
     */
    public static void setViewBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Slides togglePanel vertically by 94 dp over 300 ms: add=true moves it up from 94 dp below to
     * its resting place, add=false moves it 94 dp down. The repeated 0 keyframe keeps the panel at
     * rest for part of the run.
     */
    public static void animateSlide(AnimatorListener animatorListener, View togglePanel,
            Context context, boolean add) {
        int dpToPx = DensityUtils.dpToPx(context, 94.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        PropertyAnimator ofFloat;
        if (add) {
            ofFloat = PropertyAnimator.ofFloat(togglePanel, "translationY",
                    new float[]{(float) dpToPx, 0.0f, 0.0f});
        } else {
            ofFloat = PropertyAnimator.ofFloat(togglePanel, "translationY",
                    new float[]{0.0f, 0.0f, (float) dpToPx});
        }
        ofFloat.setDuration(300L);
        ofFloat.setStartDelay(0);
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.playTogether(new Animator2[]{ofFloat});
        animatorSet.start();
    }

    /**
     * Must be set before checkQuickStartGuide runs, since both five-star trigger branches compare
     * against it.
     */
    public static void setStartSource(StartSource startSource) {
        GuideHelper.startSource = startSource;
    }

    /**
     * Counts white dot taps into the extouch guide count; the latest-app guide waits until it is
     * above 1. Counting stops there.
     */
    public static void recordWhiteDotClick(Context context) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        if (prefs.getExtouchGuideTimes() < 2) {
            prefs.setFirstExtouchGuide(prefs.getExtouchGuideTimes() + 1);
        }
    }

    /**
     * Runs two independent checks on each call: whether to queue the five-star guide for
     * topPackage and whether to queue the quick-app tip for pkgName. Both queue their work on the
     * main thread instead of showing a window here.
     */
    public static void checkQuickStartGuide(String topPackage, String pkgName, Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        Logger.logInfo("lenskk",
                topPackage + "newPKG:" + pkgName + "//" + appPreferences.getQuickStartAppPkg()
                        + appPreferences.isQuickStartAppTipShown());
        // 172800000 ms is 48 hours; e.g. a last show 50 hours ago passes, 47 hours ago does not.
        boolean showByTime =
                (System.currentTimeMillis() - appPreferences.getFiveStartShowTime()) > 172800000L;
        int fiveStartShowTimeCount = appPreferences.getFiveStartShowTimeCount();
        // Fewer than 5 earlier shows; FiveStarGuideTask raises the stored count each time it runs.
        if (!appPreferences.isFiveStartViewShown() && showByTime && fiveStartShowTimeCount < 5
                && !isGuideShowing()) {
            // Each start source has its own app and counter: quick start compares the recorded
            // quick-start package with guideState, latest-app compares the long-pressed app name
            // with launchCounter; both need the counter at 2 or more.
            if (((appPreferences.getQuickStartAppPkg().equals(topPackage)
                    && FloatWindowHelper.guideState >= 2) && startSource
                    == StartSource.FROM_QUICK_START)
                    || ((appPreferences.getLongPressLastestAppName().equals(topPackage)
                    && CommonAppManager.launchCounter >= 2) && startSource
                    == StartSource.FROM_LASTEST_APP)) {
                // The task receives the count read above and stores it plus one, e.g. 2 becomes 3.
                AsyncExecutor.runOnMainThreadDelayed(new FiveStarGuideTask(context,
                        fiveStartShowTimeCount), 100L);
            }
        }
        // The tip fires once: markQuickStartAppTipShown and setGuideShowing(true) run before the 3
        // s delay, so later calls fail these checks while the task waits.
        if (FloatWindowHelper.guidePending && appPreferences.getQuickStartAppPkg().equals(pkgName)
                && !appPreferences.isQuickStartAppTipShown() && !FloatWindowHelper
                .getInstance(context).isMainShowing() && !isGuideShowing()) {
            setGuideShowing(true);
            appPreferences.markQuickStartAppTipShown();
            AsyncExecutor.runOnMainThreadDelayed(new QuickAppTipTask(context), 3000L);
        } else if (FloatWindowHelper.getInstance(context).isQuickAppSuccessTipShowing()) {
        }
    }

    /**
     * Synchronized on the class like isGuideShowing and tryShowGestureGuide, so all three share
     * one lock.
     */
    public static synchronized void setGuideShowing(boolean guideShowing) {
        GuideHelper.guideShowing = guideShowing;
    }

    /**
     * Records the answer to a guide: both notice guides log yes or close analytics events, the
     * in-white-apps one also marking the main page guide shown whatever the answer; the power-save
     * guide stores that saving was closed by cancel regardless of state. Other guide types do
     * nothing.
     */
    public static void handleGuideAction(boolean state, Context context, GuideType guideType) {
        if (guideType == GuideType.NOTIFICATION_FULL_SCREEN_GUIDE
                || guideType == GuideType.OPEN_NOTICE_GUIDE_INWHITE_APPS) {
            // Once answered, the panel's notice guide stays closed (PanelContainer.isShowGuide).
            if (guideType == GuideType.OPEN_NOTICE_GUIDE_INWHITE_APPS) {
                AppPreferences.getInstance(context).markMainPageGuideShown();
            }
            if (state) {
                Analytics.logEvent(context, "guide_notify_center", "guide_notify_center_yes");
                Analytics.logEvent(context, "message center", "center_avtivate_yes");
                Logger.logInfo("dguid", "setno");
            } else {
                Analytics.logEvent(context, "message center", "center_avtivate_close");
                Logger.logInfo("dguid", "setno ---NONO");
            }
        } else if (guideType == GuideType.POWER_SAVE_MODE_FULL_SCREEN_GUIDE) {
            AppPreferences appPreferences = AppPreferences.getInstance(context);
            appPreferences.setCloseSaveBatteryByCancel(true);
        }
    }

    /**
     * Collects the package of each HOME activity, then tests whether ISwipeService's foreground
     * package is one of them; a missing service or empty package gives false. The launcher query
     * runs on every call.
     */
    public static boolean isHomeTopTask(Context context) {
        List arrayList = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 65536)) {
            arrayList.add(info.activityInfo.packageName);
        }
        ISwipeService trickService = ISwipeService.getInstance();
        String str = null;
        if (trickService != null) {
            str = trickService.getForegroundPackage();
        }
        return !TextUtils.isEmpty(str) ? arrayList.contains(str) : false;
    }

    /**
     * True when at least one activity resolves the intent; used to confirm a vendor component
     * exists before returning it.
     */
    private static boolean canHandleIntent(Context context, Intent intent) {
        List queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        return queryIntentActivities != null && queryIntentActivities.size() > 0;
    }

    /**
     * Same launcher query as isHomeTopTask but tests appPkg; an empty appPkg or no launchers gives
     * false.
     */
    public static boolean isHomeApp(Context context, String appPkg) {
        List arrayList = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 65536)) {
            arrayList.add(info.activityInfo.packageName);
        }
        return (TextUtils.isEmpty(appPkg) || arrayList.size() <= 0) ? false : arrayList
                .contains(appPkg);
    }

    /**
     * One entry per HOME activity, so a package with several such activities appears more than
     * once.
     */
    public static List getHomePackages(Context context) {
        List arrayList = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 65536)) {
            arrayList.add(info.activityInfo.packageName);
        }
        return arrayList;
    }

    public static synchronized boolean isGuideShowing() {
        return guideShowing;
    }

    /**
     * True for a launcher package or this app's own package; an empty str gives false without
     * querying.
     */
    public static boolean isHomeOrSelf(Context context, String str) {
        return TextUtils.isEmpty(str) ? false
                : getHomePackages(context).contains(str) || TextUtils
                        .equals(context.getPackageName(), str);
    }

    public static String getSecondTopTaskPkg() {
        return secondTopTaskPkg;
    }

    /**
     * resolveActivity returns null when nothing handles ACTION_SETTINGS, and the resulting
     * exception yields an empty string.
     */
    public static String getSettingsPkg(Context context) {
        String str = "";
        try {
            return new Intent(Settings.ACTION_SETTINGS)
                    .resolveActivity(context.getPackageManager()).getPackageName();
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Keeps the last package that is not a launcher, not this app and not a locker app per
     * CommonAppManager; a skipped package leaves the previous value in place.
     */
    public static void setSecondTopTaskPkg(Context context, String secondPkg) {
        boolean skip = isHomeApp(context, secondPkg) || TextUtils
                .equals(context.getPackageName(), secondPkg) || CommonAppManager
                .getInstance(context).isLockerApp(secondPkg);
        if (!skip) {
            secondTopTaskPkg = secondPkg;
            Logger.logDebug("secondTopTaskPkg", "secondTopTaskPkg = " + secondTopTaskPkg);
        }
    }

    /**
     * A brand equal to OsVersionUtils.htcBrand gets the fixed package from CommonAppManager
     * without a query; others resolve the still-image camera action, with an empty string when
     * nothing resolves.
     */
    public static String getCameraPkg(Context context) {
        String pkg = "";
        if (OsVersionUtils.getBrand().equals(OsVersionUtils.htcBrand)) {
            Logger.logDebug(logTag, " htc pkg com.htc.camera");
            return CommonAppManager.htcCameraPackage;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
        try {
            pkg = intent.resolveActivity(packageManager).getPackageName();
        } catch (Exception e) {
        }
        Logger.logDebug(logTag, " getCamaraPkg pkg = " + pkg);
        return pkg;
    }

    /**
     * Package of the activity that picks images from external storage, or an empty string when
     * none resolves.
     */
    public static String getGalleryPkg(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        String str = "";
        try {
            str = intent.resolveActivity(packageManager).getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Package of the activity that handles smsto: URIs, or an empty string when none resolves.
     */
    public static String getSmsPkg(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
        String str = "";
        try {
            str = intent.resolveActivity(packageManager).getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Package of the dial activity, or an empty string when none resolves.
     */
    public static String getDialerPkg(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.DIAL");
        String str = "";
        try {
            str = intent.resolveActivity(packageManager).getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same result as DeviceUtils.isFloatPermissionGranted.
     */
    public static boolean hasFloatPermission(Context context) {
        return DeviceUtils.isFloatPermissionGranted(context);
    }

    /**
     * Shows the gesture guide at most once: guideStep comes from the stored count while it is 0,
     * and the guide is queued only while it stays 0, overlay permission is granted, StartActivity
     * has not started, no float activity exists and float windows are enabled.
     */
    public static synchronized void tryShowGestureGuide(Context context) {
        synchronized (GuideHelper.class) {
            if (guideStep == 0) {
                guideStep = AppPreferences.getInstance(context).getExtouchGuideTimes();
            }
            if (guideStep == 0 && DeviceUtils.isFloatPermissionGranted(context)
                    && !StartActivity.started
                    && FloatWindowHelper.getInstance(context).getFloatActivity() == null
                    && AppPreferences.getInstance(context).isFloatWindows()) {
                // Storing 1 before queuing means the next call reloads a non-zero guideStep and
                // skips the guide.
                AppPreferences.getInstance(context).setFirstExtouchGuide(1);
                AsyncExecutor.runOnMainThread(new GestureGuideTask(context));
            }
        }
    }

    /**
     * Needs the main view hidden, overlay permission, float windows enabled, screen unlocked, not
     * first start, BaseActivity.canCreateAllFloatView and canShowOnTopTask; the && chain stops at
     * the first false, so the launcher query in canShowOnTopTask runs only when all else passes.
     */
    public static boolean canCreateFloatView(Context context) {
        return !FloatWindowHelper.getInstance(context).isMainShowing()
                && DeviceUtils.isFloatPermissionGranted(context)
                && AppPreferences.getInstance(context).isFloatWindows()
                && !FloatWindowHelper.getInstance(context).isScreenLocked()
                && !AppPreferences.getInstance(context).isFirstStart()
                && BaseActivity.canCreateAllFloatView && canShowOnTopTask(context);
    }

    /**
     * Same gates as canCreateFloatView in the same order, except isStrengthMode replaces
     * isFloatWindows, and a tag is logged for whichever check fails first.
     */
    public static boolean canCreateWhiteDot(Context context) {
        if (FloatWindowHelper.getInstance(context).isMainShowing()) {
            Logger.logInfo("CreateWhiteDot", "isOpenMainView");
            return false;
        } else if (!DeviceUtils.isFloatPermissionGranted(context)) {
            Logger.logInfo("CreateWhiteDot", "isHaveFloatPermissons");
            return false;
        } else if (!AppPreferences.getInstance(context).isStrengthMode()) {
            Logger.logInfo("CreateWhiteDot", "getSwitchOpenWhiteFloat");
            return false;
        } else if (FloatWindowHelper.getInstance(context).isScreenLocked()) {
            Logger.logInfo("CreateWhiteDot", "isLandscape");
            return false;
        } else if (AppPreferences.getInstance(context).isFirstStart()) {
            Logger.logInfo("CreateWhiteDot", "isFirstStartApp");
            return false;
        } else if (!BaseActivity.canCreateAllFloatView) {
            Logger.logInfo("CreateWhiteDot", "mCanCreateAllFloatView");
            return false;
        } else if (canShowOnTopTask(context)) {
            return true;
        } else {
            Logger.logInfo("CreateWhiteDot", "checkCanCreateOnTopTask");
            return false;
        }
    }

    /**
     * Sets checkedFloat only above API 17 while this app is not an enabled notification listener;
     * once true the check is not repeated.
     */
    public static void updateFloatPermissionState(Context context) {
        if (!checkedFloat && Build.VERSION.SDK_INT > 17
                && !DeviceUtils.isNotificationListenerEnabled(context)) {
            checkedFloat = true;
        }
    }

    /**
     * Posts notification 1032, the id cancelDropZoneNotification removes, with a default channel
     * id.
     */
    public static void showDropZoneNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification build = NotificationBuilder
                .build(context, null, context.getString(R.string.s_noti_title),
                        context.getString(R.string.setfloat_pers_title),
                        R.drawable.ic_launcher_notification, "default_channel");
        // deleteIntent fires when the user clears the notification, opening
        // NotificationConnectionActivity.
        build.deleteIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, NotificationConnectionActivity.class), 0);
        NotificationFlagHelper.applyDefaults(build);
        // Direct assignment replaces any flags applyDefaults set on the notification.
        build.flags = 18;
        notificationManager.notify(1032, build);
        Analytics.logEvent(context, "guide_dropzone", "guide_drozone_push_show");
    }

    public static void cancelDropZoneNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(1032);
    }

    /**
     * Opens the screen getOverlayPermissionIntent picks; when it returns null nothing is started.
     */
    public static void openOverlayPermissionSettings(Context context) {
        Intent permissionIntent = getOverlayPermissionIntent(context);
        if (permissionIntent != null) {
            if (!(context instanceof Activity)) {
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
                // context.
                permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(permissionIntent);
            // On MIUI and EMUI the permission screen is hard to find: a tip on top of it shows the
            // way, and a tap closes it.
            if (RomUtils.isMiui() || RomUtils.isEmui()) {
                Intent tip = new Intent(context, MiuiTipActivity.class);
                if (!(context instanceof Activity)) {
                    tip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(tip);
            }
        }
    }

    /**
     * When desktopModeEnabled is set only a launcher in front counts; otherwise
     * floatingWindowEnabled must be set, and then a launcher or any foreground package outside the
     * free-disturb list passes. E.g. desktop mode off, floating on and a listed app in front gives
     * false.
     */
    private static boolean canShowOnTopTask(Context context) {
        boolean isHome = isHomeTopTask(context);
        boolean isCallScreenState =
                QuickGestureManager.getInstance(context).desktopModeEnabled;
        boolean allowFreeDisturb = QuickGestureManager.getInstance(context).floatingWindowEnabled;
        if (!isCallScreenState) {
            if (allowFreeDisturb) {
                if (isHome) {
                    return true;
                }
                if (!DeviceUtils.isPkgInUserList(context, getTopPackage())) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return isHome;
    }

    /**
     * Tries the named security-center permission editor with this package as extra; when no
     * activity handles it, falls back to the app details settings page for this package. Returns
     * null only if building an intent throws.
     */
    private static Intent getMiuiPermissionIntent(Context context) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            if (canHandleIntent(context, intent)) {
                return intent;
            }
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks a permission screen by manufacturer: two use getMiuiPermissionIntent, one below SDK 23
     * gets its own float-window list activity (null if absent), and all others use
     * MANAGE_OVERLAY_PERMISSION.
     */
    private static Intent getOverlayPermissionIntent(Context context) {
        Intent intent;
        Logger.logDebug(logTag, " ddd = " + Build.MANUFACTURER);
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            intent = getMiuiPermissionIntent(context);
        } else if ("Meizu".equals(Build.MANUFACTURER)) {
            intent = getMiuiPermissionIntent(context);
        } else if (!"OPPO".equals(Build.MANUFACTURER) || Build.VERSION.SDK_INT >= 23) {
            // The package URI opens this app's own entry only from API 23 with state STATE_DENIED;
            // below 23, or with the state allowed or unknown, the general overlay screen opens.
            if (Build.VERSION.SDK_INT < 23
                    || DeviceUtils.getOverlayPermissionState(context) != DeviceUtils.STATE_DENIED) {
                intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            } else {
                try {
                    intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + context.getPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                    intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                }
            }
        } else {
            intent = new Intent();
            intent.setClassName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
            if (!canHandleIntent(context, intent)) {
                return null;
            }
        }
        return intent;
    }
}
