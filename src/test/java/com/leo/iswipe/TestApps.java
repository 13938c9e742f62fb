package com.leo.iswipe;

import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;

/** Installs launchable apps in the shadow package manager and tells AppLoadEngine of them; finds attached windows; resets singletons. */
public final class TestApps {
    private TestApps() {
    }

    /** Installs a launchable app and tells the app of it, as the system's package broadcast does. */
    public static void install(Context context, String pkg, String label) {
        register(context, pkg, label);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs a launchable app (main activity PKG.Main) in the package manager only. */
    public static void register(Context context, String pkg, String label) {
        register(context, pkg, pkg + ".Main", label);
    }

    /** Installs a launchable app whose main activity is ACTIVITY in the package manager only. */
    public static void register(Context context, String pkg, String activity, String label) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /** Apps com.example.app0.. labelled "App 0".. */
    public static void installMany(Context context, int count) {
        for (int i = 0; i < count; i++) {
            install(context, "com.example.app" + i, "App " + i);
        }
    }

    /** Reports pkg's Main activity moved to the front, as the usage events do, and lets the service's poll see it. */
    public static void bringToFront(Context context, String pkg) {
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The window of this type that is attached to the window manager now, or null. */
    public static <T extends View> T attachedWindow(Context context, Class<T> type) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    /** Drops the process-wide instances of these singletons (their "instance" or "sInstance" field), so a test starts them again. */
    public static void resetSingletons(Class<?>... classes) throws ReflectiveOperationException {
        for (Class<?> c : classes) {
            Field f;
            try {
                f = c.getDeclaredField("instance");
            } catch (NoSuchFieldException e) {
                f = c.getDeclaredField("sInstance");
            }
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
