/*
 * Singleton that connects the gesture panel to app changes and app launches. init registers it
 * with AppLoadEngine and ISwipeService, starts the switch, message-center and contacts managers
 * and copies the enabled modes from AppPreferences; uninit undoes those steps. onAppLaunch posts a
 * TaskChangeTask to the main thread and records launched apps, and onAppsChanged hands each batch
 * to an AppChangedTask. The synchronized list builders share allApps and leftApps, so getAppList
 * resets the remaining-app cache that getRemainingApps then rebuilds.
 */
package com.leo.iswipe.manager;

import android.content.Context;
import android.text.TextUtils;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.activity.HomeSettingActivity;
import com.leo.iswipe.promotion.PromotionCache;
import com.leo.iswipe.model.AdInfo;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.ContactInfo2;
import com.leo.iswipe.engine.AppChangeListener;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.sdk.update.UIHelper;
import com.leo.iswipe.service.ISwipeService;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.PinyinHelper;
import com.leo.iswipe.util.PinyinToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 快速手势管理类
 */
public final class QuickGestureManager implements AppChangeListener,AppLaunchListener {

    protected static final String TAG = null;
    private static QuickGestureManager instance;
    /**
     * Keeps init from running twice; uninit clears it so init can run again.
     */
    private boolean initialized = false;
    /**
     * Set by ensureStarted the first time it runs; uninit does not reset it.
     */
    private boolean delayedInitDone;
    /**
     * List most recently built by getAppList, or loaded by getRemainingApps when still null; its
     * pinned AppInfo entries are left out of leftApps.
     */
    private List allApps;
    /**
     * Cached installed apps that are not pinned in allApps; null means the next getRemainingApps
     * call rebuilds it.
     */
    private List leftApps;
    Context appContext;
    private AppPreferences settings;

    /**
     * Synchronized list filled by loadHistory from the deleted-business-items preference.
     */
    private List packageHistory;
    /**
     * Mode flags copied from AppPreferences in init; TaskChangeTask reads desktopModeEnabled and
     * floatingWindowEnabled.
     */
    public boolean desktopModeEnabled;
    public boolean floatingWindowEnabled;
    public boolean smartSwitchEnabled;
    public boolean shortcutEnabled;
    public boolean lockEnabled;
    public boolean notifyEnabled;
    // Unread flags read when an edge area opens the panel; the side of that area, -2..2.
    public boolean hasUnreadMessage;
    public boolean hasUnreadCall;
    public boolean hasUnreadSms;
    public int triggerSide;

    private QuickGestureManager(Context context) {

        // Keeps the application context so the long-lived singleton holds no Activity.
        appContext = context.getApplicationContext();

        settings = AppPreferences.getInstance(appContext);
        packageHistory = Collections.synchronizedList(new ArrayList());
        pendingTasks = new HashMap();
        loadHistory();
    }

    /**
     * Synchronized, so concurrent first calls create a single instance; later calls ignore the
     * context they pass.
     */
    public static synchronized QuickGestureManager getInstance(
            Context context) {

        if (instance == null) {
            instance = new QuickGestureManager(context);
        }

        return instance;
    }

    // these variables are used only in getSortKey
    private ArrayList pinyinTokens;
    private StringBuilder pinyinBuilder;

    //取大写首字母
    private static String firstLetter(StringBuilder pinyinBuilder2) {
        String preProcess = "1234567890";//添加数字忽略筛选字母
        // Examples: blank input gives '#'; '3D' gives '#' because it starts with a digit; 'weixin'
        // gives 'W'; '-abc' gives 'A' because the scan skips characters outside A to Z; '$%' gives
        // '#'.
        if (pinyinBuilder2.toString().trim().length() == 0) return "#";
        if (!preProcess.contains(pinyinBuilder2.toString().toUpperCase()
                .trim().substring(0, 1))) {
            String valCodes = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            for (int i = 0; i < pinyinBuilder2.length(); i++) {
                if (valCodes.contains(pinyinBuilder2.toString().toUpperCase()
                        .trim().substring(i, i + 1))) {
                    return pinyinBuilder2.toString().toUpperCase().trim()
                            .substring(i, i + 1);
                }
            }
            return "#";
        } else {
            return "#";
        }
    }

    public boolean suspended = false;

    public boolean paused = false;
    public boolean ready = false;
    public int currentIndex = -1;

