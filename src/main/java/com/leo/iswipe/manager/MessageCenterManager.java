/*
 * Keeps the installed subset of a fixed list of watched packages, turns status bar notifications
 * into MessageInfo records, and posts an ongoing summary notification of the records held by
 * MessageInterceptManager. One shared instance comes from getInstance. init builds the installed
 * list, seeds the notify-app preference on first run, registers for app changes and posts the
 * summary; release clears the instance and unregisters. onAppsChanged keeps the preference and the
 * installed list in step as watched packages are added or removed. dialNumber and openConversation
 * start external activities from the application context.
 */
package com.leo.iswipe.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.activity.MessageCenterActivity;
import com.leo.iswipe.engine.AppChangeListener;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.MessageInfo;
import com.leo.iswipe.model.MessageRecord;
import com.leo.iswipe.settings.WatchedApp;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.RomUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageCenterManager implements AppChangeListener {
    /**
     * Cleared by release, so the next getInstance call builds a fresh manager.
     */
    private static MessageCenterManager instance;
    private final String[] watchedPackages;
    private Context appContext;
    private boolean muted = false;
    private boolean pending = false;
    private boolean needsReload = false;
    private List pendingApps;
    /**
     * WatchedApp entries for installed watched packages; init and onAppsChanged replace it with a
     * freshly built list.
     */
    private List existingApps;
    /**
     * Built with Arrays.asList, so it is a fixed-size view backed by watchedPackages; here it is
     * only read through contains.
     */
    private List watchedPackageList; // String Object

    /**
     * Depth-first search that returns the default color of the first TextView met in child order,
     * descending into nested groups. Once a nonzero color is found, later siblings are passed
     * over. A result of 0 means no TextView was found, or the one found had color 0.
     */
    private int findTextColor(ViewGroup viewGroup) {
        int textColor = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView && textColor == 0) {
                textColor = ((TextView) child).getTextColors().getDefaultColor();
                Logger.logInfo("MessageCenterManager", ((TextView) child).getText().toString());
                Logger.logInfo("MessageCenterManager", "-------" + Integer.toHexString(textColor));
                // Stops scanning this group at its first TextView, even if later children hold
                // other text.
                break;
            } else if (child instanceof ViewGroup && textColor == 0) {
                textColor = findTextColor((ViewGroup) child);
            }
        }

        return textColor;
    }

    /**
     * Synchronized so racing first calls create a single instance; the context matters only on the
     * call that creates it.
     */
    public static synchronized MessageCenterManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCenterManager(context);
        }
        return instance;
    }

    /**
     * Puts up to six icons and a total message count into the summary notification's views,
     * reading the record map and package order from MessageInterceptManager.
     */
    private void fillNotificationViews(RemoteViews remoteViews) {
        Map messageRecordMap = MessageInterceptManager.getInstance(appContext).getMessageMap();
        if (messageRecordMap != null && messageRecordMap.size() > 0) {
            List<String> sortPackageList = MessageInterceptManager.getInstance(appContext).getSortedPackages();
            appContext.getPackageManager();
            int count = 0;
            for (String s : sortPackageList) {
                Logger.logInfo("nimei", s);
                // Slots are addressed as R.id.image0 plus an offset, so the layout's slot ids must
                // be consecutive. With seven sorted packages that all have icons, slots 0 to 4 get
                // icons, then the sixth package puts the more icon into slot 5 and the loop ends;
                // that sixth package needs no icon of its own.
                if (count == 5) {
                    remoteViews.setImageViewBitmap(R.id.image0 + count, toBitmap(appContext.getResources().getDrawable(R.drawable.intercept_icon_more)));
                    break;
                }
                Drawable drawable = AppUtils.getAppIcon(s);
                // A package without an icon is skipped and does not take a slot.
                if (drawable != null) {
                    remoteViews.setImageViewBitmap(R.id.image0 + count, toBitmap(drawable));
                    count++;
                }
            }
        }

        // The total is the summed size of every record list in the map, so lists of 3 and 2
        // records show "5".
        int count = 0;
        for (Map.Entry entry : (Set<Map.Entry>) messageRecordMap.entrySet()) {
            count += ((List) entry.getValue()).size();
        }
        remoteViews.setTextViewText(R.id.tv_intercept_text, appContext.getResources().getString(R.string.msg_intercept_count, String.valueOf(count)));
    }

    /**
     * App icons are adaptive (not bitmap) drawables on newer systems, so they are drawn into a
     * bitmap.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no intrinsic size,
        // and createBitmap rejects sizes below 1, so each side is at least 1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // draw paints into the drawable's bounds, so the bounds must cover the new bitmap first.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Finds the first text color in the view tree and returns false only when its red, green and
     * blue channels are all below 128. A view that is not a ViewGroup, or any exception, leaves
     * the result true.
     */
    private boolean isLightBackground(View view) {
        boolean isLight = true;
        try {
            if (view instanceof ViewGroup) {
                int color = findTextColor((ViewGroup) view);
                Logger.logInfo("color", Integer.toHexString(color));
                String hexColor = Integer.toHexString(color);
                // toHexString of an opaque color gives eight digits with alpha first: 0xFF333333
                // gives "ff333333", each channel is 0x33 = 51, all are below 128, and the result
                // is false.
                int Rbegin = Integer.parseInt(hexColor.substring(2, 4), 16);
                int Gbegin = Integer.parseInt(hexColor.substring(4, 6), 16);
                int Bbegin = Integer.parseInt(hexColor.substring(6, 8), 16);

                Logger.logInfo("MessageCenterManager", "R" + Rbegin + "g" + Gbegin + "b" + Bbegin);
                if (Rbegin < 128 && Gbegin < 128 && Bbegin < 128) {  //取中间值
                    isLight = false;
                }
            }

        } catch (Exception e) {
            // With no TextView found the color is 0, its hex string is "0", substring throws, and
            // the result stays true.
            Logger.logInfo("MessageCenterManager", e.getMessage());
        }
        return isLight;

    }

    /**
     * Copies package, content intent, post time, id, tag, clearable flag, flags, app icon, label
     * and content view into a new MessageRecord, then fills title and content by package. A null
     * notification returns an empty record.
     */
    public final MessageInfo buildMessage(StatusBarNotification statusBarNotification) {
        MessageRecord messageRecord = new MessageRecord();
        if (statusBarNotification != null) {
            messageRecord.packageName = statusBarNotification.getPackageName();
            messageRecord.contentIntent = statusBarNotification.getNotification().contentIntent;
            messageRecord.time = statusBarNotification.getPostTime();
            messageRecord.id = statusBarNotification.getId();
            messageRecord.tag = statusBarNotification.getTag();
            messageRecord.clearable = statusBarNotification.isClearable();
            messageRecord.flags = statusBarNotification.getNotification().flags;
            final Bundle extras = statusBarNotification.getNotification().extras;
            appContext.getPackageManager();
            messageRecord.icon = AppUtils.getAppIcon(statusBarNotification.getPackageName());
            messageRecord.label = AppUtils.getAppLabel(statusBarNotification.getPackageName(), appContext);
            messageRecord.contentView = statusBarNotification.getNotification().contentView;
            // apply inflates the notification's RemoteViews into a real view tree so its text
            // color can be read.
            messageRecord.lightBackground = isLightBackground(statusBarNotification.getNotification().contentView.apply(appContext, null));
            if (extras != null) {
                // For this package the title is the ticker text up to the first space and the
                // content is everything after the first colon: "abc: hello" gives title "abc:" and
                // content " hello".
                if (TextUtils.equals(messageRecord.packageName, "com.sina.weibo")) {
                    CharSequence tickerIcon = statusBarNotification.getNotification().tickerText;
                    if (tickerIcon != null) {
                        int spaceIndex = tickerIcon.toString().indexOf(" ");
                        if (-1 != spaceIndex) {
                            messageRecord.title = tickerIcon.toString().substring(0, spaceIndex);
                        }
                        int index = tickerIcon.toString().indexOf(":");
                        if (-1 != index) {
                            messageRecord.content = tickerIcon.toString().substring(index + 1, tickerIcon.toString().length());
                        }
                    }
                } else if (TextUtils.equals(messageRecord.packageName, "com.google.android.gm")) {//非用户发送信息, 我们直接通过tickertext来获得相关信息

                } else {
                    // These keys are the standard notification extras for title and text.
                    messageRecord.title = extras.getString("android.title");
                    messageRecord.content = extras.getString("android.text");
                }
            }
            // Runs whether or not extras exist and overrides the earlier values when the ticker
            // has a colon after index 0: "abc:hi" gives title "abc" and content "hi". A colon at
            // index 0 leaves the earlier values in place.
            if (TextUtils.equals(messageRecord.packageName, "com.tencent.mobileqq")) {
                CharSequence mssgerIcon = statusBarNotification.getNotification().tickerText;
                if (mssgerIcon != null) {
                    String message = mssgerIcon.toString();
                    if (message != null) {
                        if (message.indexOf(":") > 0) {
                            String title = message.substring(0, message.indexOf(":"));
                            String content = message.substring(message.indexOf(":") + 1, message.length());
                            messageRecord.title = title;
                            messageRecord.content = content;
                        }
                    }
                }
            }

            // For this package extras are not read; the title becomes a fixed string and the
            // content is the whole ticker text.
            if (TextUtils.equals(messageRecord.packageName, "com.google.android.gm")) {
                CharSequence mssgerIcon = statusBarNotification.getNotification().tickerText;
                if (mssgerIcon != null) {
                    String message = mssgerIcon.toString();
                    String title = "gmail";
                    String content = message;
                    messageRecord.title = title;
                    messageRecord.content = content;
                }
            }
        }
        return messageRecord;
    }


    /**
     * Keeps the application context, so an Activity passed in is not held by the long-lived
     * singleton.
     */
    private MessageCenterManager(Context context) {
        watchedPackages = new String[]{
                "com.facebook.orca",
                "com.facebook.katana",
                "com.whatsapp",
                "com.instagram.android",
                "com.twitter.android",
                "com.snapchat.android",
                "com.tencent.mm",
                "com.tencent.mobileqq",
                "com.sina.weibo",
                "com.google.android.gm",
        };
        this.appContext = context.getApplicationContext();
        watchedPackageList = Arrays.asList(watchedPackages);
        existingApps = new ArrayList();
        pendingApps = new ArrayList();
    }

    /**
     * Call before relying on existingApps or on the summary notification.
     */
    public final void init() {
        Logger.logDebug("MessageCenterManager", "MessageCenterManager init");
        existingApps.clear();
        existingApps = buildAppList();
        AppPreferences appPreferences = AppPreferences.getInstance(appContext);
        boolean isInit = appPreferences.isWhiteAppListInitialized();
        // Runs only until the preference is marked, so later init calls keep whatever notify-app
        // list is saved.
        if (existingApps != null && !isInit) {
            StringBuffer sb = new StringBuffer();
            int count = existingApps.size();

            if (count > 0) {
                Iterator iterator = existingApps.iterator();
                while (iterator.hasNext()) {
                    WatchedApp watchedApp = (WatchedApp) iterator.next();
                    // Each package is followed by a semicolon, so installed packages "a" and "b"
                    // are saved as "a;b;".
                    sb.append(watchedApp.packageName.concat(";"));
                }
            }
            appPreferences.setNotifyAppPackages(sb.toString());
            appPreferences.markWhiteAppListInitialized();
        }
        // From here onAppsChanged receives install and removal updates until release unregisters
        // this manager.
        AppLoadEngine.getInstance(appContext).addAppChangeListener(this);
        Logger.logDebug("MessageCenterManager", "MessageCenterManager init mExistAppList size = " + existingApps.size());

        // Posts or cancels the summary to match the current record map.
        updateNotification();
    }

    public final void openConversation(String threadId) {
        if (RomUtils.isQiku()) { // Special case for the Coolpad device
            Intent intent = new Intent();
            intent.setClassName("com.android.mms", "com.yulong.android.mms.ui.MmsConversationListActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("content://mms-sms/conversations/" + threadId));
            appContext.startActivity(intent);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("content://mms-sms/conversations/" + threadId));
                appContext.startActivity(intent);
            } catch (Exception e) {
                // Reached only if the ACTION_VIEW start throws; this retry sends the same data to
                // an explicit component and is not caught.
                Intent intent = new Intent();
                intent.setClassName("com.google.android.talk", "com.google.android.talk.SigningInActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("content://mms-sms/conversations/" + threadId));
                appContext.startActivity(intent);
            }
        }
    }

    /**
     * Acts on the first watched package in the list, then stops.
     */
    @Override
    public final void onAppsChanged(ArrayList list,int appChangeType) {
        boolean needReload = false;
        if (list == null) {
            return;
        }

        // 根据改变内容添加/删除包名,根据appChangeType获得改变类型

        Iterator iterator = list.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            AppInfo appInfo = (AppInfo) iterator.next();
            // A null entry returns at once, so nothing after it is examined and no rebuild
            // happens.
            if (appInfo == null) {
                return;
            }
            String pkgName = appInfo.packageName;

            if (TextUtils.isEmpty(pkgName)) {
                continue;
            }

            if (watchedPackageList.contains(appInfo.packageName)) {

                needReload = true;

                // A change type of 1 removes the package from the notify-app preference and 0 adds
                // it; any other type only triggers the rebuild.
                if(appChangeType == 1) {
                    AppPreferences.getInstance(appContext).removeNotifyApp(pkgName);
                }else if(appChangeType == 0) {
                    AppPreferences.getInstance(appContext).addNotifyApp(pkgName);
                }
                break;

            }

        }while (true);
        // Rebuilds existingApps from the full app list rather than patching it, so it matches the
        // engine's current contents.
        if (needReload) {
            needsReload = false;
            existingApps.clear();
            existingApps = this.buildAppList();
            Logger.logDebug("MessageCenterManager", "MessageCenterManager onAppChanged mExistAppList size = " + existingApps.size());
        }

    }

    /**
     * Returns a new list of WatchedApp copies (icon, label, package) for each app whose package is
     * watched, in the engine's order; apps with a null package are left out.
     */
    public final List buildAppList() {
        List appInfoList = AppLoadEngine.getInstance(appContext).getAllApps();
        List returnAppList = new ArrayList();
        Iterator iterator = appInfoList.iterator();
        while (iterator.hasNext()) {
            AppInfo appInfo = (AppInfo) iterator.next();
            if (appInfo.packageName != null && watchedPackageList.contains(appInfo.packageName)) {
                WatchedApp watchedApp = new WatchedApp();
                watchedApp.icon = appInfo.icon;
                watchedApp.label = appInfo.label;
                watchedApp.packageName = appInfo.packageName;
                returnAppList.add(watchedApp);
            }
        }
        return returnAppList;
    }

    /**
     * A null number does nothing. Otherwise the trimmed number is dialed as written, so "0123"
     * dials "tel:0123".
     */
    public final void dialNumber(String number) {
        if (number != null) {
            // This branch opens an explicit dial component; the other uses ACTION_DIAL, which
            // shows the number in a dialer without placing the call.
            if (RomUtils.isQiku()) {// Special case for the Coolpad device
                Intent intent = null;
                String phone = number.trim();
                intent = new Intent();
                intent.setClassName("com.android.mms", "com.yulong.android.contacts.dial.DialActivity");
                intent.setData(Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            } else {
                Intent intent = null;
                String phone = number.trim();
                intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        }
    }

    /**
     * Clears the shared instance and stops app-change callbacks; a new getInstance call then needs
     * init again.
     */
    public final void release() {
        instance = null;
        needsReload = false;
        AppLoadEngine.getInstance(appContext).removeAppChangeListener(this);
    }


    /**
     * Reposts the summary under one fixed notification id, or removes it when there are no
     * records.
     */
    public final void updateNotification() {
        Map messageRecordMap = MessageInterceptManager.getInstance(appContext).getMessageMap();

        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first means an empty map leaves no summary showing, and a non-empty one
        // replaces the old summary under the same id.
        notificationManager.cancel(R.layout.notification_msg_intercept_layout);
        if (messageRecordMap == null || messageRecordMap.size() == 0) {
            Logger.logDebug("MessageCenterManager", "has 0 intercept notification");
        } else {
            Notification notification = new Notification();
            notification.icon = R.drawable.icon_intercept;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The priority field exists only from API 16, hence the version check.
                notification.priority = Notification.PRIORITY_MAX;
            }
            // An ongoing notification cannot be swiped away; it goes only when this method cancels
            // it.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_msg_intercept_layout);

            Intent infoClickIntent = new Intent();
            infoClickIntent.setClass(appContext, MessageCenterActivity.class);
            infoClickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Tapping the content area opens MessageCenterActivity; FLAG_ACTIVITY_CLEAR_TOP reuses
            // an existing instance in the task instead of stacking another.
            remoteViews.setOnClickPendingIntent(R.id.layout_content_holder, PendingIntent.getActivity(appContext.getApplicationContext(), 0, infoClickIntent, 0));
            fillNotificationViews(remoteViews);
            notification.contentView = remoteViews;
            ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(R.layout.notification_msg_intercept_layout, notification);
            // Logged every time the summary is posted, including reposts with no new records.
            Analytics.logEvent(appContext, "message_intercept_sys", "contact_25_move_gesture");
        }
    }
}
