/*
 * Keeps the panel's common-app list in a process-wide singleton. reload reads launch records newer
 * than DeviceUtils.getWeekAgoMillis from the launch-records provider and maps them to AppInfo
 * through AppLoadEngine, topping up from a ranked fallback list. With no records, it seeds the
 * list from a white-list XML, user apps and default system apps, then schedules saving that seed
 * two seconds later. recordLauncherApp keeps the two latest packages with their activities and
 * queues a reload, and openLastestApp relaunches from them. Readers and writers of the list
 * synchronize on the instance, and getCommonAppData loads lazily once.
 */
package com.leo.iswipe.manager;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Toast;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.DeviceConstants;
import com.leo.iswipe.R;
import com.leo.iswipe.PromotionsContract;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.BaseItemInfo;
import com.leo.iswipe.ui.NoAppHint;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.OsVersionUtils;
import com.leo.iswipe.util.StartSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Singleton that builds the list of up to 23 common apps shown in the panel from launch records
 * stored under PromotionsContract.LAUNCH_RECORDS_URI. It also tracks the last two launched packages for
 * the latest-app shortcut.
 */
public final class CommonAppManager {

    /**
     * Created by the first getInstance call; isExcluded reads ignoredSet through this static, so
     * getInstance must have run first.
     */
    private static CommonAppManager instance;
    private final String tag;
    /**
     * False until the first reload. recordLaunch writes nothing while it is false, and
     * getCommonAppData reloads only while it is false.
     */
    private boolean loaded;

    /**
     * launchCount given to seeded user apps in initForNewUser.
     */
    private final int priorityDefault;
    /**
     * launchCount given to seeded default and other system apps in initForNewUser.
     */
    private final int priorityLevel;
    private final int priorityFlag;
    /**
     * Static count of openLastestApp launches, incremented on each launch and reset to 0 at most
     * once per guide latch below.
     */
    public static int launchCounter;

    /**
     * Latches that let each launchCounter reset in openLastestApp happen only once per instance.
     */
    public boolean timeGuideShown;
    public boolean countGuideShown;

    /**
     * AppInfo entries for the panel, at most 23 from the loaders, cleared at the start of every
     * reload.
     */
    private List commonApps;
    /**
     * Package names, newest first, trimmed to two entries by recordLauncherApp.
     */
    private List recentPackages;
    /**
     * Maps each package to the activity last reported for it. An entry goes when its package
     * leaves recentPackages or its record is deleted.
     */
    private Map launcherActivities;
    /**
     * Packages treated as locker apps; copied into lockerSet and, through it, into ignoredSet.
     */
    private static String[] lockerPackages;
    private Set lockerSet = null;
    /**
     * Lock-screen packages plus every locker package. These are never added to recentPackages,
     * never trigger a reload, and isExcluded rejects them.
     */
    private Set ignoredSet = null;

    Context context;
    public static String htcCameraPackage = "com.htc.camera";


    static {
        launchCounter = 0;

        lockerPackages = (new String[]{
                "com.leo.appmaster",
                "com.cleanmaster.security",
                "com.cleanmaster.security_cn",
                "com.estrongs.locker",
                "com.cleanmaster.mguard",
                "com.domobile.applock",
                "com.imoblife.applock_plug_in",
                "com.qihoo.security",
                "com.thinkyeah.smartlockfree"
        });
    }


    private CommonAppManager(Context context) {
        this.tag = "CommonAppManager";
        this.priorityDefault = 2;
        this.priorityLevel = 1;
        this.priorityFlag = 1;
        this.lockerSet = null;
        this.ignoredSet = null;
        this.timeGuideShown = false;
        this.countGuideShown = false;
        this.context = context;
        List tempLockerList = Arrays.asList(lockerPackages);
        // TreeSet copies the elements, giving sorted lookups with no duplicates.
        this.lockerSet = new TreeSet(tempLockerList);
        String lockScreenPackages[] = {"com.android.systemui",
                "com.ztapps.lockermaster",
                "com.zuimeia.suite.lockscreen.international",
                "com.cmcm.locker",
                "com.qiigame.flocker.global",
                "com.jiubang.goscreenlock",
        };
        List tempIgnoredList = Arrays.asList(lockScreenPackages);
        this.ignoredSet = new TreeSet(tempIgnoredList);
        // Merging lockerSet here lets a single contains check in isExcluded and recordLauncherApp
        // cover both groups.
        this.ignoredSet.addAll(lockerSet);
        // Wrapped so single calls are locked; iteration relies on the synchronized methods that
        // perform it holding the instance lock.
        this.commonApps = Collections.synchronizedList(new ArrayList());
        this.recentPackages = new ArrayList();
        this.launcherActivities = new HashMap();
    }

