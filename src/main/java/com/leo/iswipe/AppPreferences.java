/*
 * Keeps the app's settings, flags and counters in the default SharedPreferences and reads them
 * through one shared instance made by getInstance. Some values are also held in fields: part are
 * loaded in the constructor, and others load on first use while the field still holds -1 or its
 * starting string. The setters that match those fields update the field and then write the key, so
 * later getters can return the field without reading storage. Most other methods read or write one
 * key directly, using apply. Notification and intercept lists are kept as ";"-ended package
 * strings or as string sets.
 */
package com.leo.iswipe;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * 偏好设置
 */
public final class AppPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created once by getInstance and then kept for the life of the process, so every caller
     * shares the same cached fields.
     */
    private static AppPreferences instance;

    /**
     * Values stored under "show_notify_message_type". They are public, static and not final, so
     * any code can reassign them, and the comparisons here would use the new values.
     */
    public static int NOTIFY_TYPE_ALL = 1;
    public static int NOTIFY_TYPE_APP = 2;
    public static int NOTIFY_TYPE_NONE = 3;

    private long spareLongE = -1;

    private long spareLongF = -1;

    private long spareLongG = -1;

    private long spareLongH = -1;

    private String spareStringI = null;

    private String spareStringJ = null;

    private long spareLongK = -1;

    private long spareLongL = -1;

    // 上次拉取的精品推荐促销时间
    private long lastSyncPromotionsTimeCache = -1;

    /**
     * Only markQuickGestureLayoutLast writes this field, setting it to 1 and storing the same
     * value under "quick_gesture_last_time_layout".
     */
    private int quickGestureLayoutCache = -1;

    private int spareIntW = -1;

    //记录请求失败次数
    private int adRequestFailTimesCache = -1;

    //下一个触发时机
    private long adRequestNextTimeSpacingCache = -1;

    //上次请求的时间
    private long adRequestLastTimeCache = -1;

    /**
     * Loaded in the constructor from "swipe_area_conflict_dialog_tip_time", with a default of 0.
     */
    private int swipeAreaConflictTipTimes = -1;

    //通知栏状态
    private int showNotifyMessageType = -1;

    /**
     * The starting value equals the preference key and means the list has not been loaded yet.
     * Storage returns the same string when the key is absent, so an unset list keeps this marker
     * and is read again on each call.
     */
    private String notifyAppPackagesCache = "notify_message_app_packages";

    // 取消消息弹窗防打扰提示的次数
    private int messagePopDisturbCancelTimesCache = -1;

    // 未查看消息数目
    private int unreadMessageCount = 0;

    // 进入加速次数
    private int useSpeedupTimes = -1;

    // 进入消息中心次数
    private int enterMessageCenterTimes = -1;

    /**
     * 标记用户是否已经关掉过一次白点滑动开关
     */
    private boolean hasEverCloseWhiteDot;

    /**
     * Holds "switch_float_windows" (default true). It is read once in the constructor and then
     * changed only through setFloatWindows.
     */
    private boolean floatWindows;

    /**
     * Holds "if_init_select_white_app_list". Once markWhiteAppListInitialized sets it, it stays
     * true for this instance.
     */
    private boolean whiteAppListInitialized;

    /**
     * Holds "has_lastest_app_guide_tiped", loaded in the constructor and updated by
     * setLastestAppGuideTiped.
     */
    private boolean lastestAppGuideTiped;

    // 强力模式开关
    private boolean strengthMode;

    /**
     * Every key in this class lives in this one default preferences file.
     */
    private SharedPreferences prefs;

    /**
     * This key is shared by getProtectAppCount and setProtectAppCount, so both always use the same
     * name.
     */
    public final String protectAppCountKey = "protect_app_count";

    /**
     * Loaded lazily from "quick_slide_anim_show_times". After the first read, later changes to
     * that key are not seen by this instance.
     */
    private int quickSlideAnimShowTimesCache = -1;

    /**
     * Constructor
     *
     * @param context
     */
    private AppPreferences(Context context) {
        // Uses the application context so that the long-lived singleton does not keep the caller's
        // Activity alive.
        prefs = PreferenceManager.getDefaultSharedPreferences(context
                .getApplicationContext());

        // The listener callback has an empty body. Writes to a cached key that bypass this class's
        // setters, such as through setIntValueByKey, therefore leave the matching field stale.
        prefs.registerOnSharedPreferenceChangeListener(this);

        // The constructor reads these keys eagerly. Their getters then return the field and never
        // read storage again.
        hasEverCloseWhiteDot = prefs.getBoolean("has_ever_close_white_dot",
                false);
        swipeAreaConflictTipTimes = prefs.getInt("swipe_area_conflict_dialog_tip_time", 0);

        whiteAppListInitialized = prefs.getBoolean("if_init_select_white_app_list", false);

        // With no stored value the type is NOTIFY_TYPE_ALL, so isNotifyAllMessagesEnabled starts
        // out true whenever strength mode is on.
        showNotifyMessageType = prefs.getInt("show_notify_message_type", NOTIFY_TYPE_ALL);

        // Strength mode defaults to on when the key has never been written.
        strengthMode = prefs.getBoolean("switch_open_strength_mode", true);

        floatWindows = prefs.getBoolean("switch_float_windows", true);

        messagePopDisturbCancelTimesCache = prefs.getInt("message_pop_disturb_cancle_times", 0);

        unreadMessageCount = prefs.getInt("key_unread_message_count", 0);

        lastestAppGuideTiped = prefs.getBoolean("has_lastest_app_guide_tiped", false);

        useSpeedupTimes = prefs.getInt("use_speedup_times", 0);
        enterMessageCenterTimes = prefs.getInt("enter_message_center_times", 0);
    }

    /**
     * Synchronized so that two threads cannot build two instances. The context is used only on the
     * first call; later calls ignore it.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }

        return instance;
    }

    /**
     * Reads storage only while the cache still holds its marker string. After a real list is
     * stored or set, the field is returned as it is.
     */
    private String getCachedNotifyAppPackages() {
        if (notifyAppPackagesCache.equals("notify_message_app_packages")) {
            notifyAppPackagesCache = prefs.getString(
                    "notify_message_app_packages", "notify_message_app_packages");
        }

        return notifyAppPackagesCache;
    }

    /**
     * Returns true until markMainViewOpened stores false under the same key.
     */
    public final boolean isFirstOpenMainView() {
        return prefs.getBoolean("first_open_mainview", true);
    }

    public final void markMainViewOpened() {
        prefs.edit().putBoolean("first_open_mainview", false).apply();
    }

    /**
     * Updates the field first, so isWhiteAppListInitialized returns true at once, before the
     * asynchronous apply reaches disk.
     */
    public final void markWhiteAppListInitialized() {
        whiteAppListInitialized = true;
        prefs.edit().putBoolean("if_init_select_white_app_list", true).apply();
    }

    public final boolean isWhiteAppListInitialized() {
        return whiteAppListInitialized;
    }

    /**
     * Both conditions must hold. With strength mode off the result is false whatever the notify
     * type, and with type NOTIFY_TYPE_APP it is false even when strength mode is on.
     */
    public final boolean isNotifyAllMessagesEnabled() {
        return strengthMode && showNotifyMessageType == NOTIFY_TYPE_ALL;
    }

    /**
     * Writes the cache and the key together, so getMessagePopDisturbCancelTimes returns the new
     * value from then on.
     */
    public final void setMessagePopDisturbCancelTimes(int messagePopDisturbCancelTimes) {
        messagePopDisturbCancelTimesCache = messagePopDisturbCancelTimes;
        prefs.edit().putInt("message_pop_disturb_cancle_times", messagePopDisturbCancelTimesCache).apply();
    }

    /**
     * Reads the count from storage on each call, adds one and writes it back. No field caches this
     * count.
     */
    public final void increaseMessagePopDisturbTipTimes() {
        int messagePopDisturbTipTimes = getMessagePopDisturbTipTimes();
        prefs.edit().putInt("message_pop_disturb_tip_times", ++messagePopDisturbTipTimes).apply();
    }

    public final int getMessagePopDisturbTipTimes() {
        return prefs.getInt("message_pop_disturb_tip_times", 0);
    }

    /**
     * Only counts below 7 are raised, so the stored value stops at 7. For example, 6 becomes 7,
     * and later calls leave 7 unchanged.
     */
    public final void increaseMessagePopDisturbCancelTimes() {
        int messagePopDisturbCancelTimes = getMessagePopDisturbCancelTimes();

        if (messagePopDisturbCancelTimes < 7) {
            // 最多提示7次
            setMessagePopDisturbCancelTimes(++messagePopDisturbCancelTimes);
        }
    }

    /**
     * A value of -1 means not loaded. The first call reads the stored count (default 0) and keeps
     * it.
     */
    public final int getMessagePopDisturbCancelTimes() {
        if (messagePopDisturbCancelTimesCache < 0) {
            messagePopDisturbCancelTimesCache = prefs.getInt("message_pop_disturb_cancle_times", 0);
        }

        return messagePopDisturbCancelTimesCache;
    }

    /**
     * Defaults to 10 when no interval has been stored.
     */
    public final int getAdvertisingFetchInterval() {
        return prefs.getInt("advertising_fetch_interval", 10);
    }

    public final void setAdvertisingFetchInterval(int advertisingFetchInterval) {
        prefs.edit().putInt("advertising_fetch_interval", advertisingFetchInterval).apply();
    }

    /**
     * 是否是首次启动
     */
    public final boolean isFirstStart() {
        return prefs.getBoolean("is_first_start", true);
    }

    /**
     * 标识已经是非首次启动
     */
    public final void markNotFirstStart() {
        prefs.edit().putBoolean("is_first_start", false).apply();
    }

    /**
     * 标识是否手动去系统权限管理页面了
     * <p/>
     * 默认否
     */
    public final boolean isGoSystemSetFloat() {
        return prefs.getBoolean("is_go_systemsetfloat", false);
    }


    public final boolean isMainPageGuideShown() {
        return prefs.getBoolean("is_have_shown_mainpage_guide", false);
    }

    public final void markMainPageGuideShown() {
        prefs.edit().putBoolean("is_have_shown_mainpage_guide", true).apply();
    }

    public final boolean isActiveSysSent() {
        return prefs.getBoolean("is_have_send_active_sys_suc", true);
    }

    public final void markActiveSysSent() {
        // Uses commit, which writes to disk before returning, unlike the apply calls elsewhere,
        // which write in the background.
        prefs.edit().putBoolean("is_have_send_active_sys_suc", false).commit();
    }

    public final boolean isCloseSaveBatteryByCancel() {
        return prefs.getBoolean("is_close_save_battery_by_click_cancel", false);
    }

    public final void clearMessageListAdvertise() {
        prefs.edit().putBoolean("is_need_show_messagelist_advertize", false).apply();
    }

    /**
     * 获取上一次进入加速时间
     *
     * @return
     */
    public final long getLastBoostTimes() {
        return prefs.getLong("last_boost_times", 0);
    }


    /**
     * 上次请求的时间
     *
     * @return
     */
    public final long getAdRequestLastTime() {
        // The same lazy pattern as the other caches: -1 means unread, the stored default is 0, and
        // setAdRequestLastTime keeps the cache and the key in step.
        if (adRequestLastTimeCache < 0) {
            adRequestLastTimeCache = prefs.getLong("ad_request_showtype_last_time", 0);
        }

        return adRequestLastTimeCache;
    }

    /**
     * 获取下一次触发时机
     *
     * @return
     */
    public final long getAdRequestNextTimeSpacing() {
        // Lazily cached from storage, and kept current by setAdRequestNextTimeSpacing.
        if (adRequestNextTimeSpacingCache < 0) {
            adRequestNextTimeSpacingCache = prefs.getLong("ad_request_showtype_next_time_spacing", 0);
        }

        return adRequestNextTimeSpacingCache;
    }

    /**
     * 获取今天广告请求失败的次数
     *
     * @return
     */
    public final int getAdRequestFailTimesToday() {
        // Lazily cached. setAdRequestFailTimes updates both the field and the key, and nothing
        // here resets the count when the day changes.
        if (adRequestFailTimesCache < 0) {
            adRequestFailTimesCache = prefs.getInt("ad_request_showtype_fail_times_current_day", 0);
        }

        return adRequestFailTimesCache;
    }

    public final int getExtouchGuideTimes() {
        return prefs.getInt("is_first_extoucheguide", 0);
    }

    /**
     * 获取进入主界面的次数
     */
    public final int getGoIntoMainPageCount() {
        return prefs.getInt("key_gointo_mainpage_count", 0);
    }

    public final int getForegroundScore() {
        return prefs.getInt("foreground_score", 0);
    }

    public final void setForegroundScore(int foregroundScore) {
        prefs.edit().putInt("foreground_score", foregroundScore).apply();
    }

    /**
     * 存储白点新位置
     */
    public final void saveWhiteFloatCoordinate(int x, int y) {
        // Stores the point as "x:y", for example "120:450". getWhiteFloatCoordinate splits it on
        // ":" to read it back.
        prefs.edit().putString("white_float_coordinate_ex",
                String.valueOf(x) + ":" + String.valueOf(y)).apply();
    }


    public final void setLastBoostTimes(long lastBoostTimes) {
        prefs.edit().putLong("last_boost_times", lastBoostTimes).apply();
    }

    public final void setLastVersion(String version) {
        prefs.edit().putString("last_version", version).apply();
    }


    /**
     * Writes under any key the caller gives and skips the field caches. Writing
     * "use_speedup_times" this way, for example, would leave getSpeedupTimes returning the old
     * field value.
     */
    public final void setIntValueByKey(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public final void setAcceptNotificationApps(Set apps) {
        // Stores the given set as a string set, replacing the whole accepted list.
        prefs.edit().putStringSet("key_accept_notification_applist", apps).apply();
    }

    public final void setSaveBatteryOpen(boolean open) {
        prefs.edit().putBoolean("is_open_save_battery", open).apply();
    }

    /**
     * Returns an empty HashSet when nothing is stored. A set returned by SharedPreferences should
     * not be changed in place, so setInterceptPackages builds a new set and stores that.
     */
    public final Set getAcceptNotificationApps() {
        return prefs.getStringSet("key_accept_notification_applist",
                new HashSet<String>());
    }

    public final void markAcceptNotificationListInited() {
        prefs.edit().putBoolean("is_have_inited_accept_notification_list", true).apply();
    }

    /**
     * Lazily cached. setLastSyncPromotionsTime writes both the field and the key.
     */
    public final long getLastSyncPromotionsTime() {
        if (lastSyncPromotionsTimeCache < 0) {
            lastSyncPromotionsTimeCache = prefs.getLong("last_sync_promotions_time", 0);
        }

        return lastSyncPromotionsTimeCache;
    }

    public final boolean isSlideUpPromotionsClicked() {
        return prefs.getBoolean("has_slideup_promotions_clicked", false);
    }

    public final void markSlideUpPromotionsClicked() {
        prefs.edit().putBoolean("has_slideup_promotions_clicked", true).apply();
    }

    public final boolean isSlideUpGoodEncouragementClicked() {
        return prefs.getBoolean("has_slideup_goodencouragement_clicked", false);
    }

    public final void markSlideUpGoodEncouragementClicked() {
        prefs.edit().putBoolean("has_slideup_goodencouragement_clicked", true).apply();
    }

    /**
     * Adds one to the field loaded in the constructor and writes the result, so the field and the
     * key stay equal.
     */
    public final void incrementSpeedupTimes() {
        useSpeedupTimes += 1;
        prefs.edit().putInt("use_speedup_times", useSpeedupTimes).apply();
    }

    public final void resetSpeedupTimes() {
        useSpeedupTimes = 0;
        prefs.edit().putInt("use_speedup_times", useSpeedupTimes).apply();
    }

    /**
     * Returns the field without reading storage.
     */
    public final int getSpeedupTimes() {
        return useSpeedupTimes;
    }

    /**
     * Same pattern as incrementSpeedupTimes, applied to "enter_message_center_times".
     */
    public final void incrementMessageCenterTimes() {
        enterMessageCenterTimes += 1;
        prefs.edit().putInt("enter_message_center_times", enterMessageCenterTimes).apply();
    }

    public final void resetMessageCenterTimes() {
        enterMessageCenterTimes = 0;
        prefs.edit().putInt("enter_message_center_times", enterMessageCenterTimes).apply();
    }

    public final int getMessageCenterTimes() {
        return enterMessageCenterTimes;
    }

    /**
     * 判断消息拦截接受白名单是否初始化过
     */
    public final boolean isAcceptNotificationListInited() {
        return prefs.getBoolean("is_have_inited_accept_notification_list", false);
    }

    /**
     * Returns 0 until markIntegrationGuideShown stores 1.
     */
    public final int getIntegrationGuide() {
        return prefs.getInt("integration_guide", 0);
    }

    public final void markIntegrationGuideShown() {
        prefs.edit().putInt("integration_guide", 1).apply();
    }

    public final boolean canShowInterceptNotification() {
        return prefs.getBoolean("is_can_show_intercept_notification", false);
    }

    public final boolean isGotoPgDialogShown() {
        return prefs.getBoolean("has_goto_pg_dialog_show", false);
    }

    public final void markGotoPgDialogShown() {
        prefs.edit().putBoolean("has_goto_pg_dialog_show", true).apply();
    }

    public final boolean hasCommusePermissionTip() {
        return prefs.getBoolean("have_commuse_permission_tip", false);
    }

    public final void markCommusePermissionTip() {
        prefs.edit().putBoolean("have_commuse_permission_tip", true).apply();
    }

    public final String getQuickStartAppPkg() {
        return prefs.getString("key_quick_start_app_pkg", "");
    }

    public final void markQuickStartAppGuideShown() {
        prefs.edit().putBoolean("is_show_quick_start_app_guide", true).apply();
    }

    public final boolean isQuickStartAppGuideShown() {
        return prefs.getBoolean("is_show_quick_start_app_guide", false);
    }

    public final void markQuickStartSetSuccess() {
        prefs.edit().putBoolean("is_show_quick_start_set_suces", true).apply();
    }

    public final boolean isQuickStartSetSuccess() {
        return prefs.getBoolean("is_show_quick_start_set_suces", false);
    }

    public final void markQuickStartAppTipShown() {
        prefs.edit().putBoolean("is_show_quick_start_app_tip", true).apply();
    }

    public final boolean isQuickStartAppTipShown() {
        return prefs.getBoolean("is_show_quick_start_app_tip", false);
    }

    public final boolean isLastestAppGuideTiped() {
        return lastestAppGuideTiped;
    }

    /**
     * Defaults to 0 when no count has been stored.
     */
    public final int getProtectAppCount() {
        return prefs.getInt(protectAppCountKey, 0);
    }

    /**
     * 是否打开过主界面
     *
     * @return
     */
    public final boolean isEverOpenMainView() {
        return prefs.getBoolean("ever_open_mainview", false);
    }

    /**
     * 标记已打开过主界面
     */
    public final void markEverOpenMainView() {
        prefs.edit().putBoolean("ever_open_mainview", true).apply();
    }

    public final void markFiveStartViewShown() {
        prefs.edit().putBoolean("is_show_five_start_view", true).apply();
    }

    public final boolean isFiveStartViewShown() {
        return prefs.getBoolean("is_show_five_start_view", false);
    }

    /**
     * 读取上次五星评价被展示过的时间
     *
     * @return
     */
    public final long getFiveStartShowTime() {
        return prefs.getLong("five_start_show_time", 0);
    }

    public final void setFiveStartShowTime(long time) {
        prefs.edit().putLong("five_start_show_time", time).apply();
    }

    public final boolean isNewUser() {
        return prefs.getBoolean("is_new_user", false);
    }

    public final int getFiveStartShowTimeCount() {
        return prefs.getInt("five_start_show_time_count", 0);
    }

    public final String getLongPressLastestAppName() {
        return prefs.getString("long_press_lastest_app_name",
                "");
    }

    public final boolean isNotificationSwitchOn() {
        return prefs.getBoolean("notifcation_switch_setting_on", true);
    }

    public final boolean isLockScreenSwitchOn() {
        return prefs.getBoolean("lock_screen_switch_setting_on", false);
    }

    public final boolean isQuickAppReturnSwitchOn() {
        return prefs.getBoolean("quick_app_return_setting_on", true);
    }

    public final void markFirstTouchOpenGuideShown() {
        prefs.edit().putBoolean("first_touch_open_guide", false).apply();
    }

    public final boolean isFirstTouchOpenGuide() {
        return prefs.getBoolean("first_touch_open_guide", true);
    }

    public final void markFirstTouchCloseGuideShown() {
        prefs.edit().putBoolean("first_touch_close_guide", false).apply();
    }

    public final boolean isFirstTouchCloseGuide() {
        return prefs.getBoolean("first_touch_close_guide", true);
    }

    /**
     * 强力模式或悬浮窗是否开启
     */
    public final boolean isStrengthOrFloatEnabled() {
        // True if either switch is on. Both switches default to true when never set.
        return strengthMode || floatWindows;
    }

    public final void setDialogSeekbarProgress(int progress) {
        prefs.edit().putInt("dialog_seekbar_progress_value",
                progress).apply();
    }


    public final int getDialogSeekbarProgress() {
        // Defaults to 8 when no progress has been saved.
        return prefs.getInt("dialog_seekbar_progress_value", 8);
    }

    /**
     * 存储锁屏白点新位置
     */
    public final void saveLockScreenFloatCoordinate(int x, int y) {
        prefs.edit().putString("lockscreen_white_float_coordinate",
                String.valueOf(x) + ":" + String.valueOf(y)).apply();
    }

    public final void setAdRequestLastTime(long adRequestLastTime) {
        adRequestLastTimeCache = adRequestLastTime;
        prefs.edit().putLong("ad_request_showtype_last_time", adRequestLastTimeCache).apply();
    }

    /**
     * The list is a string of entries that each end in ";". When only the marker default comes
     * back, the list starts fresh. For example, adding "a" gives "a;", and then adding "b" gives
     * "a;b;". Nothing checks for duplicates, so adding "a" twice gives "a;a;".
     */
    public final void addFreeDisturbApp(String pkgName) {
        String freeDisturbAppPackages = getFreeDisturbAppPackages();

        if ("quick_gesture_free_disturb_app_package_name".equals(freeDisturbAppPackages)) {
            freeDisturbAppPackages = pkgName + ";";
        } else {
            freeDisturbAppPackages = new StringBuffer(freeDisturbAppPackages).append(pkgName).toString()
                    + ";";
        }

        prefs.edit().putString("quick_gesture_free_disturb_app_package_name",
                freeDisturbAppPackages).apply();
    }

    public final void setSaveBatteryFromToast(boolean isFromToast) {
        prefs.edit().putBoolean("is_from_toast_open_save_battery", isFromToast).apply();
    }

    public final boolean isSaveBatteryOpen() {
        return prefs.getBoolean("is_open_save_battery", false);
    }

    public final boolean isSaveBatteryFromToast() {
        return prefs.getBoolean("is_from_toast_open_save_battery", false);
    }

    public final void setAdRequestFailTimes(int adRequestFailTimes) {
        adRequestFailTimesCache = adRequestFailTimes;
        prefs.edit().putInt("ad_request_showtype_fail_times_current_day", adRequestFailTimesCache).apply();
    }

    public final void setAdRequestNextTimeSpacing(long adRequestNextTimeSpacing) {
        adRequestNextTimeSpacingCache = adRequestNextTimeSpacing;
        prefs.edit().putLong("ad_request_showtype_next_time_spacing", adRequestNextTimeSpacingCache).apply();
    }

    /**
     * When no list is stored, this writes null, which SharedPreferences treats as removing the
     * key, so the next read returns the marker default again. Otherwise every "pkg;" in the string
     * is removed; for example, removing "a" from "a;b;" leaves "b;".
     */
    public final void removeFreeDisturbApp(String pkgName) {
        String removePkgName = getFreeDisturbAppPackages();

        if ("quick_gesture_free_disturb_app_package_name".equals(removePkgName)) {
            removePkgName = null;
        } else {
            removePkgName = removePkgName.replace(pkgName + ";", "");
        }

        prefs.edit().putString("quick_gesture_free_disturb_app_package_name",
                removePkgName).apply();
    }

    public final void setMsgInterceptOpen(boolean open) {
        prefs.edit().putBoolean("open_msg_intercept", open).apply();
    }

    public final String getLastVersion() {
        return prefs.getString("last_version", "");
    }

    public final void setMsgCenterClearOper(long messageId) {
        prefs.edit().putLong("msg_center_clear_oper", messageId).apply();
    }

    /**
     * @param notifyAppPackages 多个以分号分割
     */
    public final void setNotifyAppPackages(String notifyAppPackages) {
        // Sets the cache before writing, so getCachedNotifyAppPackages returns this value from
        // then on without reading storage.
        notifyAppPackagesCache = notifyAppPackages;
        prefs.edit().putString("notify_message_app_packages", notifyAppPackagesCache).apply();
    }

    public final void setRadioLeftBottom(boolean radioLeftBottom) {
        prefs.edit().putBoolean("dialog_radio_setting_left_bottom", radioLeftBottom).apply();
    }

    public final void setRadioRightBottom(boolean radioRightBottom) {
        prefs.edit().putBoolean("dialog_radio_setting_right_bottom", radioRightBottom).apply();
    }

    public final void setFirstExtouchGuide(int gesture) {
        prefs.edit().putInt("is_first_extoucheguide", gesture).apply();
    }

    /**
     * 保存上次拉取精品推荐数据的时间
     *
     * @param timeMillis
     */
    public final void setLastSyncPromotionsTime(long timeMillis) {
        lastSyncPromotionsTimeCache = timeMillis;
        prefs.edit().putLong("last_sync_promotions_time", timeMillis).apply();
    }

    /**
     * Only a non-empty list is rewritten. For example, removing "a" from "a;b;" stores "b;". If
     * the list is still the marker string, no "pkg;" matches and the marker is written back
     * unchanged.
     */
    public final void removeNotifyApp(String pkg) {
        String pkgList = getCachedNotifyAppPackages();
        Logger.logDebug("MessageCenterManager", "onAppChange pkgList = " + pkgList);

        if (!TextUtils.isEmpty(pkgList)) {
            String newPkgList = pkgList.replace(pkg + ";", "");
            Logger.logDebug("MessageCenterManager", "onAppChange after newPkgList = " + newPkgList);
            setNotifyAppPackages(newPkgList);
        }
    }

    /**
     * Adds the ";" before the test, so each entry ends in ";". An empty or unloaded list becomes
     * just "pkg;"; otherwise, for example, "a;" plus "b" becomes "a;b;".
     */
    public final void addNotifyApp(String pkg) {
        String pkgList = getCachedNotifyAppPackages();
        Logger.logDebug("MessageCenterManager", "onAppChange pkgList = " + pkgList);
        pkg = pkg.concat(";");

        if (!TextUtils.isEmpty(pkgList) && !"notify_message_app_packages".equals(pkgList)) {
            pkgList = pkgList.concat(pkg);
            Logger.logDebug("MessageCenterManager", "onAppChange after newPkgList = " + pkgList);
            setNotifyAppPackages(pkgList);
        } else {
            setNotifyAppPackages(pkg);
        }
    }

    public final void setRadioLeftCenter(boolean radioLeftCenter) {
        prefs.edit().putBoolean("dialog_radio_setting_left_center", radioLeftCenter).apply();
    }

    /**
     * 消息拦截是否已开启
     *
     * @return
     */
    public final boolean isMsgInterceptOpen() {
        // A stored value always wins. Only the default changes: it is true when the notification
        // listener is enabled and false otherwise.
        return DeviceUtils.isNotificationListenerEnabled(ISwipeApplication.getInstance()) ? prefs.getBoolean("open_msg_intercept", true) : prefs.getBoolean("open_msg_intercept", false);
    }

    /**
     * The ad type string is itself the preference key. The four listed types default to 1, matched
     * without regard to case, and any other type defaults to 0.
     */
    public final int getAdvertisingTypeCount(String adType) {
        int defVal = 0;

        if ("advertising_type_home_swipe".equalsIgnoreCase(adType)
                || "advertising_type_boost".equalsIgnoreCase(adType)
                || "advertising_type_home_appwall".equalsIgnoreCase(adType)
                || "advertising_type_ufo".equalsIgnoreCase(adType)) {
            defVal = 1;
        }

        return prefs.getInt(adType, defVal);
    }

    public final void setGoIntoMainPageCount(int count) {
        prefs.edit().putInt("key_gointo_mainpage_count", count).apply();
    }

    public final void setRadioRightCenter(boolean radioRightCenter) {
        prefs.edit().putBoolean("dialog_radio_setting_right_center", radioRightCenter).apply();
    }

    /**
     * 最近联系人开关是否开启
     *
     * @return
     */
    public final boolean isRecentContactSwitchOn() {
        return prefs.getBoolean("switch_open_recently_contact", true);
    }

    public final void setProtectAppCount(int protectAppCount) {
        prefs.edit().putInt(protectAppCountKey, protectAppCount).apply();
    }

    public final void setQuickStartAppPkg(String pkg) {
        prefs.edit().putString("key_quick_start_app_pkg", pkg).apply();
    }

    public final void setQuickGestureJustHome(boolean justHome) {
        prefs.edit().putBoolean("quick_gesture_dialog_slide_time_setting_just_home",
                justHome).apply();
    }

    /**
     * 快速滑动动画展示次数
     */
    public final int getQuickSlideAnimShowTimes() {
        if (quickSlideAnimShowTimesCache < 0) {
            quickSlideAnimShowTimesCache = prefs.getInt("quick_slide_anim_show_times", 0);
        }

        return quickSlideAnimShowTimesCache;
    }

    /**
     * 左下圆点弹窗选项
     *
     * @return
     */
    public final boolean isRadioLeftBottom() {
        return prefs.getBoolean("dialog_radio_setting_left_bottom", true);
    }

    public final void setFiveStartShowTimeCount(int time) {
        prefs.edit().putInt("five_start_show_time_count", time).apply();
    }

    public final void setLongPressLastestAppName(String appName) {
        prefs.edit().putString("long_press_lastest_app_name",
                appName).apply();
    }

    public final void setQuickGestureAllAppAndHome(boolean justHome) {
        prefs.edit().putBoolean("quick_gesture_dialog_slide_time_setting_all_app_and_home",
                justHome).apply();
    }

    /**
     * 右下圆点弹窗选项
     *
     * @return
     */
    public final boolean isRadioRightBottom() {
        return prefs.getBoolean("dialog_radio_setting_right_bottom", true);
    }

    public final void setStrengthMode(boolean strengthMode) {
        this.strengthMode = strengthMode;
        prefs.edit().putBoolean("switch_open_strength_mode", this.strengthMode).apply();
    }

    /**
     * 左中圆点弹窗选项
     *
     * @return
     */
    public final boolean isRadioLeftCenter() {
        return prefs.getBoolean("dialog_radio_setting_left_center", false);
    }

    public final boolean isStrengthMode() {
        return strengthMode;
    }

    public final void setFloatWindows(boolean floatWindows) {
        this.floatWindows = floatWindows;
        prefs.edit().putBoolean("switch_float_windows", this.floatWindows).apply();
    }

    public final boolean isFloatWindows() {
        return floatWindows;
    }

    /**
     * 右中圆点弹窗选项
     *
     * @return
     */
    public final boolean isRadioRightCenter() {
        return prefs.getBoolean("dialog_radio_setting_right_center", false);
    }

    public final void setGoSystemSetFloat(boolean isGo) {
        prefs.edit().putBoolean("is_go_systemsetfloat", isGo).apply();
    }

    public final void setCloseSaveBatteryByCancel(boolean close) {
        prefs.edit().putBoolean("is_close_save_battery_by_click_cancel", close).apply();
    }

    /**
     * Defaults to "0:0" when nothing is saved. Integer.valueOf throws NumberFormatException if
     * either part is not an integer, and a string without ":" makes the index 1 lookup fail.
     */
    public final int[] getWhiteFloatCoordinate() {
        int[] coordinate = new int[2];
        String coordinateStr = prefs.getString("white_float_coordinate_ex", "0:0");
        String[] coordinateStrArr = coordinateStr.split(":");
        coordinate[0] = Integer.valueOf(coordinateStrArr[0]);
        coordinate[1] = Integer.valueOf(coordinateStrArr[1]);
        return coordinate;
    }

    public final boolean isQuickGestureJustHome() {
        return prefs.getBoolean("quick_gesture_dialog_slide_time_setting_just_home", false);
    }

    public final void setLastestAppGuideTiped(boolean lastestAppGuideTiped) {
        this.lastestAppGuideTiped = lastestAppGuideTiped;
        prefs.edit().putBoolean("has_lastest_app_guide_tiped", this.lastestAppGuideTiped).apply();
    }


    public final boolean isQuickGestureAllAppAndHome() {
        return prefs.getBoolean("quick_gesture_dialog_slide_time_setting_all_app_and_home", true);
    }

    public final String getFreeDisturbAppPackages() {
        return prefs.getString(
                "quick_gesture_free_disturb_app_package_name",
                "quick_gesture_free_disturb_app_package_name");
    }

    public final void setNewUser(boolean newUser) {
        prefs.edit().putBoolean("is_new_user", newUser).apply();
    }

    /**
     * 锁屏白点坐标
     *
     * @return
     */
    public final int[] getLockScreenFloatCoordinate() {
        // Defaults to "0:-1" when nothing is saved. An x that is already 0 or exactly the long
        // side is kept as it is, and a y of -1 is replaced by the vertical middle.
        int[] coordinate = new int[2];
        String coordinateStr = prefs.getString("lockscreen_white_float_coordinate", "0:-1");
        String[] coordinateStrArr = coordinateStr.split(":");
        coordinate[0] = Integer.valueOf(coordinateStrArr[0]);

        if (coordinate[0] != 0 && coordinate[0] != DeviceUtils
                .getLongSide(ISwipeApplication.getInstance())) {
            // x is moved to the nearer side edge. With a screen width (long side) of 1080, a
            // stored x of 700 gives 1080, and any x of 540 or less gives 0.
            if (coordinate[0] > DeviceUtils.getLongSide(ISwipeApplication.getInstance())
                    / 2) {
                coordinate[0] = DeviceUtils.getLongSide(ISwipeApplication
                        .getInstance());
            } else {
                coordinate[0] = 0;
            }
        }

        coordinate[1] = Integer.valueOf(coordinateStrArr[1]);

        // Here -1 means no y has been saved. For example, with a short side of 720, the y becomes
        // 360.
        if (coordinate[1] == -1) {
            coordinate[1] = (DeviceUtils.getShortSide(ISwipeApplication
                    .getInstance())) / 2;
        }

        return coordinate;
    }

    public final void markQuickFirstSlidingTip() {
        prefs.edit().putBoolean("quick_first_sliding_tip", true).apply();
    }

    public final boolean isQuickFirstSlidingTip() {
        return prefs.getBoolean("quick_first_sliding_tip", false);
    }

    public final void setNotificationSwitchOn(boolean on) {
        prefs.edit().putBoolean("notifcation_switch_setting_on", on).apply();
    }

    public final void setLockScreenSwitchOn(boolean on) {
        prefs.edit().putBoolean("lock_screen_switch_setting_on", on).apply();
    }

    public final boolean isNeedWhiteDotSlideTip() {
        return prefs.getBoolean("need_white_dot_slide_tip", true);
    }

    public final void dismissWhiteDotSlideTip() {
        prefs.edit().putBoolean("need_white_dot_slide_tip", false).apply();
    }

    public final void markQuickGestureSettingFirstDialogTip() {
        prefs.edit().putBoolean("quick_gesture_setting_first_dialog_tip",
                true).apply();
    }

    public final void setQuickAppReturnSwitchOn(boolean on) {
        prefs.edit().putBoolean("quick_app_return_setting_on", on).apply();
    }

    /**
     * Always stores 1. No method here stores any other value under this key.
     */
    public final void markQuickGestureLayoutLast() {
        quickGestureLayoutCache = 1;
        prefs.edit().putInt("quick_gesture_last_time_layout",
                quickGestureLayoutCache).apply();
    }

    public final void setInterceptNotificationAllowed(boolean allowed) {
        prefs.edit().putBoolean("is_can_show_intercept_notification", allowed).apply();
    }

    public final boolean isQuickGestureSettingFirstDialogTip() {
        return prefs.getBoolean("quick_gesture_setting_first_dialog_tip", false);
    }


    /**
     * 已删除的推荐业务的列表
     */
    public final String getDeletedBusinessItems() {
        // With nothing stored, the list is the single separator ";".
        return prefs.getString("deleted_business_items", ";");
    }

    /**
     * 关闭消息气泡后，新消息只在白点上显示草
     */
    public final void setMessagePopEnabled(boolean enabled) {
        // Toggles only between NOTIFY_TYPE_ALL and NOTIFY_TYPE_APP and never stores
        // NOTIFY_TYPE_NONE. Disabling turns isNotifyAllMessagesEnabled false.
        showNotifyMessageType = enabled ? NOTIFY_TYPE_ALL : NOTIFY_TYPE_APP;
        prefs.edit().putInt("show_notify_message_type", showNotifyMessageType).apply();
    }

    public final int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public final void increaseUnreadMessageCount() {
        // Pre-increments the cached field and stores the new value. For example, a count of 2
        // becomes 3 in both the field and storage.
        prefs.edit().putInt("key_unread_message_count", ++unreadMessageCount).apply();
    }

    public final void clearUnreadTip() {
        // Resets the field and the key together, so getUnreadMessageCount returns 0 right away.
        unreadMessageCount = 0;
        prefs.edit().putInt("key_unread_message_count", 0).apply();
    }

    public final int getFirstSlideState() {
        return prefs.getInt("first_slide_state", 0);
    }

    public final void setGuideCompleted(boolean completed) {
        prefs.edit().putBoolean("is_guide_completed", completed).apply();
    }

    /**
     * 拦截消息的应用：已安装且不在接受列表中的应用
     */
    public final Set getInterceptPackages() {
        // Builds the complement of the accepted set over the installed apps from AppLoadEngine.
        // For example, apps {a, b, c} with accepted {b} give {a, c}. Accepted names that are not
        // installed have no effect.
        Set accepted = getAcceptNotificationApps();
        Set packages = new HashSet();
        for (AppInfo app : AppLoadEngine.getInstance(ISwipeApplication.getInstance()).getAllApps()) {
            if (!accepted.contains(app.packageName)) {
                packages.add(app.packageName);
            }
        }
        return packages;
    }

    /**
     * Does the reverse of getInterceptPackages: the new accepted set is every installed app that
     * is not in packages. For example, apps {a, b, c} with packages {a} store {b, c}. Accepted
     * entries for apps that are no longer installed are dropped.
     */
    public final void setInterceptPackages(Set packages) {
        Set accepted = new HashSet();
        for (AppInfo app : AppLoadEngine.getInstance(ISwipeApplication.getInstance()).getAllApps()) {
            if (!packages.contains(app.packageName)) {
                accepted.add(app.packageName);
            }
        }
        setAcceptNotificationApps(accepted);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                String key) {
    }
}
