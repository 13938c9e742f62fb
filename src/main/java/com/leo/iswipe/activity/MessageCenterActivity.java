/*
 * Shows intercepted notification messages in a slide-to-delete list, with an optional advertising
 * entry, and lets the user delete one app's messages, let an app's notifications through again, or
 * clear everything. The rows live in messages; the message-manager and app-change callbacks fetch
 * a fresh sorted copy from MessageInterceptManager and hand it to saveMessages, which posts a
 * refresh runnable to the main thread. Ad rows are kept apart: showAd builds a header plus an
 * AdMessageInfo into adMessages and sets adReady, and refreshAdList merges them only once
 * adRefreshPending is also set. onStop strips every row whose package name contains "Advertising",
 * and onDestroy unregisters the two callbacks that onCreate registers.
 */
package com.leo.iswipe.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.imageloader.ImageLoader;
import com.leo.imageloader.listener.ImageDisplayOptions;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.ad.AdManager;
import com.leo.iswipe.ad.AdCampaign;
import com.leo.iswipe.model.AdMessageInfo;
import com.leo.iswipe.model.MessageInfo;
import com.leo.iswipe.engine.AppChangeListener;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.manager.ChangeListener;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.MessageInterceptManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;
import com.leo.iswipe.ui.NewSlideCutListView;
import com.leo.iswipe.ui.dialog.AlarmDialog;
import com.leo.iswipe.ui.dialog.SelfIconAlarmDialog;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.ServiceHelper;
import com.leo.iswipe.view.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, AppChangeListener, ChangeListener {
    /**
     * Set true in onResume and false in onStop; being static, it is one value shared by every
     * instance of this activity.
     */
    public static boolean isResumed = false;
    NewSlideCutListView listView;
    MessageCenterAdapter adapter;
    /**
     * Rows behind the list: a packageName starting with "Head_" marks a per-app header, and any
     * packageName containing "Advertising" marks an ad row. The code here checks it for null
     * before use.
     */
    List<MessageInfo> messages;
    View adView;
    /**
     * Filled by showAd with exactly two entries, the ad header and the ad itself, and copied into
     * messages by refreshAdList.
     */
    List adMessages;
    private ImageView deleteAllButton;
    RelativeLayout deleteAllLayout;
    RelativeLayout emptyLayout;
    AppPreferences appSettings;
    PopupWindow popupWindow;
    View popupView;
    /**
     * Lets showPopupMenu toggle between opening and closing the menu; dismissPopup and
     * clearPopupShowing reset it.
     */
    boolean popupShowing;
    private CommonTitleBar titleBar;
    /**
     * Index into messages of the row whose menu was opened last; onClick reads it to decide which
     * row the menu action applies to.
     */
    int selectedPosition;
    MessageCenterAdImageListener messageCallback;
    private boolean adEnabled = false;
    /**
     * refreshAdList acts only when this and adReady are both true. They are set on separate paths
     * (markAdRefreshPending and showAd), so the merge waits for whichever comes last, and it
     * resets both once it runs.
     */
    boolean adRefreshPending = false;
    boolean adReady = false;
    private boolean active = true;

    // Shows the drop-down menu of a list item, or closes it when already shown
    static void showPopupMenu(MessageCenterActivity activity, View anchor, int position) {
        // The position is recorded even when this call only closes an open menu.
        activity.selectedPosition = position;
        if (!activity.popupShowing) {
            activity.popupShowing = true;
            activity.popupView = View.inflate(activity, R.layout.pop_drop_messagelist_title, null);
            // Both menu rows send clicks to this activity's onClick, which tells them apart by
            // view id.
            View cancelPreventView = activity.popupView.findViewById(R.id.rl_cancel_prevent_msg);
            cancelPreventView.setOnClickListener(activity);
            View deleteView = activity.popupView.findViewById(R.id.rl_delete_msg);
            deleteView.setOnClickListener(activity);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // UNSPECIFIED specs let each view report its natural size, so the widest row is known
            // before the popup is laid out.
            activity.popupView.measure(widthSpec, heightSpec);
            cancelPreventView.measure(widthSpec, heightSpec);
            deleteView.measure(widthSpec, heightSpec);
            int maxWidth = Math.max(cancelPreventView.getMeasuredWidth(), deleteView.getMeasuredWidth());
            // Both rows get the popup's measured width and a fixed 37dp height, so they line up as
            // one column.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.popupView.getMeasuredWidth(),
                    DensityUtils.dpToPx(activity, 37.0F));
            cancelPreventView.setLayoutParams(params);
            deleteView.setLayoutParams(params);
            // The offset is passed negated so the popup opens to the left of the anchor. For
            // example, if dpToPx(25) is 50 and the widest row is 120px, the popup shifts 170px
            // left.
            int offsetX = DensityUtils.dpToPx(activity, 25.0F) + maxWidth;
            // The window is built once and then reused. The touch interceptor, the transparent
            // background and the dismiss callback are attached only on that first build, and the
            // last constructor argument makes the window focusable.
            if (activity.popupWindow == null) {
                activity.popupWindow = new PopupWindow(activity.popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                activity.popupWindow.setAnimationStyle(R.style.popupwindow_menu_anim_style);
                activity.popupWindow.setTouchable(true);
                activity.popupWindow.setTouchInterceptor(new MessageCenterTouchListener(activity));
                ColorDrawable background = new ColorDrawable(0);
                activity.popupWindow.setBackgroundDrawable(background);
                activity.popupWindow.setOnDismissListener(new MessageCenterDismissCallback(activity));
            }
            // The -10dp vertical offset raises the popup so it slightly overlaps the anchor row.
            activity.popupWindow.showAsDropDown(anchor, -offsetX, -DensityUtils.dpToPx(activity, 10.0F));
        } else {
            // Tapping a row while the menu is up closes the menu instead of reopening it.
            activity.dismissPopup();
        }
    }

    // Builds the advertising header and entry for the list and binds the ad view
    static void showAd(MessageCenterActivity activity, AdCampaign adData, Bitmap bitmap) {
        activity.dismissPopup();
        Logger.logInfo("SwiftyMobvistaEngine", "MessageCenter [YOUR_AD_UNIT_ID] title: " + adData.getTitle());
        Logger.logInfo("SwiftyMobvistaEngine", "MessageCenter [YOUR_AD_UNIT_ID] CTA: " + adData.getButtonText());
        Logger.logInfo("SwiftyMobvistaEngine", "MessageCenter [YOUR_AD_UNIT_ID] description: " + adData.getDescription());
        Logger.logInfo("SwiftyMobvistaEngine", "MessageCenter [YOUR_AD_UNIT_ID] imageURL: " + adData.getImageUrl());
        Logger.logInfo("SwiftyMobvistaEngine", "MessageCenter [YOUR_AD_UNIT_ID] iconURL: " + adData.getIconUrl());
        // A new list replaces the earlier ad entries, so repeated loads never hold more than the
        // two entries added below.
        activity.adMessages = new ArrayList<>();
        AdMessageInfo adInfo = new AdMessageInfo();
        adInfo.title = adData.getTitle();
        adInfo.callToAction = adData.getButtonText();
        adInfo.description = adData.getDescription();
        adInfo.iconUrl = adData.getIconUrl();
        adInfo.icon = activity.getResources().getDrawable(R.drawable.ad_icon);
        adInfo.imageUrl = adData.getImageUrl();
        // deleteMessage, refreshAdList and onStop all find ad rows by this fixed name.
        adInfo.packageName = "Advertising";
        MessageInfo header = new MessageInfo();
        header.title = adInfo.title;
        // The header's name becomes "Head_Advertising". It also contains "Advertising", so the
        // header is removed together with the ad row wherever rows are matched with contains.
        header.packageName = "Head_" + adInfo.packageName;
        header.icon = AppUtils.getAppIcon(adInfo.packageName, activity);
        activity.adMessages.add(header);
        activity.adMessages.add(adInfo);
        activity.adView = View.inflate(activity, R.layout.adver_view, null);
        ((TextView) activity.adView.findViewById(R.id.ad_description)).setText(adInfo.description);
        ((TextView) activity.adView.findViewById(R.id.ad_install)).setText(adData.getButtonText());
        SelectableRoundedImageView adImage = (SelectableRoundedImageView) activity.adView.findViewById(R.id.ad_icon);
        SelectableRoundedImageView adSmallIcon = (SelectableRoundedImageView) activity.adView.findViewById(R.id.ad_smallicon);
        // The small icon loads asynchronously. The large image uses the bitmap
        // the caller already has.
        ImageLoader.getInstance().displayImage(adData.getIconUrl(), new ImageDisplayOptions(adSmallIcon, 3, 3, 3),
                new MessageCenterAdLoadListener(activity, adSmallIcon));
        adImage.setCornerRadiiDP(3.0F, 3.0F, 3.0F, 3.0F);
        adImage.setImageBitmap(bitmap);
        // Marks the ad views as built, so refreshAdList can merge adMessages once adRefreshPending
        // is also set.
        activity.adReady = true;
        // Registers the inflated view with AdManager under the same unit id that onResume loads
        // and onStop releases.
        AdManager.getInstance(activity).registerAdView("YOUR_AD_UNIT_ID", activity.adView);
    }

    /**
     * Removes one row. For the ad row, the stored advertise flag is cleared and every row whose
     * name contains "Advertising" is dropped from the local list, header included. Any other row
     * goes to the manager's removeMessage. The visibility of the empty page and the delete-all
     * control is then reset from the list size.
     */
    static void deleteMessage(MessageCenterActivity activity, MessageInfo message) {
        if (activity.messages != null && message != null) {
            MessageInterceptManager manager = MessageInterceptManager.getInstance(activity);
            if ("Advertising".equals(message.packageName)) {
                activity.appSettings.clearMessageListAdvertise();
                // Matches are collected first and removed afterwards, because removing from a list
                // while a for-each loop walks it throws ConcurrentModificationException.
                List adList = new ArrayList<>();
                for (MessageInfo item : (List<MessageInfo>) activity.messages) {
                    if (item.packageName != null && item.packageName.contains("Advertising")) {
                        adList.add(item);
                    }
                }
                for (MessageInfo item : (List<MessageInfo>) adList) {
                    if (activity.messages != null && activity.messages.contains(item)) {
                        activity.messages.remove(item);
                    }
                }
            }
            if (!"Advertising".equals(message.packageName)) {
                manager.removeMessage(message);
            }
            // The empty page shows only when no rows remain. The delete-all control is set
            // INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (activity.messages.isEmpty()) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.deleteAllLayout.setVisibility(View.INVISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                activity.deleteAllLayout.setVisibility(View.VISIBLE);
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.listView.clearFocus();
            Analytics.logEvent(activity, "message_intercept_page", "message_intercept_page_delete");
        }
    }

    private void deleteAppMessages(MessageInfo m) {
        if (messages != null) {
            // The package comes from the row with any "Head_" prefix removed, so a header row and
            // a plain row of the same app clear the same package; for example
            // "Head_com.example.app" becomes "com.example.app".
            MessageInterceptManager.getInstance(this).clearPackage(m.packageName.replace("Head_", ""));

            if (messages.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                deleteAllLayout.setVisibility(View.INVISIBLE);
            } else {
                emptyLayout.setVisibility(View.INVISIBLE);
                deleteAllLayout.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            Analytics.logEvent(MessageCenterActivity.this, "message_intercept_page", "message_intercept_page_delete_app");
        }
    }

    /**
     * Posts the given list to the main thread through a refresh runnable. Every caller passes a
     * new ArrayList copy of the manager's sorted messages, so later changes inside the manager do
     * not alter the list that was posted.
     */
    private synchronized void saveMessages(List messageList) {
        AsyncExecutor.runOnMainThread(new MessageCenterListRefreshRunnable(this, messageList));
    }

    /**
     * Clears the flag even when no window exists yet, so the next showPopupMenu call opens the
     * menu rather than closing it.
     */
    final void dismissPopup() {
        this.popupShowing = false;
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    static boolean clearPopupShowing(MessageCenterActivity activity) {
        activity.popupShowing = false;
        return false;
    }

    /**
     * Cancels by the layout resource id used as the notification id, the same id
     * MessageSettingActivity cancels when interception is switched off.
     */
    private void cancelNotification() {
        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(R.layout.notification_msg_intercept_layout);
    }

    /**
     * Records the clear time first, even when messages is null. The manager and the local list are
     * then both emptied, so the empty page shows afterwards.
     */
    static void clearAllMessages(MessageCenterActivity activity) {
        activity.appSettings.setMsgCenterClearOper(System.currentTimeMillis());
        if (activity.messages != null) {
            MessageInterceptManager.getInstance(activity).clearAll();
            activity.messages.clear();
            if (activity.messages.isEmpty()) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.deleteAllLayout.setVisibility(View.INVISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                activity.deleteAllLayout.setVisibility(View.VISIBLE);
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
        Analytics.logEvent(activity, "message_intercept_page", "message_intercept_page_delete_all");
    }

    /**
     * Builds the two-button dialog; the left button reuses the cancel listener of the clear-all
     * dialog. The shown mark and the analytics event are recorded before show() is called.
     */
    static void showPgDialog(MessageCenterActivity activity) {
        SelfIconAlarmDialog dialog = new SelfIconAlarmDialog(activity);
        dialog.setContentText(activity.getResources().getString(R.string.dialog_to_pg_content));
        dialog.showIcon();
        dialog.setLeftText(activity.getResources().getString(R.string.autostart_guide_leftbtn));
        dialog.setRightText(activity.getResources().getString(R.string.setguide_go_set));
        dialog.setLeftAction(new MessageCenterCancelListener(activity));
        dialog.setRightAction(new MessageCenterCleanListener(activity));
        dialog.setCanceledOnTouchOutside(true);
        AppPreferences.getInstance(activity).markGotoPgDialogShown();
        Analytics.logEvent(activity, "PG_clean_message", "PG_clean_message_show");
        dialog.show();
    }

    /**
     * Sets the pending flag that refreshAdList checks together with adReady, and returns true
     * every time.
     */
    static boolean markAdRefreshPending(MessageCenterActivity activity) {
        activity.adRefreshPending = true;
        return true;
    }

    // Replaces the advertising entries in the list with the newly loaded ones
    static void refreshAdList(MessageCenterActivity activity) {
        // Both flags are reset at once, so each built ad is merged a single time; a later call
        // with no new showAd does nothing.
        if (activity.adRefreshPending && activity.adReady) {
            activity.adRefreshPending = false;
            activity.adReady = false;
            if (activity.messages == null) {
                activity.messages = new ArrayList<>();
            }
            // An empty list just receives the ad entries. Otherwise the old ad rows are removed
            // first, so the list never holds two ad sets. For example, [A, Head_Advertising,
            // Advertising, B] becomes [A, B] and then [A, B, Head_Advertising, Advertising].
            if (activity.messages.isEmpty()) {
                activity.messages.addAll(activity.adMessages);
            } else {
                List adList = new ArrayList<>();
                for (int i = 0; i < activity.messages.size(); i++) {
                    MessageInfo item = (MessageInfo) activity.messages.get(i);
                    if (item.packageName != null && item.packageName.contains("Advertising")) {
                        adList.add(item);
                    }
                }
                if (activity.messages != null && activity.messages.size() > 0) {
                    for (MessageInfo item : (List<MessageInfo>) adList) {
                        activity.messages.remove(item);
                    }
                }
                activity.messages.addAll(activity.adMessages);
            }
            if (activity.messages.isEmpty()) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.deleteAllLayout.setVisibility(View.INVISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.INVISIBLE);
                activity.deleteAllLayout.setVisibility(View.VISIBLE);
            }
            // If no refresh has created the adapter yet, it is created and attached here.
            if (activity.adapter == null) {
                activity.adapter = new MessageCenterAdapter(activity);
                activity.listView.setAdapter(activity.adapter);
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.listView.requestFocus();
        }
    }

    /**
     * Manager callback, registered under "MessageListView" in onCreate: it reloads the full sorted
     * list.
     */
    @Override
    public final void onChanged() {
        this.saveMessages(new ArrayList(MessageInterceptManager.getInstance(this).getSortedMessages()));
        return;
    }

    /**
     * Both arguments are ignored; any app change triggers the same full reload.
     */
    @Override
    public final void onAppsChanged(ArrayList activeNotifications, int type) {
        this.saveMessages(new ArrayList(MessageInterceptManager.getInstance(this).getSortedMessages()));
        return;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delete_msg:
                // Both menu rows act on the row that showPopupMenu stored in selectedPosition.
                MessageInfo iv_delete_all = (MessageInfo) this.messages.get(this.selectedPosition);
                this.deleteAppMessages(iv_delete_all);
                return;
            case R.id.rl_cancel_prevent_msg:
                AppPreferences preferences = AppPreferences.getInstance(this);
                // Copies the stored set, adds the app's package with any "Head_" prefix removed,
                // and saves the set back. Because it is a set, adding an app that is already there
                // changes nothing. The app's held messages are then cleared.
                HashSet pkgName = new HashSet(preferences.getAcceptNotificationApps());
                pkgName.add(((MessageInfo) this.messages.get(this.selectedPosition)).packageName.replace("Head_", ""));
                preferences.setAcceptNotificationApps(pkgName);

                Analytics.logEvent(MessageCenterActivity.this, "message_intercept_page", "message_intercept_page_receive");
                this.deleteAppMessages((MessageInfo) this.messages.get(this.selectedPosition));
                return;
            case R.id.iv_delete_all:
                //清空所有消息通知
                AlarmDialog dialog = new AlarmDialog(this);
                dialog.setDeleteIcon();
                dialog.setContentText(getResources().getString(R.string.sure_clear_allmessage));
                dialog.setLeftAction(new MessageCenterCancelListener(this));
                // The dialog's right action carries out the clear, so nothing is deleted until the
                // user confirms.
                dialog.setRightAction(new MessageCenterAppMasterListener(this));
                dialog.show();

                return;
            // Last case, so it needs no return; it falls out of the switch after starting the
            // settings screen.
            case R.id.tv_option_image:
                Analytics.logEvent(MessageCenterActivity.this, "message_intercept_page", "message_intercept_page_setting");
                FloatWindowHelper.getInstance(this).closePanel();
                startActivity(new Intent(this, AppNotificationSetActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.message_list_activity);
        titleBar = (CommonTitleBar) findViewById(R.id.layout_msg_center_title_bar);
        titleBar.setTitle(R.string.intercept_msg);
        titleBar.setBackViewListener(new MessageCenterFinishClickListener(this));
        titleBar.setOptionImage(R.drawable.message_set_selector);
        titleBar.setOptionImageVisibility(View.VISIBLE);
        titleBar.setOptionListener(this);

        this.listView = (NewSlideCutListView) this.findViewById(R.id.listview);
        this.deleteAllButton = (ImageView) this.findViewById(R.id.iv_delete_all);
        this.deleteAllButton.setOnClickListener(this);
        this.deleteAllLayout = (RelativeLayout) this.findViewById(R.id.rl_delete_all);
        this.emptyLayout = (RelativeLayout) this.findViewById(R.id.rl_empty_page);
        this.listView.setRemoveListener(new MessageCenterItemClickListener(this));
        this.saveMessages(new ArrayList(MessageInterceptManager.getInstance(this).getSortedMessages()));

        this.appSettings = AppPreferences.getInstance(this);
        //关闭消息盒子的常驻通知
        cancelNotification();
        // Both registrations here are undone in onDestroy, and the manager callback uses the same
        // "MessageListView" key there.
        MessageInterceptManager.getInstance(this).addCallback(this, "MessageListView");
        AppLoadEngine.getInstance(this).addAppChangeListener(this);

        //订阅第几次进入消息盒子
        AppPreferences.getInstance(this).incrementMessageCenterTimes();

        // The rating guide is scheduled only if it has never been shown, more than 48 hours have
        // passed since it was last shown, it has been shown fewer than 5 times, this is at least
        // the second visit, and no other guide is up. 48 * 3600 * 1000 = 172,800,000 ms, which
        // fits in an int before it is widened for the comparison.
        if (!appSettings.isFiveStartViewShown()) {
            long lastShownTime = System.currentTimeMillis() - appSettings.getFiveStartShowTime();
            boolean shouldShow = lastShownTime > 48 * 3600 * 1000;

            int showCount = appSettings.getFiveStartShowTimeCount();

            if (shouldShow && showCount < 5 && appSettings.getMessageCenterTimes() >= 2 && !GuideHelper.isGuideShowing()) {
                long delayTime = 200;
                // The runnable gets the show count as it was when scheduled and runs 200 ms later
                // on the main thread.
                AsyncExecutor.runOnMainThreadDelayed(new FiveStarGuideRunnable(this, showCount), delayTime);
            }
        }
    }

    @Override
    protected void onDestroy() {
        MessageInterceptManager.getInstance(this).removeCallback("MessageListView");
        AppLoadEngine.getInstance(this).removeAppChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.logDebug("XXXX", "onResume");
        isResumed = true;
        cancelNotification();
        // Opening the center counts as reading: the persistent notification, the float window's
        // unread count and the intercept notification are all cleared.
        FloatWindowHelper.getInstance(this).clearUnreadMessages();
        ServiceHelper.getInstance(this).hideInterceptNotification();
        // Ads load only when the stored count for "advertising_type_message" is exactly 1. The
        // result is kept so that onStop releases the ad only if one was requested.
        this.adEnabled = AppPreferences.getInstance(this).getAdvertisingTypeCount("advertising_type_message") == 1;
        if (this.adEnabled) {
            AdManager.getInstance(this).loadAd("YOUR_AD_UNIT_ID", new MessageCenterAdCallback(this));
        }
        Analytics.logEvent(MessageCenterActivity.this, "message_intercept_page", "message_intercept_page_show");
        super.onResume();
    }

    /**
     * Ad rows are taken out of the list on every stop, so the next refreshAdList starts from a
     * list without them. Matches are collected before removal so the list is not changed while it
     * is being iterated.
     */
    @Override
    protected void onStop() {
        List deleteList = new ArrayList();

        if ((this.messages != null) && (this.messages.size() > 0)) {

            Iterator removeAdsList = this.messages.iterator();
            MessageInfo deleteItem;

            while (removeAdsList.hasNext()) {
                deleteItem = (MessageInfo) removeAdsList.next();
                if (deleteItem.packageName != null && deleteItem.packageName.contains("Advertising")) {
                    deleteList.add(deleteItem);
                }
            }

            for (Object aDeleteList : deleteList) {
                deleteItem = (MessageInfo) aDeleteList;
                if (this.messages != null && this.messages.contains(deleteItem)) {
                    this.messages.remove(deleteItem);
                }
            }

            if (this.messages.isEmpty()) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.deleteAllLayout.setVisibility(View.INVISIBLE);
            } else {
                this.emptyLayout.setVisibility(View.INVISIBLE);
                this.deleteAllLayout.setVisibility(View.VISIBLE);
            }

            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }


        // Releases the ad under the same unit id that onResume loaded, and only if onResume
        // requested it.
        if (this.adEnabled) {
            AdManager.getInstance(this).releaseAd("YOUR_AD_UNIT_ID");
        }

        isResumed = false;
        super.onStop();
    }
}
