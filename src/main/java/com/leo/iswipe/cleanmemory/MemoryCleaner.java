/*
 * Reads total and used memory from ActivityManager. clean takes a used-memory reading, kills the
 * background processes of less important apps, and reports how much the used figure dropped.
 */
package com.leo.iswipe.cleanmemory;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Reads the device memory and kills other apps' background processes.
 */
public class MemoryCleaner {
    private static MemoryCleaner instance;
    private final ActivityManager activityManager;

    /**
     * Stores only the system service, which the singleton keeps for the life of the process.
     */
    private MemoryCleaner(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * The application context is used, so the singleton does not keep an activity alive.
     */
    public static synchronized MemoryCleaner getInstance(Context context) {
        if (instance == null) {
            instance = new MemoryCleaner(context.getApplicationContext());
        }
        return instance;
    }

    private ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info;
    }

    public long getTotalMemory() {
        return memoryInfo().totalMem;
    }

    public long getUsedMemory() {
        ActivityManager.MemoryInfo info = memoryInfo();
        // Used memory is total minus available; for example, 4 GB total with 1.5 GB available
        // gives 2.5 GB used.
        return info.totalMem - info.availMem;
    }

    /**
     * Kills the background processes of every other running app; returns the bytes freed.
     */
    public long clean(Context context) {
        // This reading is taken before any kill, so the difference afterwards is what the kills
        // freed.
        long before = getUsedMemory();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // A smaller importance value means more important, so foreground and visible
                // processes are skipped and only less important ones are killed.
                if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                        || process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    // One process can carry several packages; the loop skips this app's own
                    // package.
                    if (!pkg.equals(context.getPackageName())) {
                        activityManager.killBackgroundProcesses(pkg);
                    }
                }
            }
        }
        // Memory can rise during the kills, for example when 3.0 GB before becomes 3.1 GB after,
        // so a negative difference is reported as 0.
        return Math.max(0, before - getUsedMemory());
    }
}