    public boolean inManagedRange = false;
    // 为 true 时，切回记录的包后退出进程
    public static boolean exiting = false;
    /**
     * Package recorded by the first launch event after exiting is set; onAppLaunch exits the
     * process once that package is left.
     */
    private String lastPackage = null;




    //历史包名列表
    private void loadHistory() {
        String deletePackages = AppPreferences.getInstance(appContext)
                .getDeletedBusinessItems();
        deletePackages.subSequence(0, deletePackages.length() - 1);
        // Each ';'-separated piece is appended in order; 'a;b;' adds 'a' and 'b' because split
        // drops trailing empty strings.
        String[] packages = deletePackages.split(";");
        for (String pkg:packages) {
            packageHistory.add(pkg);
        }
    }

    //关闭小白点
    final void hideFloatWindow(){
        // Delegates to FloatWindowHelper.refreshState instead of removing views itself.
        FloatWindowHelper.getInstance(appContext).refreshState();
    }

    //显示小白点
    final void showFloatWindow(){
        FloatWindowHelper floatWindowHelper = FloatWindowHelper.getInstance(appContext);
        // Nothing is shown unless six conditions all hold: overlay permission, not the first
        // start, the settings page not visible, the main panel not showing, activities allowing
        // float views and the screen unlocked.
        if (GuideHelper.hasFloatPermission(appContext) && !AppPreferences.getInstance(appContext).isFirstStart() &&
                !HomeSettingActivity.sPageVisible && !floatWindowHelper.isMainShowing()
                && BaseActivity.canCreateAllFloatView && !floatWindowHelper.isScreenLocked()) {
            Logger.logInfo("QuickGestureManager", " taskchange 打开小白点");
            // Separate preferences control the edge areas and the white dot, so either, both or
            // neither can appear.
            if (AppPreferences.getInstance(appContext).isFloatWindows()) {
                floatWindowHelper.tryCreateAreas();
            }
            if (AppPreferences.getInstance(appContext).isStrengthMode()) {
                floatWindowHelper
                        .showWindow(GuideType.WHITE_DOT);
            }

        }
    }

    //取中英文首字母
    public final String getSortKey(CharSequence thing) {
        //取第一个字符
        String sortKey = null;
        // A null or empty label gives '#'.
        if (TextUtils.isEmpty(thing)) {
            sortKey = "#";
        } else {
            // Non-breaking spaces become ordinary spaces before trimming, so a label that begins
            // with one still keys on its first visible letter.
            sortKey = thing.toString().replace("\u00A0", " ").trim();
            //处理中英混合的情况（拼音）
            pinyinTokens = PinyinHelper.getInstance()
                    .getTokens(sortKey);
            pinyinBuilder = new StringBuilder();
            if (pinyinTokens != null && pinyinTokens.size() > 0) {
                for (PinyinToken token : (ArrayList<PinyinToken>) pinyinTokens) {
                    // A token of type 2 adds its own character and any other token adds its
                    // pinyin; the first letter of the combined text becomes the key.
                    if (2 == token.type) {
                        pinyinBuilder.append(token.character);
                    } else {
                        pinyinBuilder.append(token.pinyin);
                    }
                }
                sortKey = firstLetter(pinyinBuilder);
            } else {
                // With no tokens the builder is empty, so the key is '#'.
                sortKey = firstLetter(pinyinBuilder);
            }
        }
        return sortKey;
    }

    public final void init() {
        Logger.logInfo("QuickGestureManager", "init");
        // Returns early on repeat calls; the log line above still prints.
        if (initialized)
            return;
        long startTime = System.currentTimeMillis();
        initialized = true;
        // Registering here makes onAppsChanged receive change batches; uninit removes the
        // registration.
        AppLoadEngine.getInstance(appContext).addAppChangeListener(this);
        Logger.logInfo("QuickGestureManager", "init1");
        desktopModeEnabled = settings.isQuickGestureJustHome();
        floatingWindowEnabled = settings.isQuickGestureAllAppAndHome();
        smartSwitchEnabled = settings.isRadioLeftBottom();
        shortcutEnabled = settings.isRadioRightBottom();
        lockEnabled = settings.isRadioLeftCenter();
        notifyEnabled = settings.isRadioRightCenter();
        Logger.logInfo("QuickGestureManager", "init2");
        QuickSwitchManager.getInstance(appContext).startObservers();
        Logger.logInfo("QuickGestureManager", "init3");
        MessageCenterManager.getInstance(appContext).init();
        Logger.logInfo("QuickGestureManager", "init6");
        ContactsManager.getInstance(appContext).init();
        Logger.logInfo("QuickGestureManager", "init7");
        ISwipeService service = ISwipeService.getInstance();
        // When the service is not running yet, init starts it but does not set the launch listener
        // on this path; the listener is set only when the service already exists.
        if (service != null) {
            Logger.logInfo("QuickGestureManager", "init8.0");
            service.setAppLaunchListener(this);
        } else {
            ISwipeApplication.getInstance().startISwipeService();
            Logger.logInfo("QuickGestureManager", "init8.1");
        }

        PromotionCache.getInstance(appContext).loadInitData();
        long endTime = System.currentTimeMillis();
        Logger.logInfo("QuickGestureManager", "manager init time spend: " + (endTime - startTime));
    }