    /**
     * Class-locked so only one instance is made; the context from the first call is kept, and
     * later contexts are ignored.
     */
    public synchronized static CommonAppManager getInstance(Context context) {
        if (instance == null) {
            instance = new CommonAppManager(context);
        }
        return instance;
    }

    /**
     * Sorts records with EntryOrderComparator and turns each into a copy of the engine's AppInfo
     * carrying the stored count and time, up to 23, skipping packages the engine does not know. If
     * slots remain, it fills them from buildCommonAppList in its order, stamping the current time.
     * Example: 20 usable records leave 3 slots for fallback apps.
     */
    private synchronized void loadCachedApps(List savedLaunchRecordList) {
        Logger.logDebug(tag, "从数据库缓存中取出");
        List loadedList = new ArrayList();
        int size = 0;

        AppLoadEngine appLoadEngine = AppLoadEngine.getInstance(context);
        // reload only calls with a non-empty list; an empty or null list here falls back to
        // seeding as for a new user.
        if (savedLaunchRecordList != null && savedLaunchRecordList.size() > 0) {
            Collections.sort(savedLaunchRecordList, new EntryOrderComparator());
            Iterator iterator = savedLaunchRecordList.iterator();
            LauncherRecord launcherRecord;
            while (iterator.hasNext()) {

                launcherRecord = (LauncherRecord) iterator.next();
                AppInfo appInfo = appLoadEngine.getAppInfo(launcherRecord.packageName);
                if (appInfo != null) {
                    appInfo = appInfo.copy();
                    appInfo.launchCount = launcherRecord.launchCount;
                    appInfo.lastLaunchTime = launcherRecord.lastLaunchTime;
                    this.commonApps.add(appInfo);
                    loadedList.add(appInfo.packageName);
                    ++size;
                    if (size >= 23) {
                        break;
                    }
                }
            }

            if (size < 23) {
                long now = System.currentTimeMillis();
                List commonList = buildCommonAppList();
                // Drops packages already taken from records, so no app appears twice.
                commonList.removeAll(loadedList);
                iterator = commonList.iterator();

                while (iterator.hasNext()) {
                    String pkg = (String) iterator.next();
                    AppInfo appInfo = appLoadEngine.getAppInfo(pkg);
                    if (appInfo != null) {
                        // Fallback entries keep the launchCount they already carry and get the
                        // current time.
                        appInfo.lastLaunchTime = now;
                        this.commonApps.add(appInfo);
                        ++size;
                        if (size >= 23) {
                            break;
                        }
                    }
                }
                return;
            }
        } else {
            this.initForNewUser();
        }

    }

    /**
     * Rejects empty names, home launchers, this app, ignoredSet members, and the settings and
     * camera packages GuideHelper reports; such packages are kept out of launch records and seeded
     * lists.
     */
    private static boolean isExcluded(Context context, String newPkg) {
        return TextUtils.isEmpty(newPkg) ||
                GuideHelper.getHomePackages(context).contains(newPkg) ||
                TextUtils.equals(context.getPackageName(), newPkg) ||
                instance.ignoredSet.contains(newPkg) ||
                GuideHelper.getSettingsPkg(context).equals(newPkg) ||
                GuideHelper.getCameraPkg(context).equals(newPkg);
    }

