/*
 * Looks through a fixed table of known system settings screens and uses the first one this device
 * can resolve. The table index stands for the type that getAutoStartType returns. The instance
 * methods reuse that lookup with the application context, to report support and to open the
 * screen.
 */
package com.leo.iswipe.autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.leo.iswipe.ISwipeApplication;

/**
 * Finds the device maker's auto-start manager screen, if the device has one.
 */
public class AutoStartChecker {
    /**
     * Each row holds a package name followed by an activity class name; the row's index is its
     * type.
     */
    private static final String[][] MANAGERS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
    };

    /**
     * The application context lets the intents started here run without a calling activity.
     */
    private final Context context = ISwipeApplication.getInstance();

    /**
     * The type must be a valid row index; the callers here only pass indices from 0 to
     * MANAGERS.length-1 or a type already checked to be other than -1.
     */
    private static Intent managerIntent(int type) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(MANAGERS[type][0], MANAGERS[type][1]));
        // This flag is needed because the start comes from an application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The index of the installed auto-start manager, or -1 when the device has none.
     */
    public static int getAutoStartType(Context context) {
        for (int i = 0; i < MANAGERS.length; i++) {
            // Returns the first resolvable row, so when more than one row resolves the earlier row
            // wins.
            if (context.getPackageManager().resolveActivity(managerIntent(i), 0) != null) {
                return i;
            }
        }
        return -1;
    }

    public boolean isGuideSupported() {
        return getAutoStartType(context) != -1;
    }

    public void openAutoStartSettings() {
        int type = getAutoStartType(context);
        if (type != -1) {
            // Does nothing when no screen is found, so callers may call this without first
            // checking isGuideSupported.
            context.startActivity(managerIntent(type));
        }
    }
}