    private HashMap pendingTasks;

    /**
     * AppChangedTask calls this for each package in an action-1 batch.
     */
    public final void dismissPackage(String pkg) {
        CommonAppManager.getInstance(appContext).deleteLaunchRecord(appContext, pkg);
    }

    @Override
    public final void onAppLaunch(String oldPackage, String newPackage, String className) {

        Logger.logInfo("QuickGestureManager", "onTaskChanged oldPkg:  " + oldPackage + "  newPkg:  " + newPackage);

        boolean shouldProcess = false;
        // While exiting is set, the first event stores newPackage, and the process exits on a
        // later event whose oldPackage is that package. Example: X→Y stores Y, X→W is processed
        // normally, and Y→Z exits.
        if (exiting) {
            if (lastPackage == null)
                lastPackage = newPackage;
            if (lastPackage.equals(oldPackage)) {
                Logger.logInfo("QuickGestureManager", "系统界面关闭");
                exiting = false;
                lastPackage = null;
                UIHelper.getInstance(appContext).release();
                System.exit(0);
            } else {
                shouldProcess = true;
            }
        } else {
            shouldProcess = true;
        }
        if (!shouldProcess)
            return;
        // The show-or-hide decision runs later on the main thread; the launch bookkeeping below
        // runs on the current thread.
        AsyncExecutor.runOnMainThread(new TaskChangeTask(this,newPackage));

        GuideHelper.pkgName = newPackage;
        GuideHelper.checkQuickStartGuide(oldPackage, newPackage, appContext);
        boolean isHome = GuideHelper.isHomeApp(appContext, newPackage);
        // Launches of this app and of home apps are not recorded as launcher apps.
        if (!TextUtils.equals(appContext.getPackageName(), newPackage) && !isHome) {
            CommonAppManager.getInstance(appContext).recordLauncherApp(newPackage, className);
        }
        CommonAppManager.getInstance(appContext).checkOpenLastestAppGuide(oldPackage, newPackage);
    }

    @Override
    public final void onAppsChanged(ArrayList changedApps, int action) {
        // Moves the batch off the caller's thread.
        AsyncExecutor.execute(new AppChangedTask(this,action, changedApps));
    }


    /**
     * Rebuilds contacts, the app list and the quick-switch items in that order. The return values
     * are discarded, so only side effects remain, such as getAppList resetting allApps and
     * leftApps.
     */
    public final synchronized void reloadAll() {
        loadContacts();
        getAppList();
        QuickSwitchManager.getInstance(appContext).getItems();
    }

    public final synchronized void ensureStarted() {
        // Only the first call reloads.
        if (!delayedInitDone) {
            reloadAll();
            delayedInitDone = true;
        }
    }

    public final void uninit() {
        if (initialized) {
            Logger.logInfo("QuickGestureManager", "QuickGestureManager unInit");
            AppLoadEngine.getInstance(appContext).removeAppChangeListener(this);
            initialized = false;
            ContactsManager.getInstance(appContext).release();
            pendingTasks.clear();
            ISwipeService service = ISwipeService.getInstance();
            if (service != null) {
                // Clears the launch listener so onAppLaunch stops receiving events.
                service.setAppLaunchListener((AppLaunchListener)null);
            }
            QuickSwitchManager.getInstance(appContext).stopObservers();
            MessageCenterManager.getInstance(appContext).release();
        }
    }



