/*
 * Holds intercepted notification messages grouped by package in an insertion-ordered map, and
 * locks on that map for most reads and writes. Each change to the map calls every registered
 * ChangeListener. addMessage filters incoming records and inserts them newest first; it then
 * updates the unread state, the summary notification, the float window and NotificationHelper.
 * getSortedMessages builds a flat display list in which each package group gets a "Head_" header,
 * is sorted and capped, and groups are ordered by time. refreshMessages and initDefaultPackages
 * bring the stored accepted-notification set in line with the installed apps.
 */
package com.leo.iswipe.manager;

import android.content.Context;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.activity.MessageCenterActivity;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.MessageInfo;
import com.leo.iswipe.model.MessageRecord;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.service.NotificationHelper;
import com.leo.iswipe.sort.QuickSort;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 管理所有的新消息
 */
public class MessageInterceptManager {

    private static final String TAG = MessageInterceptManager.class.getName();
    //单例
    private static MessageInterceptManager instance;

    /**
     * Replaced by every getInstance call, so preference and engine lookups use the Context of the
     * most recent caller.
     */
    private static Context context;
    //消息列表 key为包名 value为消息信息列表
    Map messageMap = new LinkedHashMap();
    //变化回调表
    private Map callbacks = new HashMap();
    /**
     * initDefaultPackages adds these to the accepted set, but only the installed ones and only
     * until the preferences mark that list as initialized.
     */
    private final String[] defaultPackages = new String[]{"com.facebook.orca",//fb message
            "com.facebook.katana",//fb
            "com.whatsapp",//whatsApp
            "com.instagram.android",
            "com.twitter.android",
            "com.snapchat.android",
            "com.tencent.mm",// wechat
            "com.tencent.mobileqq",
            "com.sina.weibo",//sina
            "com.google.android.gm",//gmail
            "com.leo.appmaster",//AppMaster
            "com.leo.privacylock",
            "com.cool.coolbrowser",//cool
    };

    private MessageInterceptManager() {

    }

    //单例缺省函数
    public static MessageInterceptManager getInstance(Context context) {
        // The static context is overwritten before the null check, so it also changes when the
        // instance already exists.
        MessageInterceptManager.context = context;
        if (instance == null) {
            instance = new MessageInterceptManager();
        }
        return instance;
    }

    public static void prepare() {

    }

    //数据变化，通过回调通知所有观察者
    private void notifyCallbacks() {
        // Listeners run synchronously on the caller's thread. Every caller except clearAll holds
        // the messageMap lock while they run.
        if (callbacks != null && callbacks.size() > 0) {
            for (Object key : callbacks.keySet()) {
                ChangeListener listener = (ChangeListener) callbacks.get(key);
                listener.onChanged();
            }
        }
    }
    /**
     * 返回按包名分组的消息表
     *
     * @return
     */
    public final Map getMessageMap() {
        // Returns the live map rather than a copy, so callers see later changes; the methods here
        // lock on it before they read it.
        return messageMap;
    }

