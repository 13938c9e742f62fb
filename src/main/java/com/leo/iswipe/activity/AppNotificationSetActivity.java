/*
 * Settings screen listing apps, each with an accept switch. onCreate wires the title bar and finds
 * the list and empty-state views. Every onResume reloads acceptedApps from AppPreferences and
 * posts AppNotificationRefreshRunnable to the main thread. toggleNotificationAccept flips one app
 * in that working set, updates its row's switch and label, and writes the whole set back.
 */
package com.leo.iswipe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Per-app switches: an app whose package is in acceptedApps keeps its notifications, the others
 * are intercepted.
 */
public class AppNotificationSetActivity extends BaseActivity {
    List<AppInfo> apps;
    Set<String> acceptedApps;
    View emptyTitle;
    View emptySubtitle;
    ListView listView;
    AppNotificationSetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_notification_set);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
        titleBar.setTitle(R.string.app_msg_intercept_setting);
        titleBar.setBackViewListener(v -> finish());
        emptyTitle = findViewById(R.id.tv_notification_set_empty_title);
        emptySubtitle = findViewById(R.id.tv_notification_set_empty_subtitle);
        listView = (ListView) findViewById(R.id.lv_notification_set);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Copied into a new HashSet, so toggles edit this working set and not the collection
        // AppPreferences returned.
        acceptedApps = new HashSet<String>(AppPreferences.getInstance(this).getAcceptNotificationApps());
        AsyncExecutor.runOnMainThread(new AppNotificationRefreshRunnable(this));
    }

    static void toggleNotificationAccept(AppNotificationSetActivity activity, ImageView check, TextView status, int position) {
        String pkg = activity.apps.get(position).packageName;
        // remove returns true when the package was accepted, so one call both tests and clears it;
        // with acceptedApps {a}, a tap on a leaves {} and turns the switch off.
        if (activity.acceptedApps.remove(pkg)) {
            check.setImageResource(R.drawable.switch_off);
            status.setText(R.string.notaccept_notification);
        } else {
            activity.acceptedApps.add(pkg);
            check.setImageResource(R.drawable.switch_on);
            status.setText(R.string.accept_notification);
        }
        // Saved after every tap as a fresh copy, so the stored set and the working set stay
        // separate objects.
        AppPreferences.getInstance(activity).setAcceptNotificationApps(new HashSet<String>(activity.acceptedApps));
    }
}
