package com.leo.iswipe;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;

/** Installs launchable apps in the shadow package manager and tells AppLoadEngine of them. */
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
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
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