    /**
     * 添加一条消息
     */
    public final void addMessage(MessageRecord messageRecord) {
        // A record is kept only when interception is on, its package is outside the
        // accepted-notification set, shouldNotify is true and AppLoadEngine knows the package.
        synchronized (messageMap) {
            //列表中的应用不处理其消息
            if (AppPreferences.getInstance(context).isMsgInterceptOpen()
                    && !AppPreferences.getInstance(context).getAcceptNotificationApps()
                    .contains(messageRecord.packageName)
                    && messageRecord.shouldNotify
                    && AppLoadEngine.getInstance(context).containsApp(messageRecord.packageName)
                    && messageRecord != null) {
                //读取相应应用的消息记录列表
                String pkgName = messageRecord.packageName;
                List msgInfoList = (List) messageMap.get(pkgName);
                if (msgInfoList == null) {
                    //没有消息记录，新建相应消息记录列表
                    msgInfoList = new ArrayList();
                    // New records go to index 0, so each list runs newest first;
                    // PackageOrderComparator and the header built in getSortedMessages read that
                    // first entry.
                    msgInfoList.add(0, messageRecord);
                    messageMap.put(pkgName, msgInfoList);
                } else {
                    //有消息记录，检查新消息是否已经存在，有则替换，没有，则插入
                    boolean bContained = false;
                    // Scans the whole list and replaces in place any entry with the same id, so an
                    // updated message keeps its position. Example: for [id 5, id 3] and an
                    // incoming id 3, index 1 is replaced and nothing is inserted.
                    for (int i = 0; i < msgInfoList.size(); i++) {
                        if (msgInfoList.get(i) != null && messageRecord != null) {
                            String pkg1 = ((MessageInfo) msgInfoList.get(i)).packageName;
                            String pkg2 = messageRecord.packageName;
                            if (pkg1.equals(pkg2)) {
                                if (msgInfoList.get(i) != null
                                        && ((MessageRecord) msgInfoList
                                        .get(i)).id == messageRecord.id) {
                                    msgInfoList.set(i, messageRecord);
                                    bContained = true;
                                }
                            }
                        }
                    }
                    if (!bContained) {
                        msgInfoList.add(0, messageRecord);
                    }
                }
                // Observers are told before the notification helper; the unread count and the
                // summary notification are raised only while MessageCenterActivity is not resumed.
                notifyCallbacks();
                if(!MessageCenterActivity.isResumed) {
                    Logger.logDebug("XXXX", "updateMsgInterceptNotification  true");
                    AppPreferences.getInstance(context).increaseUnreadMessageCount();
                    QuickGestureManager.getInstance(context).hasUnreadMessage = true;
                    MessageCenterManager.getInstance(context).updateNotification();
                }
                else {
                    Logger.logDebug("XXXX", "updateMsgInterceptNotification  false");
                }
                // Sends the record to the float window helper's handler with what set to
                // stateLeft; the message is processed on that handler's thread.
                FloatWindowHelper helper = FloatWindowHelper.getInstance(context);
                helper.handler.obtainMessage(helper.stateLeft, messageRecord).sendToTarget();
                // Runs whether or not the message center is resumed.
                NotificationHelper.getInstance().onNewMessage(messageRecord.packageName,messageRecord.content,messageRecord.id);
            }
        }
    }

    /**
     * 从消息列表中移除一条消息
     */
    public final void removeMessage(MessageInfo messageInfo) {
        synchronized (messageMap) {
            if (messageInfo != null) {
                String pkgName = messageInfo.packageName;
                // Works on a copy. The map entry is replaced only when the message was present, so
                // otherwise the stored list is untouched and the copy serves only the header check
                // below.
                List msgInfoList = messageMap.get(pkgName) == null ? new ArrayList()
                        : new ArrayList((List) messageMap.get(pkgName));
                //移除相应消息
                if (msgInfoList.contains(messageInfo)) {
                    msgInfoList.remove(messageInfo);
                    messageMap.put(pkgName, msgInfoList);
                }
                //如果消息列表中只剩下一条标题，移除所有消息
                if (msgInfoList.size() == 1) {
                    if (((MessageInfo) msgInfoList.get(0)).packageName
                            .startsWith("Head_")) {
                        msgInfoList.clear();
                        messageMap.remove(pkgName);
                    }

                }
            }
            //通知所有观察者
            notifyCallbacks();
        }
    }

    /**
     * 添加回调
     */
    public final void addCallback(ChangeListener changeListener, String tag) {
        // A null listener is ignored, and a listener with an existing tag replaces the earlier
        // one.
        if (changeListener != null) {
            callbacks.put(tag, changeListener);
        }
    }

    /**
     * 移除回调
     */
    public final void removeCallback(String tag) {
        if (callbacks.containsKey(tag)) {
            callbacks.remove(tag);
        }
    }

