/*
 * Keeps an ordered map from package name to AppInfo for every app with a launcher activity. The
 * map is filled lazily on the first read, and the object registers itself for package broadcasts.
 * Reads and changes to the map hold this object's lock. Listener callbacks run after the lock is
 * released, on the receiver's thread, with the changed entries and one of the three type codes.
 */
package com.leo.iswipe.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.util.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The installed launchable apps, loaded from the PackageManager on first use and kept up to date
 * by the package broadcasts; listeners hear of each change.
 */
public class AppLoadEngine extends BroadcastReceiver {
    /**
     * These values are the type argument passed to AppChangeListener.onAppsChanged.
     */
    public static final int APP_ADDED = 0;
    public static final int APP_REMOVED = 1;
    public static final int APP_CHANGED = 2;

    private static AppLoadEngine sInstance;

    private final Context context;
    /**
     * A LinkedHashMap keeps the order in which apps were queried, and later adds go to the end.
     */
    private final Map<String, AppInfo> apps = new LinkedHashMap<String, AppInfo>();
    /**
     * This list allows iteration in onReceive while other threads add or remove listeners, without
     * holding the lock.
     */
    private final List<AppChangeListener> listeners = new CopyOnWriteArrayList<AppChangeListener>();
    private boolean loaded;

    /**
     * The receiver is registered for the lifetime of the singleton and is never unregistered.
     */
    private AppLoadEngine(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, and without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public static synchronized AppLoadEngine getInstance(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            // Uses the application context when one exists, so the registered receiver does not
            // hold an activity.
            sInstance = new AppLoadEngine(app != null ? app : context);
        }
        return sInstance;
    }

    public void addAppChangeListener(AppChangeListener listener) {
        // Null and duplicate listeners are ignored, so each listener is told of each change only
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAppChangeListener(AppChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized ArrayList<AppInfo> getAllApps() {
        ensureLoaded();
        // Returns a new list on each call, but the AppInfo objects inside it are shared with this
        // engine.
        return new ArrayList<AppInfo>(apps.values());
    }

    /** A copy, keyed by package name: callers may change it. */
    public synchronized Map<String, AppInfo> getAppMap() {
        ensureLoaded();
        return new LinkedHashMap<String, AppInfo>(apps);
    }

    /**
     * Returns the stored object itself, so updateLaunchTime's changes are visible to every caller
     * holding it.
     */
    public synchronized AppInfo getAppInfo(String packageName) {
        ensureLoaded();
        return apps.get(packageName);
    }

    public synchronized boolean containsApp(String packageName) {
        ensureLoaded();
        return apps.containsKey(packageName);
    }

    /**
     * No extra lock is taken here, because getAppInfo takes the lock and returns a reference.
     */
    public Drawable getIcon(String packageName) {
        AppInfo info = getAppInfo(packageName);
        return info == null ? null : info.icon;
    }

    public String getLauncherActivity(String packageName) {
        AppInfo info = getAppInfo(packageName);
        return info == null ? null : info.className;
    }

    /**
     * Does nothing for a package that is not in the map.
     */
    public synchronized void updateLaunchTime(String packageName, long time) {
        AppInfo info = getAppInfo(packageName);
        if (info != null) {
            info.lastLaunchTime = time;
        }
    }

    /**
     * Must be called while holding this object's lock. The flag is set even if the query found
     * nothing, so an empty result is not queried again.
     */
    private void ensureLoaded() {
        if (!loaded) {
            for (AppInfo info : queryApps(null)) {
                apps.put(info.packageName, info);
            }
            loaded = true;
        }
    }

    /** The first launcher activity of each package, or of the one package given. */
    private List<AppInfo> queryApps(String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        Map<String, AppInfo> found = new LinkedHashMap<String, AppInfo>();
        try {
            // The first ResolveInfo for each package wins, so queryApps(pkg) yields at most one
            // entry.
            for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
                String pkg = ri.activityInfo.packageName;
                if (found.containsKey(pkg)) {
                    continue;
                }
                AppInfo info = new AppInfo();
                info.packageName = pkg;
                info.className = ri.activityInfo.name;
                CharSequence label = ri.loadLabel(pm);
                // If the label is null the package name is used instead; trimming removes stray
                // spaces around labels.
                info.label = label == null ? pkg : label.toString().trim();
                info.icon = ri.loadIcon(pm);
                ApplicationInfo ai = ri.activityInfo.applicationInfo;
                info.isSystemApp = ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                info.isRealApp = true;
                found.put(pkg, info);
            }
        } catch (Exception e) {
            // On a query failure the apps found so far are still returned, so the result may be
            // partial or empty.
            Logger.logError("AppLoadEngine", "queryApps: " + e.getMessage());
        }
        return new ArrayList<AppInfo>(found.values());
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Uri data = intent.getData();
        // For a package: URI, the scheme-specific part is the package name.
        String pkg = data == null ? null : data.getSchemeSpecificPart();
        if (pkg == null) {
            return;
        }
        String action = intent.getAction();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        ArrayList<AppInfo> changed = new ArrayList<AppInfo>();
        int type;
        synchronized (this) {
            ensureLoaded();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                // An update sends REMOVED with EXTRA_REPLACING and then ADDED. Ignoring the first
                // keeps the entry, so the ADDED below reports APP_CHANGED.
                if (replacing) {
                    return;
                }
                AppInfo old = apps.remove(pkg);
                if (old == null) {
                    return;
                }
                changed.add(old);
                type = APP_REMOVED;
            } else {
                // The old entry is removed first, so a package whose launcher activity has gone is
                // not left in the map.
                AppInfo old = apps.remove(pkg);
                for (AppInfo info : queryApps(pkg)) {
                    apps.put(pkg, info);
                    changed.add(info);
                }
                if (!changed.isEmpty()) {
                    // Example: an ADDED broadcast for a package that was in the map gives
                    // APP_CHANGED; for a new package it gives APP_ADDED.
                    type = old != null ? APP_CHANGED : APP_ADDED;
                } else if (old != null) {
                    changed.add(old);
                    type = APP_REMOVED;
                } else {
                    return;
                }
            }
        }
        // Listeners are called outside the lock, so a listener may call back into this engine
        // without blocking.
        for (AppChangeListener listener : listeners) {
            listener.onAppsChanged(changed, type);
        }
    }
}