    /**
     * Returns the activity recordLauncherApp stored, or null when none was stored.
     */
    private String getActivityName(String pkg) {
        try {
            String activity = (String) this.launcherActivities.get(pkg);
            return activity;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Starts the given component as a launcher MAIN activity. The panel closes only after
     * startActivity returns, and any exception shows the no-app hint instead.
     */
    private void startLauncherActivity(String pkg, String activity) {
        Intent intent = new Intent();
        intent.addFlags(270532608);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");

        try {
            intent.setComponent(new ComponentName(pkg, activity));
            this.context.startActivity(intent);
            if (FloatWindowHelper.getInstance(context).isMainShowing()) {
                FloatWindowHelper.getInstance(context).closePanel();
            }
        } catch (Exception e) {
            this.showNoAppToast();
        }

    }

    /**
     * Reads rows whose last_launcher_time is after DeviceUtils.getWeekAgoMillis into
     * LauncherRecord objects. It returns an empty list, never null, for a null or empty cursor or
     * any exception, and reload treats that like a new user.
     */
    private synchronized List queryLaunchRecords() {
        List tempList = new ArrayList();
        ContentResolver resolver = this.context.getContentResolver();
        String[] weekAgo = {String.valueOf(DeviceUtils.getWeekAgoMillis())};

        Cursor cursor = null;
        try {
            cursor = resolver.query(PromotionsContract.LAUNCH_RECORDS_URI, (String[]) null, "last_launcher_time > ?", weekAgo, (String) null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    LauncherRecord info = new LauncherRecord();
                    String pkg = cursor.getString(cursor.getColumnIndex("package"));
                    int times = cursor.getInt(cursor.getColumnIndex("launch_count"));
                    long lastLaunch = cursor.getLong(cursor.getColumnIndex("last_launcher_time"));
                    info.packageName = pkg;
                    info.launchCount = times;
                    info.lastLaunchTime = lastLaunch;
                    tempList.add(info);
                }

                // There is no finally block, so each path closes the cursor itself.
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        }

        return tempList;
    }

    /**
     * Builds package names in priority order: white-list XML entries in file order, non-excluded
     * user apps, default system packages, then remaining non-excluded system apps. Each stage
     * removes what it handles from appMap so later stages skip it, and excluded apps are removed
     * without being listed. White-list and default names are added whether or not the engine knows
     * them; loadCachedApps drops the unknown ones.
     */
    private List buildCommonAppList() {
        List commonList = new ArrayList();
        AppLoadEngine appEngine = AppLoadEngine.getInstance(context);
        Map appMap = appEngine.getAppMap();
        Map whiteApps = this.readWhiteAppXml();
        String pkg;
        AppInfo appInfo;
        List tempAppList;
        if (whiteApps != null && !whiteApps.isEmpty()) {

            pkg = null;

            // The update clause runs appMap.remove(pkg) after each add.
            for (Iterator iterator = whiteApps.keySet().iterator(); iterator.hasNext(); appMap.remove(pkg)) {
                pkg = (String) iterator.next();
                commonList.add(pkg);
            }
        }

        tempAppList = new ArrayList(appMap.values());
        appInfo = null;
        Iterator iterator = tempAppList.iterator();

        while (iterator.hasNext()) {
            appInfo = (AppInfo) iterator.next();
            if (!appInfo.isSystemApp) {
                if (!isExcluded(context, appInfo.packageName)) {
                    commonList.add(appInfo.packageName);
                }

                appMap.remove(appInfo.packageName);
            }
        }

        // Same pattern: each default package is added, then removed from appMap.
        for (iterator = this.getSystemDefaultPackages().iterator(); iterator.hasNext(); appMap.remove(pkg)) {
            pkg = (String) iterator.next();
            commonList.add(pkg);
        }

        tempAppList = new ArrayList(appMap.values());
        iterator = tempAppList.iterator();

        while (iterator.hasNext()) {
            appInfo = (AppInfo) iterator.next();
            if (appInfo.isSystemApp) {
                if (!isExcluded(context, appInfo.packageName)) {
                    commonList.add(appInfo.packageName);
                }

                appMap.remove(appInfo.packageName);
            }
        }
        commonList.addAll(appMap.keySet());

        return commonList;
    }

    /**
     * Seeds up to 23 entries from installed apps in four stages, each skipped once 23 are reached.
     * The stages are white-list apps with their XML times as launchCount, non-excluded user apps
     * with priorityDefault, default system packages still in the map with priorityLevel, then
     * other non-excluded system apps with priorityLevel. All entries get the current time.
     * Example: 5 installed white-list apps and 30 user apps give 5 + 18 = 23 entries.
     */
    private void initForNewUser() {
        Logger.logDebug(tag, "initCommonAppForNewUser");
        int size = 0;
        AppLoadEngine appLoadEngine = AppLoadEngine.getInstance(context);
        Map<String, AppInfo> appInfoMap = appLoadEngine.getAppMap();
        long now = System.currentTimeMillis();
        Map whiteApps = this.readWhiteAppXml();
        if (whiteApps != null && !whiteApps.isEmpty()) {
            Iterator iterator = whiteApps.keySet().iterator();

            AppInfo appInfo;
            while (iterator.hasNext()) {
                String pkg = (String) iterator.next();
                appInfo = (AppInfo) appInfoMap.get(pkg);
                if (appInfo != null) {
                    appInfo.launchCount = ((Integer) whiteApps.get(pkg)).intValue();
                    appInfo.lastLaunchTime = now;
                    this.commonApps.add(appInfo);
                    // Removed from the map so the later stages do not add it again.
                    appInfoMap.remove(pkg);
                    ++size;
                    if (size >= 23) {
                        break;
                    }
                }
            }
        }

        if (size < 23) {
            List thirdAppList = new ArrayList(appInfoMap.values());
            Iterator iterator = thirdAppList.iterator();

            AppInfo thirdApp;
            while (iterator.hasNext()) {
                thirdApp = (AppInfo) iterator.next();
                if (!thirdApp.isSystemApp) {
                    if (!isExcluded(context, thirdApp.packageName)) {
                        thirdApp.launchCount = this.priorityDefault;
                        thirdApp.lastLaunchTime = now;
                        this.commonApps.add(thirdApp);
                        ++size;
                        if (size >= 23) {
                            break;
                        }
                    }

                    // Removing every user app here, excluded or not, leaves only system apps for
                    // the later stages.
                    appInfoMap.remove(thirdApp.packageName);
                }
            }
        }

        if (size < 23) {
            String pkg = null;
            Iterator iterator = this.getSystemDefaultPackages().iterator();

            while (iterator.hasNext()) {
                pkg = (String) iterator.next();
                // get returns null for defaults that are already taken or not installed, and those
                // are skipped.
                AppInfo systemDefaultApp = (AppInfo) appInfoMap.get(pkg);
                if (systemDefaultApp != null) {
                    systemDefaultApp.launchCount = this.priorityLevel;
                    systemDefaultApp.lastLaunchTime = now;
                    this.commonApps.add(systemDefaultApp);
                    appInfoMap.remove(pkg);
                    ++size;
                    if (size >= 23) {
                        break;
                    }
                }
            }
        }


        if (size < 23) {
            Collection temp = appInfoMap.values();
            Iterator iterator = temp.iterator();

            while (iterator.hasNext()) {
                AppInfo systemApp = (AppInfo) iterator.next();
                if (systemApp.isSystemApp && !isExcluded(context, systemApp.packageName)) {
                    systemApp.launchCount = this.priorityLevel;
                    systemApp.lastLaunchTime = now;
                    this.commonApps.add(systemApp);
                    ++size;
                    if (size >= 23) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces every launch record with the current commonApps by deleting all rows, then
     * bulk-inserting one row per entry. It reads commonApps when it runs, so when reload schedules
     * it, it saves whatever the list holds two seconds later. Failures are only logged.
     */
    final synchronized void saveInitRecords() {
        long start = System.currentTimeMillis();
        // Sized while holding the instance lock, which every writer of commonApps also takes, so
        // the count matches the entries copied below.
        ContentValues[] valuesArray = new ContentValues[this.commonApps.size()];
        int index = 0;
        AppInfo data;
        ContentValues values;
        for (Iterator temp = this.commonApps.iterator(); temp.hasNext(); valuesArray[index++] = values) {
            data = (AppInfo) temp.next();
            values = new ContentValues();
            values.put("package", data.packageName);
            values.put("launch_count", data.launchCount);
            values.put("last_launcher_time", data.lastLaunchTime);
        }

        ContentResolver resolver = this.context.getContentResolver();

        try {
            resolver.delete(PromotionsContract.LAUNCH_RECORDS_URI, null, null);
            resolver.bulkInsert(PromotionsContract.LAUNCH_RECORDS_URI, valuesArray);
            Logger.logDebug(tag, "初始化数据存入数据库");
        } catch (Exception tempData) {
            Logger.logError(tag, tempData.getMessage());
        }

        Logger.logDebug(tag, "saveInitLauncherRecoder time spend: " + (System.currentTimeMillis() - start));
    }

    /**
     * Returns the gallery, SMS and dialer packages from GuideHelper, in that order, leaving out
     * empty names; the dialer is skipped if it is already listed.
     */
    private List getSystemDefaultPackages() {
        List defaultList = new ArrayList();

        String gallery = GuideHelper.getGalleryPkg(context);
        String sms = GuideHelper.getSmsPkg(context);
        String phone = GuideHelper.getDialerPkg(context);
        String camera = GuideHelper.getDialerPkg(context);
        if (!TextUtils.isEmpty(gallery)) {
            defaultList.add(gallery);
        }
        if (!TextUtils.isEmpty(sms)) {
            defaultList.add(sms);
        }

        if (!TextUtils.isEmpty(phone) && !defaultList.contains(phone)) {
            defaultList.add(phone);
        }

        if (!TextUtils.isEmpty(camera) && !defaultList.contains(camera)) {
            defaultList.add(camera);
        }

        return defaultList;
    }

    /**
     * Loads on the first call, then returns a copy, so callers can iterate it while commonApps is
     * rebuilt. Synchronized like reload, which a package change runs on a worker thread while the
     * list is read here.
     */
    public final synchronized List getCommonAppData() {
        long start = System.currentTimeMillis();
        if (!this.loaded) {
            this.commonApps.clear();
            this.reload();
            this.loaded = true;
        }

        Iterator temp = this.commonApps.iterator();

        while (temp.hasNext()) {
            BaseItemInfo commonApp = (BaseItemInfo) temp.next();
            Logger.logDebug(tag, "lable : " + commonApp.label + "  times : " + commonApp.launchCount);
        }

        Logger.logDebug(tag, "getCommonAppData time spend: " + (System.currentTimeMillis() - start));
        return new ArrayList(this.commonApps);
    }

    /**
     * Drops the package from recentPackages and launcherActivities, then deletes its row. It does
     * not touch commonApps, so the panel keeps showing the app until the next reload. Delete
     * failures are only printed.
     */
    public final void deleteLaunchRecord(Context context, String packageName) {

        if (!TextUtils.isEmpty(packageName)) {
            this.recentPackages.remove(packageName);
            this.launcherActivities.remove(packageName);
        }

        ContentResolver resolver = context.getContentResolver();
        String[] pkgArgs = new String[]{packageName};

        try {
            resolver.delete(PromotionsContract.LAUNCH_RECORDS_URI, "package = ?", pkgArgs);
        } catch (Exception temp) {
            temp.printStackTrace();
        }

    }

    /**
     * Counts one launch once loaded, for non-empty packages that isExcluded accepts. An existing
     * row gets launch_count + 1 and the current time, updated by _id; otherwise a row with count 1
     * is inserted. Example: a stored count of 4 becomes 5. Any exception is swallowed after
     * closing the cursor, and commonApps changes only on a later reload.
     */
    public final synchronized void recordLaunch(String packageName) {

        if (this.loaded && !TextUtils.isEmpty(packageName) && !isExcluded(context, packageName)) {
            Logger.logDebug(tag, "CommonAppManager 保存记录 ");
            ContentResolver resolver = this.context.getContentResolver();
            String[] pkgArg = new String[]{packageName};
            Cursor cursor = null;
            try {
                cursor = resolver.query(PromotionsContract.LAUNCH_RECORDS_URI, (String[]) null, "package = ?", pkgArg, (String) null);
                long now = System.currentTimeMillis();
                ContentValues values;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    int times = cursor.getInt(cursor.getColumnIndex("launch_count"));
                    cursor.close();
                    values = new ContentValues();
                    values.put("launch_count", times + 1);
                    values.put("last_launcher_time", now);
                    String[] idArgs = new String[]{String.valueOf(id)};
                    resolver.update(PromotionsContract.LAUNCH_RECORDS_URI, values, "_id = ?", idArgs);
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    values = new ContentValues();
                    values.put("package", packageName);
                    values.put("launch_count", 1);
                    values.put("last_launcher_time", now);
                    resolver.insert(PromotionsContract.LAUNCH_RECORDS_URI, values);
                }
            } catch (Exception temp) {
                if (cursor != null) {
                    cursor.close();
                }

            }

        }
    }

    /**
     * Ignores home launchers and this app. A non-empty, non-ignored package gets its activity
     * stored and moves to the front of recentPackages unless it is already first. A third entry
     * pushes out the oldest along with its activity. Example: [A, B] plus C gives [C, A, B], then
     * [C, A].
     */
    public final void recordLauncherApp(String newPkg, String newActivity) {
        if (!GuideHelper.isHomeOrSelf(this.context, newPkg)) {
            if (!TextUtils.isEmpty(newPkg) && !this.ignoredSet.contains(newPkg)) {
                this.launcherActivities.put(newPkg, newActivity);
                if (this.recentPackages.size() == 0) {
                    this.recentPackages.add(newPkg);
                    Logger.logDebug(tag, "recordLauncherAppTask  pkg = " + (String) this.recentPackages.get(0));
                } else if (!((String) this.recentPackages.get(0)).equals(newPkg)) {
                    this.recentPackages.add(0, newPkg);
                    if (this.recentPackages.size() == 3) {
                        this.launcherActivities.remove(this.recentPackages.get(2));
                        this.recentPackages.remove(2);
                    }
                    Logger.logDebug(tag, "recordLauncherAppTask  pkg = " + (String) this.recentPackages.get(0) + "   " + (String) this.recentPackages.get(1));
                }
            }


            // Runs even when the package was already first, so each qualifying report rebuilds the
            // list through AsyncExecutor; settings and camera packages do not.
            if (!this.ignoredSet.contains(newPkg) && !GuideHelper.getSettingsPkg(this.context).equals(newPkg) && !GuideHelper.getCameraPkg(this.context).equals(newPkg)) {
                AsyncExecutor.execute(new CommonAppReloadTask(this, newPkg));
            }
        }
    }

    /**
     * Rebuilds commonApps under the instance lock. Records found go through loadCachedApps. With
     * none, including after a failed query, it seeds the list with initForNewUser and schedules
     * CommonAppSaveTask 2000 ms later to persist it.
     */
    public final synchronized void reload() {
        this.commonApps.clear();
        List savedLaunchRecordList = this.queryLaunchRecords();
        if (savedLaunchRecordList.size() > 0) {
            this.loadCachedApps(savedLaunchRecordList);
        } else {
            this.initForNewUser();
            AsyncExecutor.executeDelayed(new CommonAppSaveTask(this), 2000L);
        }
        this.loaded = true;
    }

    /**
     * Acts only while the tip is unset. When the user reaches a home app in strength mode with
     * float permission, an extouch guide count above 1, and a previous package other than this
     * app, it posts LastestAppGuideTask to the main thread after 500 ms; that task rechecks the
     * screen before showing. If posting throws, the tip flag is set back to false.
     */
    public final void checkOpenLastestAppGuide(String oldPkg, String newPkg) {
        Logger.logDebug("checkOpenLastestAppGuide", "oldPkg " + oldPkg + "        newPkg = " + newPkg);
        final AppPreferences settings = AppPreferences.getInstance(context);
        if (!settings.isLastestAppGuideTiped()) {
            boolean isHomeApp = GuideHelper.isHomeApp(this.context, newPkg);
            if (settings.isStrengthMode() && isHomeApp && DeviceUtils.isFloatPermissionGranted(this.context) && settings.getExtouchGuideTimes() > 1 && !TextUtils.equals(this.context.getPackageName(), oldPkg)) {
                try {

                    AsyncExecutor.runOnMainThreadDelayed(new LastestAppGuideTask(this, settings), 500L);
                } catch (Exception e) {
                    settings.setLastestAppGuideTiped(false);
                    Logger.logError("CommonAppManager", e.getMessage());
                }

            }
        }
    }

    /**
     * Walks R.xml.white_app by XmlPullParser event codes. START_DOCUMENT (0) creates a
     * LinkedHashMap so file order is kept, START_TAG (2) reads the text of pkg and times, END_TAG
     * (3) of app stores pkg to times, and END_DOCUMENT (1) ends the loop. Values carry over, so an
     * app without times reuses the previous count. Example: an app element with pkg x and times 5
     * adds x=5. On an exception it logs and returns what was built so far, or null.
     */
    private Map readWhiteAppXml() {
        Map whiteApps = null;
        String packageName = null;
        int loginTimes = 0;

        try {
            XmlResourceParser parser = this.context.getResources().getXml(R.xml.white_app);
            int eventType = parser.getEventType();

            while (eventType != 1) {
                switch (eventType) {
                    case 0: {
                        whiteApps = new LinkedHashMap();
                        break;
                    }
                    case 2: {
                        if ("pkg".equals(parser.getName())) {
                            packageName = parser.nextText();
                        } else if ("times".equals(parser.getName())) {
                            loginTimes = Integer.parseInt(parser.nextText());
                        }
                        break;
                    }
                    case 3: {
                        if ("app".equals(parser.getName())) {
                            whiteApps.put(packageName, Integer.valueOf(loginTimes));
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logError(tag, ex.getMessage());
        }

        return whiteApps;
    }

    /**
     * Returns false for empty or null names, otherwise membership in lockerSet.
     */
    public final boolean isLockerApp(String pkg) {
        return TextUtils.isEmpty(pkg) ? false : this.lockerSet.contains(pkg);
    }

    /**
     * Vibrates, then picks the app to reopen by comparing the top package with recentPackages.
     * Example: with [A, B], a top package of A reopens B, and any other top package reopens A.
     * When the top package is a locker app, the second-top task package is compared instead, and
     * an empty one gives up. No target, or no launchable activity, ends in the no-app hint.
     */
    public final void openLastestApp() {
        DeviceUtils.vibrate2(this.context, 100L);
        String lastestApp = null;
        if (this.recentPackages.size() > 0) {
            String lastestPlus = GuideHelper.getTopPackage();
            if (this.lockerSet.contains(lastestPlus) && TextUtils.isEmpty(lastestPlus = GuideHelper.getSecondTopTaskPkg())) {
                lastestApp = null;
            } else if (!lastestPlus.equals(this.recentPackages.get(0))) {
                lastestApp = (String) this.recentPackages.get(0);
            } else if (this.recentPackages.size() > 1) {
                lastestApp = (String) this.recentPackages.get(1);
            } else {
                lastestApp = null;
            }
        }

        if (!TextUtils.isEmpty(lastestApp)) {
            AppPreferences lastestPlus1 = AppPreferences.getInstance(this.context);
            lastestPlus1.setLongPressLastestAppName(lastestApp);
            // The first time either guide condition holds for this instance, launchCounter
            // restarts at 0, so the increment below leaves it at 1.
            if (System.currentTimeMillis() - AppPreferences.getInstance(this.context).getFiveStartShowTime() > 172800000L && AppPreferences.getInstance(this.context).getFiveStartShowTime() != 0L && !this.timeGuideShown) {
                launchCounter = 0;
                this.timeGuideShown = true;
            } else if (AppPreferences.getInstance(this.context).getFiveStartShowTimeCount() > 1 && !this.countGuideShown) {
                launchCounter = 0;
                this.countGuideShown = true;
            }

            ++launchCounter;
            GuideHelper.setStartSource(StartSource.FROM_LASTEST_APP);
            String activity = null;
            activity = this.getActivityName(lastestApp);
            // Uses the recorded activity unless it is empty or equals the package name; otherwise
            // it goes straight to the engine's launcher activity.
            if (!TextUtils.isEmpty(activity) && !lastestApp.equals(activity)) {
                Intent intent = new Intent();
                intent.addFlags(270532608);
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                String className;
                // Relative names are joined to the package: com.x with .Main gives com.x.Main.
                if (activity.startsWith(".")) {
                    className = lastestApp.concat(activity);
                } else {
                    className = activity;
                }

                intent.setComponent(new ComponentName(lastestApp, className));

                try {
                    this.context.startActivity(intent);
                    if (FloatWindowHelper.getInstance(context).isMainShowing()) {
                        FloatWindowHelper.getInstance(context).closePanel();
                    }
                } catch (Exception ex) {
                    String launcherActivity = AppLoadEngine.getInstance(this.context).getLauncherActivity(lastestApp);
                    if (!TextUtils.isEmpty(launcherActivity)) {
                        this.startLauncherActivity(lastestApp, launcherActivity);
                    } else {
                        this.showNoAppToast();
                    }

                }
            } else {
                String launcherActivity = AppLoadEngine.getInstance(this.context).getLauncherActivity(lastestApp);
                if (!TextUtils.isEmpty(launcherActivity)) {
                    this.startLauncherActivity(lastestApp, launcherActivity);
                } else {
                    this.showNoAppToast();
                }

            }
        } else {
            this.showNoAppToast();
        }

    }

    /**
     * Shows NoAppHint on the model named by DeviceConstants.DEVICE_MODEL, and a short toast on
     * every other device.
     */
    private void showNoAppToast() {
        if (OsVersionUtils.getDeviceModel().equalsIgnoreCase(DeviceConstants.DEVICE_MODEL)) {
            NoAppHint.create(this.context).show();
        } else {
            Toast.makeText(this.context, R.string.no_open_application, Toast.LENGTH_SHORT).show();
        }

    }
}