    /**
     * 得到所有排序后的消息
     */
    public final List getSortedMessages() {
        synchronized (messageMap) {
            // Groups are built in LinkedHashMap order, which is the order in which each package
            // key was first put.
            Set keys = messageMap.keySet();
            List mapSrcList = new ArrayList();
            //取出每一个包名相应的消息列表，并且每个分组形成一个组
            for (Object key : keys) {
                //each key is as a item in the list
                if (key != null) {
                    // Copies the list so that adding the header and sorting never change the
                    // stored data.
                    List messageInfoList =
                            new ArrayList((List) messageMap.get(key));
                    boolean isContain = false;
                    //检查每个消息列表中是否已经含有标题，如果没有的话，添加标题
                    for (Iterator iterator = messageInfoList.iterator(); iterator
                            .hasNext(); ) {
                        MessageInfo messageInfo = (MessageInfo) iterator
                                .next();
                        if (messageInfo != null) {
                            if (messageInfo.packageName
                                    .startsWith("Head_")) {
                                isContain = true;
                                break;
                            }
                        }
                    }
                    // Empty lists are skipped, so no header is created for them.
                    if (messageInfoList.size() > 0) {
                        if (!isContain) {
                            // The header copies title and time from the list's first entry, which
                            // is the newest in add order, and is placed at index 0.
                            MessageInfo head = new MessageInfo();
                            head.packageName = "Head_" + key.toString();
                            head.title = ((MessageInfo) messageInfoList
                                    .get(0)).title;
                            head.time = ((MessageInfo) messageInfoList
                                    .get(0)).time;
                            messageInfoList.add(0, head);
                        }
                        //去掉一行的标题，就是列表，如果剩下两行以上，包含没有列表的情况，才排序
                        if (messageInfoList.size() > 2) {
                            QuickSort quickSort = new QuickSort();
                            MessageInfo[] array = (MessageInfo[]) messageInfoList
                                    .toArray(new MessageInfo[]{});
                            quickSort.sort(array, messageInfoList.size() - 1);
                            // Arrays.asList gives a fixed-size view backed by the array; the steps
                            // after this only read it.
                            messageInfoList = Arrays.asList(array);
                        }
                        //每个分组的消息列表中的数据，超过的话，取前11条，标题是1条，列表是10条。
                        if (messageInfoList.size() > 11) {
                            mapSrcList.add(messageInfoList.subList(0, 11));
                        } else {
                            mapSrcList.add(messageInfoList);
                        }
                    }
                }
            }
            //对每一个消息列表分组进行排序
            int size = mapSrcList.size();
            // Swap sort on item 1 of each group, the first item after the header, in descending
            // time. Example: groups with times 100, 300, 200 become 300, 100, 200 after the first
            // pass and 300, 200, 100 after the second.
            for (int j = 0; j < size - 1; j++) {
                for (int j2 = j + 1; j2 < size; j2++) {
                    if (((MessageInfo) ((List) mapSrcList.get(j)).get(1)).time < ((MessageInfo) ((List) mapSrcList
                            .get(j2)).get(1)).time) {
                        List tmp;
                        tmp = (List) mapSrcList.get(j);
                        mapSrcList.set(j, mapSrcList.get(j2));
                        mapSrcList.set(j2, tmp);

                    }
                }
            }
            //按分组顺序把所有消息合并成一个列表
            List mapTempList = new ArrayList();
            // The result is flat: each group's header is followed by its messages, and groups keep
            // the order set above.
            for (Object object2 : mapSrcList) {
                mapTempList.addAll((List) object2);
            }
            return mapTempList;
        }
    }

    /**
     * Clears the message of package.
     */
    public final void clearPackage(String packageName) {
        // Callbacks are notified even when packageName is null or has no entry.
        synchronized (messageMap) {
            if (packageName != null) {
                messageMap.remove(packageName);
            }
            notifyCallbacks();
        }
    }

    /**
     * Unlike the other mutators, this clears the map and notifies without taking the messageMap
     * lock.
     */
    public final void clearAll() {
        messageMap.clear();
        notifyCallbacks();
    }

