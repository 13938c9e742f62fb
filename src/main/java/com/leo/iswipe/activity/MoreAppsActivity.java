/*
 * Shows a grid of the apps that QuickGestureManager reports as remaining, sorted by
 * NameComparator, and offers a usage-access guide dialog when PermissionUtils allows it. onCreate
 * wires the title bar and grid, and shows the guide. Each onResume posts MoreAppsLoadRunnable to
 * the main thread, while loadApps rebuilds the list and the adapter from scratch. Leaving by the
 * back key also starts MainActivity with the "openlistmenu" extra. The busy flag gates
 * playClickAnimation, so no tap animation starts while it is set.
 */
package com.leo.iswipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.model.LaunchItemBase;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.manager.NameComparator;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;
import com.leo.iswipe.ui.dialog.NewAlertDialog;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.PermissionUtils;
import com.leo.iswipe.view.applewatch.QuickStartAppAdapter;
import com.leo.iswipe.view.applewatch.QuickStartGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreAppsActivity extends BaseActivity {
    private CommonTitleBar titleBar;
    private QuickStartGridView gridView;
    private QuickStartAppAdapter adapter;
    /**
     * Kept so showTrustedGuide can tell whether a guide is already on screen before it builds
     * another.
     */
    NewAlertDialog guideDialog;
    /**
     * Filled by loadApps with AppInfo2 copies and handed to the adapter, so a new list replaces
     * the old one on each load.
     */
    private List apps;
    /**
     * While true, playClickAnimation does nothing; it is read only in that method.
     */
    boolean busy = false;

    // 点击时缩放一下图标
    static void playClickAnimation(MoreAppsActivity activity, View view) {
        // Static and given the activity, so listener classes can call it; it returns without
        // animating while busy is set.
        if (!activity.busy) {
            AnimatorSet animatorGroup = new AnimatorSet();
            animatorGroup.setDuration(200L);
            // Both axes go from the view's current scale down to 80% and back over 200 ms. For a
            // view at scale 1 that is 1 → 0.8 → 1, so the icon pulses without changing its final
            // size.
            animatorGroup.playTogether(
                    PropertyAnimator.ofFloat(view, "scaleX", new float[] {
                            view.getScaleX() * 1f, view.getScaleX() * 0.8f, view.getScaleX() * 1f
                    }),
                    PropertyAnimator.ofFloat(view, "scaleY", new float[] {
                            view.getScaleY() * 1f, view.getScaleY() * 0.8f, view.getScaleY() * 1f
                    }));
            animatorGroup.addListener(new MoreAppsAnimatorListener(activity, view));
            animatorGroup.start();
        }
    }

    // 返回主界面
    public final void openMainActivity() {
        Intent i1 = new Intent(MoreAppsActivity.this, MainActivity.class);
        // NEW_TASK with TASK_ON_HOME starts MainActivity in its own task that returns to the home
        // screen when it is left.
        i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        i1.putExtra("openlistmenu", true);
        startActivity(i1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.logDebug("MoreAppsActivity","onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app_select);
        titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
        titleBar.setTitle(R.string.more_app);
        titleBar.setBackViewListener(new MoreAppsBackClickListener(MoreAppsActivity.this));

        gridView = (QuickStartGridView) findViewById(R.id.more_app_gridview);
        gridView.setOnItemClickListener(new MoreAppsItemClickListener(this));

        // Runs once per creation; onNewIntent calls it again for an instance that is already
        // running.
        showTrustedGuide();
    }

    private void showTrustedGuide() {
        // show trust guide if permit.
        if (PermissionUtils.shouldShowUsageGuide(MoreAppsActivity.this)) {
            // A new dialog is built only when none exists or the previous one is no longer
            // showing, so repeated calls from onNewIntent never stack two guides.
            if (null == guideDialog|| !guideDialog.isShowing()) {
                guideDialog = new NewAlertDialog(MoreAppsActivity.this);
                guideDialog.setIconResource(R.drawable.jurisdiction_icon);
                guideDialog.hideTitle();
                guideDialog.setUsageStatsGuide();
                guideDialog.setCanceledOnTouchOutside(true);
                guideDialog.setLeftGuideText();
                guideDialog.setRightGuideText();
                guideDialog.setLeftAction(new MoreAppsDismissListener(this));
                guideDialog.setRightAction(new MoreAppsUsageAccessListener(this));
                guideDialog.show();
                // Logged each time a guide is actually shown, not each time this method runs.
                Analytics.logEvent(this, "guide_trusted",
                            "guide_trusted_show");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTrustedGuide();
        Logger.logDebug("MoreAppsActivity","onNewIntent");
    }

    @Override
    protected void onResume() {
        Logger.logDebug("MoreAppsActivityCeate","onResume");
        super.onResume();
        // Posted to the main-thread queue instead of run inline, so the work happens after
        // onResume returns.
        AsyncExecutor.runOnMainThread(new MoreAppsLoadRunnable(this));
    }

    public final void loadApps() {
        apps = new ArrayList();
        // Each remaining item is cast to LaunchItemBase, and its label, icon and package name are
        // copied into a fresh AppInfo2 for the adapter.
        for(ListItem item : (List<ListItem>) QuickGestureManager.getInstance(MoreAppsActivity.this).getRemainingApps()) {
            LaunchItemBase itemBase = (LaunchItemBase)item;
            AppInfo2 info= new AppInfo2();
            info.label = itemBase.label;
            info.icon = itemBase.icon;
            info.packageName = itemBase.packageName;
            apps.add(info);
        }
        if (apps != null && apps.size() > 0) {
            Collections.sort(apps, new NameComparator());
        }
        // A new adapter is built on every load rather than updating the old one in place.
        adapter = new QuickStartAppAdapter(this, apps);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then MainActivity is opened with its list menu
        // before this screen finishes.
        super.onBackPressed();
        openMainActivity();
        finish();
    }
}