    public final synchronized List loadContacts() {
        List list = ContactsManager.getInstance(appContext).getContacts(false);
        // The 'contact' entry goes onto the list object that ContactsManager returned, and only
        // when it holds contacts; if resource loading fails, the list is returned without it.
        if(list.size()>0){
            try {
                ContactInfo2 contact = new ContactInfo2();
                contact.isRealContact = false;
                contact.label = appContext.getResources().getString(
                        R.string.contact);
                contact.icon = appContext.getResources().getDrawable(
                        R.drawable.to_contacts);
                list.add(contact);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public final void refreshContacts() {
        ContactsManager.getInstance(appContext).getContacts(true);
    }
    public final synchronized List getAppList() {

        List list = CommonAppManager.getInstance(appContext).getCommonAppData();
        // add the app wall
        boolean isUFOEnable = AppPreferences.getInstance(appContext).
                getAdvertisingTypeCount(
                        "advertising_type_ufo") == 1;
        // Example: with 10 common apps the app-wall entry goes in at index 7, and with 5 it is
        // appended. If the list then exceeds 23 items, one item is dropped from the end, so 23
        // apps grow to 24 and drop back to 23.
        if(isUFOEnable){
            AdInfo adAppWall = new AdInfo();
            adAppWall.label = appContext.getResources().getString(R.string.app_wall);
            adAppWall.icon = appContext.getResources().getDrawable(R.drawable.ad_appwall_icon);
            if (list.size() > 7)
                list.add(7, adAppWall);
            else
                list.add(adAppWall);

            if (list.size() > 23)
                list.remove(list.size()-1);
            Analytics.logEvent(appContext, "ads_app", "ads_app_show");
        }

        // allApps is the same list object that may receive the 'more' entry below.
        allApps = list;
        try {
            // Resets the cache so that getRemainingApps recomputes against the new allApps.
            leftApps = null;
            List remainingApps = getRemainingApps();
            // The 'more' item is added only when some installed apps are not pinned.
            if (remainingApps != null && remainingApps.size() > 0) {
                AppInfo info = new AppInfo();
                info.pinned = false;
                info.label = appContext.getResources().getString(R.string.more);
                info.icon = appContext.getResources().getDrawable(R.drawable.more_apps);
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public final synchronized List getRemainingApps() {

        if (leftApps == null) {
            if (allApps == null) {
                allApps = CommonAppManager.getInstance(appContext).getCommonAppData();
            }
            Map apps = AppLoadEngine.getInstance(appContext).getAppMap();
            Logger.logDebug("QuickGestureManager", "exist size = " + apps.size());
            // Removes the package of each pinned AppInfo in allApps from the map; entries that are
            // not AppInfo are skipped.
            for (Object object : allApps) {
                if (object instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) object;
                    if (appInfo.pinned) {
                        if (apps.containsKey(appInfo.packageName)) {
                            apps.remove(appInfo.packageName);
                        }
                    }
                }
            }
            leftApps = new ArrayList(apps.values());
            Logger.logDebug("QuickGestureManager", "left size = " + leftApps.size());
        }
        return leftApps;
    }

    public final synchronized List getSortedApps() {
        List apps = new ArrayList();
        List acceptedApps = new ArrayList();
        List rejectedApps = new ArrayList();
        Set acceptedPackages = AppPreferences.getInstance(appContext)
                .getAcceptNotificationApps();
        // put all installed apps in two parts
        for (AppInfo app : (ArrayList<AppInfo>) AppLoadEngine.getInstance(appContext)
                .getAllApps()) {
            // Hidden apps go into neither part.
            if (app.hidden)
                continue;
            if (acceptedPackages.contains(app.packageName)) {
                acceptedApps.add(app);
            } else {
                rejectedApps.add(app);
            }
        }
        // sort each part
        Collections.sort(acceptedApps, new InstalledAppComparator(this));
        Collections.sort(rejectedApps, new OtherAppComparator(this));
        // combine two parts
        apps.addAll(acceptedApps);
        apps.addAll(rejectedApps);
        return apps;

    }

    public final List getQuickSwitchApps() {

        List items = QuickSwitchManager.getInstance(
                appContext).getItems();
        List result = new ArrayList(items);
        return result;
    }

    public final List getFreeDisturbPackages() {
        List list = new ArrayList();
        String pkgs = AppPreferences.getInstance(appContext)
                .getFreeDisturbAppPackages();
        // When the stored value equals this literal string, an empty ArrayList is returned;
        // otherwise the ';'-split names come back as a fixed-size Arrays.asList view.
        if (!"quick_gesture_free_disturb_app_package_name"
                .equals(pkgs)) {
            String[] pkgNames = pkgs.split(";");
            list = Arrays.asList(pkgNames);
        }
        return list;
    }

}