    /**
     * 获取排序后的包名的列表
     */
    public final List getSortedPackages() {
        synchronized (messageMap) {

            Set Keys = messageMap.keySet();
            List resultPackagePkList = new ArrayList();
            //遍历所有的key，如果每个值不为null而且长度不为0，取到排序结果列表中
            for (Object keyName : Keys) {
                // Only packages with a non-null, non-empty list are returned.
                if (keyName != null && messageMap.get(keyName) != null && ((List) messageMap.get(keyName)).size() != 0) {
                    if (keyName != null && !resultPackagePkList.contains(keyName)) {
                        resultPackagePkList.add(keyName);
                    }
                }
            }
            //对包名列表进行排序
            int resultListLength = resultPackagePkList.size();
            // PackageOrderComparator reads this manager's messageMap while this method holds its
            // lock, so packages sort newest first by the time of their first stored entry.
            // Example: A with time 50 and B with time 80 give [B, A].
            if (resultListLength >= 2)
                Collections.sort(resultPackagePkList, new PackageOrderComparator(this));
            return resultPackagePkList;
        }
    }

    public final void refreshMessages() {
        synchronized (messageMap) {
            AppPreferences as = AppPreferences.getInstance(context);
            // getSortedApps covers the installed, non-hidden apps known to AppLoadEngine.
            List apps = QuickGestureManager.getInstance(context)
                    .getSortedApps();
            Set acceptedPkgNames = new HashSet(
                    as.getAcceptNotificationApps());
            Set acceptedApps = new HashSet();//保存所有接受操作的结果
            Set needRemoveApp = new HashSet();//保存不在接受列表中的app，只保留这些app的消息
            // Splits those apps by the stored accepted set: accepted packages go to acceptedApps
            // and all others to needRemoveApp.
            if (apps.size() > 0) {
                for (Object object : apps) {
                    AppInfo appInfo = (AppInfo) object;
                    if (acceptedPkgNames.contains(appInfo.packageName))
                        acceptedApps.add(appInfo.packageName);
                    else
                        needRemoveApp.add(appInfo.packageName);
                }
            }
            // Iterates over a copy of the keys because entries are removed during the loop.
            Set appInMessageMap = new HashSet(messageMap.keySet());
            if (appInMessageMap.size() > 0) {
                for (Object object : appInMessageMap) {
                    String pkg = (String) object;
                    // Messages survive only for packages in needRemoveApp. An accepted package, or
                    // one missing from the app list, loses its messages, and each removal triggers
                    // its own notify.
                    if (!needRemoveApp.contains(pkg)) {
                        messageMap.remove(pkg);
                        notifyCallbacks();
                    }
                }
            }
            // Narrows the stored accepted set to accepted packages that still appear in
            // getSortedApps.
            as.setAcceptNotificationApps(acceptedApps);
            if(!MessageCenterActivity.isResumed) {
                Logger.logDebug("XXXX", "updateMsgInterceptNotification  true");
                MessageCenterManager.getInstance(context).updateNotification();
            }
            else {
                Logger.logDebug("XXXX", "updateMsgInterceptNotification  false");
            }
            // 快速启动的应用已卸载时，清除该设置
            if (!AppUtils.isPackageInstalled(context, as.getQuickStartAppPkg())) {
                as.setQuickStartAppPkg("");
                Logger.logDebug("XXXX", "setpkg");
            }
        }
    }

    public final synchronized void initDefaultPackages() {
        AppPreferences as = AppPreferences.getInstance(context);
        // Runs once: after markAcceptNotificationListInited, later calls do nothing. Installed
        // defaults are added to the existing set rather than replacing it.
        if (!as.isAcceptNotificationListInited()) {
            Set acceptedApps = new HashSet(
                    as.getAcceptNotificationApps());
            for (int i = 0; i < defaultPackages.length; i++) {

                if (AppUtils.isPackageInstalled(context,
                        defaultPackages[i]))
                    acceptedApps.add(defaultPackages[i]);
            }
            as.setAcceptNotificationApps(acceptedApps);
            as.markAcceptNotificationListInited();
        }
    }


}
