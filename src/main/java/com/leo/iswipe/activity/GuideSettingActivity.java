/*
 * Runs a first-launch setup guide of two or three steps, showing matching illustration and content
 * pages in two view pagers that are always moved to the same index. Step 0 plays a loading
 * animation while LoadAppsTask loads installed apps into the shared appList. Step 1 lets the user
 * pick one quick-start app from a grid. Step 2 exists only on API 18 and above; it lets the user
 * choose apps for notification interception, with a prompt to open the system
 * notification-listener settings when access is missing. App installs and removals edit appList in
 * place, and UI updates are posted to the main thread. The skip, next and finish buttons end the
 * guide through finishGuide, which saves the outcome and opens MainActivity.
 */
package com.leo.iswipe.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.leo.imageloader.ImageLoader;
import com.leo.imageloader.listener.ImageDisplayOptions;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.animator.PropertyValuesHolder;
import com.leo.iswipe.engine.AppChangeListener;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.StartupManager;
import com.leo.iswipe.view.AppItemImageView;
import com.leo.iswipe.view.CircleProgressBar;
import com.leo.iswipe.view.LoadingView;
import com.leo.iswipe.view.applewatch.AppItemAdapter;
import com.leo.iswipe.view.applewatch.QuickStartGridView;
import com.leo.iswipe.view.applewatch.SelectableAppAdapter;
import com.leo.iswipe.view.panel.SettingCellLayout;
import com.leo.iswipe.view.slidinguppanel.ArrayPagerAdapter;
import com.leo.iswipe.view.slidinguppanel.LeoViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Acts as the click listener for the skip, next, finish and open-notification buttons. It is also
 * an AppChangeListener, registered with AppLoadEngine in onCreate and removed again in finish().
 */
public class GuideSettingActivity extends BaseActivity implements View.OnClickListener, AppChangeListener {
    /**
     * The d log tag.
     */
    private final String logTag = "GuideIntegrationActivityC";
    /**
     * The m notification listener enabled.
     */
    private boolean notificationListenerEnabled = false;

    /**
     * The m current page.
     */
    int currentPage = 0;

    /**
     * The m notification pending.
     */
    private boolean notificationPending = false;

    /**
     * The d short duration.
     */
    private final int shortDuration = 250;

    /**
     * The m selected packages.
     */
    Set selectedPackages = new HashSet();

    /**
     * The setup finished.
     */
    boolean setupFinished;
    /**
     * The page active.
     */
    boolean pageActive;
    /**
     * Has intercept support.
     */
    boolean hasInterceptSupport;
    /**
     * The scale animator.
     */
    PropertyAnimator scaleAnimator;
    /**
     * The m rotate animator.
     */
    AnimatorSet rotateAnimator;

  /*
   * =========================================================================
   * ================= ============= = Page 1
   * =========================================================================
   * ================= =============
   */
    List pendantViews;
    /**
     * The m pendant1.
     */
    private ImageView pendantOne;
    /**
     * The m pendant2.
     */
    private ImageView pendantTwo;
    /**
     * The m pendant3.
     */
    private ImageView pendantThree;
    /**
     * The m pendant4.
     */
    private ImageView pendantFour;
    /**
     * The m pendant5.
     */
    private ImageView pendantFive;
    /**
     * The m pendant6.
     */
    private ImageView pendantSix;
    /**
     * The m pendant7.
     */
    private ImageView pendantSeven;
    /**
     * The m pendant8.
     */
    private ImageView pendantEight;
    /**
     * The m center img.
     */
    ImageView contentView;
    /**
     * The m first round img.
     */
    ImageView firstRoundImage;
    /**
     * The m second round img.
     */
    ImageView secondRoundImage;
    /**
     * The m thread round img.
     */
    ImageView threadRoundImage;
    /**
     * The m top1 view.
     */
    View firstTop1View;
    /**
     * The m top2 view.
     */
    View firstTop2View;
    /**
     * The m per1 loading.
     */
    LoadingView per1Loading;
    /**
     * The m per2 loading.
     */
    LoadingView per2Loading;
    /**
     * The m per3 loading.
     */
    LoadingView per3Loading;
    /**
     * The m per4 loading.
     */
    LoadingView per4Loading;

    /**
     * The m one load layout.
     */
    View oneLoadLayout;
    /**
     * The m two load layout.
     */
    View twoLoadLayout;
    /**
     * The m threee load layout.
     */
    View threeLoadLayout;
    /**
     * The m four load layout.
     */
    View fourLoadLayout;
    /**
     * The m first finish btn.
     */
    private Button firstPageFinishButton;
    /**
     * The m load view.
     */
    View loadView;
    /**
     * The m load finish view.
     */
    View loadFinishView;
    /**
     * The m load finish cell layout.
     */
    SettingCellLayout loadFinishCellLayout;
    /**
     * The m load finish cell layout2.
     */
    SettingCellLayout loadFinishCellLayout2;
   /*
    * =============================================================================
    * =================== Page 2
    * =============================================================================
    * =================== */
    /**
     * The m appgride view.
     */
    QuickStartGridView otherAppGridView;

    /**
     * The second loading layout.
     */
    View secondLoadingLayout;
    /**
     * The second page finish layout.
     */
    View secondPageFinishLayout;
    /**
     * The second empty layout.
     */
    private View secondEmptyLayout;
    /**
     * The second loading view.
     */
    private LoadingView secondLoadingView;
    /**
     * The m second finish btn.
     */
    private Button secondPageFinishButton;
    /**
     * The second second title text.
     */
    TextView secondTitleText;
    /**
     * Checks for no apps left.
     */
    boolean noAppsLeft;

    /**
     * The m recent apps.
     */
    List recentApps = new ArrayList();
    ArrayList loadedApps = new ArrayList();
    /**
     * The m app list.
     */
    List appList;
    /**
     * The m quick app adapter.
     */
    SelectableAppAdapter quickAppAdapter;
    /**
     * The m thread app adapter.
     */
    AppItemAdapter threadAppAdapter;
    /**
     * The m quick app.
     */
    AppItemImageView quickAppView;

    /**
     * The m quick scale img1.
     */
    ImageView quickScaleImage1;
    /**
     * The m quick scale img2.
     */
    ImageView quickScaleImage2;
    /**
     * The m quick app bg big.
     */
    ImageView quickBgBig;
    /**
     * The m quick app bg small.
     */
    ImageView quickBgSmall;
    /**
     * The m quick app white point.
     */
    ImageView quickWhitePoint;
     /*
    * =============================================================================
    * =================== page 3
    * =============================================================================
    * =================== */

    /**
     * The m open notification layout.
     */
    private View openNotificationLayout;

    /**
     * The thread app grid view.
     */
    QuickStartGridView threadAppGridView;

    /**
     * The m thread loading layout.
     */
    View threadLoadingLayout;
    /**
     * The m thread finish layout.
     */
    private View threadFinishLayout;
    /**
     * The m thread empty layout.
     */
    private View threadEmptyLayout;
    /**
     * The m thread loading view.
     */
    private LoadingView threadLoadingView;
    /**
     * The m page notify button.
     */
    private Button threadPageNotifyButton;
    /**
     * The m thread finish button.
     */
    private Button threadFinishButton;

    /**
     * The m notify scroll view.
     */
    private View notifyScrollView;

    /**
     * Looked up from the activity's root view, not from the third top page, and only when
     * intercept support exists. It stays null on older devices, which is why updatePageState
     * checks it for null.
     */
    View scaleImage;

    /**
     * The ic intercept one.
     */
    private ImageView interceptOne;
    /**
     * The ic intercept two.
     */
    private ImageView interceptTwo;
    /**
     * The ic intercept three.
     */
    private ImageView interceptThree;
    /**
     * The ic intercept four.
     */
    private ImageView interceptFour;
    /**
     * The ic intercept f.
     */
    private ImageView interceptFive;
    /**
     * The ic intercept s.
     */
    private ImageView interceptSix;
    /**
     * The ic intercept sev.
     */
    private ImageView interceptSeven;

    /**
     * The m intercept views.
     */
    private List interceptViews;

    /**
     * The m intercept success text.
     */
    private TextView interceptSuccessText;

    /**
     * The m btn move layout.
     */
    private View btnMoveLayout;
    /**
     * The m third top ryt.
     */
    private View threePageTopLayout;
    /**
     * The m third btn ryt.
     */
    private View threePageBtnLayout;
    /**
     * The m img ing3.
     */
    View btnIng3;

     /*
      * =============================================================================
      * =================== base view
      * =============================================================================
      * =================== */
    /**
     * The m first view pager.
     */
    private LeoViewPager firstViewPager;
    /**
     * The m top view pager.
     */
    private LeoViewPager topViewPager;
    /**
     * The m title text.
     */
    private TextView titleText;
    /**
     * The m skip text.
     */
    private TextView skipText;
    /**
     * The m circle progress.
     */
    CircleProgressBar circleProgress;
    /**
     * The m page views.
     */
    private ArrayList pageViews;
    /**
     * The m top page views.
     */
    private ArrayList topPageViews;

    /**
     * Base unit for the first-page timings. longDuration and mediumDuration are computed from it
     * once, while the object is built, so changing it later does not change them.
     */
    int baseDuration = 400;
    /**
     * Integer arithmetic: 400 * 8 = 3200, and 3200 / 3 = 1066 ms. mediumDuration is then 1066 / 3
     * = 355 ms, so three staggered 355 ms ring fades fill almost exactly the 1066 ms centre
     * animation.
     */
    private int longDuration = baseDuration * 8 / 3;
    /**
     * The m anim short duration.
     */
    private int mediumDuration = longDuration / 3;

    /**
     * The m app icon animator.
     */
    AnimatorSet appIconAnimator;

    /**
     * The first page animator.
     */
    private AnimatorSet firstPageAnimator;
    /**
     * The m animator.
     */
    private AnimatorSet interceptAnimator;

    /**
     * The m intercept animators.
     */
    private List interceptAnimators;

    /**
     * The m anim stage.
     */
    int animStage = 0;

    private final int pulseDuration = 500;
    /**
     * Length of each of the four sequential load-row fades on the first page, so the whole row
     * sequence takes 4000 ms.
     */
    private final int longDelay = 1000;
    /**
     * Start delay for the looping parts of the quick-app animation; the white point's slide is not
     * delayed by it.
     */
    private final int rotateDuration = 450;

    /**
     * The m quick start ready.
     */
    boolean quickStartReady;

    /**
     * Instantiates a new guide setting activity.
     */
    public GuideSettingActivity() {
        super();
    }

    /**
     * Swaps the first page from its loading state to its finished state, after stopping the intro
     * animators stored in fields.
     */
    static void access$5800(GuideSettingActivity activity) {
        activity.cancelIntroAnimations();
        AnimatorSet animatorSet = new AnimatorSet();
        // All four animators run in one set, but the two fade-ins have a 1000 ms start delay equal
        // to the fade-outs' duration. The finished view and the second top view therefore appear
        // only after the loading view and the first top view are fully gone, 2000 ms in all.
        PropertyAnimator loadFadeOut = PropertyAnimator.ofFloat(activity.loadView, "alpha", new float[]{1.0F, 0.0F});
        loadFadeOut.setDuration(1000L);
        loadFadeOut.setInterpolator(new LinearInterpolator());
        PropertyAnimator topFadeOut = PropertyAnimator.ofFloat(activity.firstTop1View, "alpha", new float[]{1.0F, 0.0F});
        topFadeOut.setDuration(1000L);
        topFadeOut.setInterpolator(new LinearInterpolator());
        // No interpolator is set here, so this fade uses the animator's default one, while the
        // other three run at a constant rate.
        PropertyAnimator finishFadeIn = PropertyAnimator.ofFloat(activity.loadFinishView, "alpha", new float[]{0.0F, 1.0F});
        finishFadeIn.setDuration(1000L);
        finishFadeIn.setStartDelay(1000L);
        PropertyAnimator topFadeIn = PropertyAnimator.ofFloat(activity.firstTop2View, "alpha", new float[]{0.0F, 1.0F});
        topFadeIn.setDuration(1000L);
        topFadeIn.setStartDelay(1000L);
        topFadeIn.setInterpolator(new LinearInterpolator());
        loadFadeOut.addListener(new LoadViewFadeListener(activity));
        animatorSet.playTogether(loadFadeOut, topFadeOut, finishFadeIn, topFadeIn);
        animatorSet.start();
    }

    /**
     * Switches the second page from loading to the app grid once appList holds the loaded apps.
     * appList must be non-null here, because its size is read without a check.
     */
    static void access$5900(GuideSettingActivity activity) {
        activity.setupQuickAppAdapter();
        activity.secondLoadingLayout.setVisibility(View.GONE);
        activity.secondPageFinishLayout.setVisibility(View.VISIBLE);
        activity.otherAppGridView.setAdapter(activity.quickAppAdapter);
        // When the adapter reports a selected package, the success line is filled with that
        // package's label, looked up because no app name is passed.
        String pn = activity.quickAppAdapter.getSelectedPackage();
        if (!TextUtils.isEmpty(pn)) {
            activity.setSuccessText(null, pn);
        }
        // The intercept adapter is built over the same appList, so later edits to the list reach
        // both grids.
        activity.setupThreadAdapter();
        // An empty list puts the pages into their empty state: noAppsLeft is set, and
        // updateNotificationUi(true) shows the empty layouts and enables the next button even
        // though nothing can be picked.
        if (activity.appList.size() == 0) {
            activity.noAppsLeft = true;
            activity.updateNotificationUi(true);
        }
        // RecentAppsTask is posted only when recentApps holds two or more entries; zero or one
        // entry skips it.
        if (activity.recentApps != null && activity.recentApps.size() > 1) {
            AsyncExecutor.runOnMainThread(new RecentAppsTask(activity));
        }
    }

    /**
     * Marks the quick-start step as ready; the return value is always true.
     */
    static boolean access$6100(GuideSettingActivity activity) {
        activity.quickStartReady = true;
        return true;
    }

    /**
     * Records that no apps remain; always returns true.
     */
    static boolean access$6900(GuideSettingActivity activity) {
        activity.noAppsLeft = true;
        return true;
    }

    /**
     * Runs the success branch of updateNotificationUi, which shows the empty layouts and rechecks
     * notification access.
     */
    static void access$7000(GuideSettingActivity activity) {
        activity.updateNotificationUi(true);
    }

    /**
     * Records that setup has finished; always returns true.
     */
    static boolean access$7400(GuideSettingActivity activity) {
        activity.setupFinished = true;
        return true;
    }

    /**
     * Go to intercept page.
     */
    private void goToInterceptPage() {
        // Both pagers move to index 2 together. Both callers check hasInterceptSupport first,
        // because only then do the pagers have a third page.
        currentPage = 2;
        firstViewPager.setCurrentItem(currentPage);
        topViewPager.setCurrentItem(currentPage);
        Analytics.logEvent(GuideSettingActivity.this, "start_message", "start_message_show");
    }

    /**
     * Update page state.
     *
     * @param state the state
     */
    private void updatePageState(int state) {
        // Sets up the title row and starts the entry animation for the step given by state (0, 1
        // or 2). Any other value changes nothing in the switch, but like every value it still
        // schedules GuideTabSwitchTask after 300 ms.
        switch (state) {
            case 0:
                skipText.setVisibility(View.GONE);
                secondTitleText.setVisibility(View.INVISIBLE);
                // The intro is started only if it is not already running, so repeated calls for
                // step 0 do not stack animations.
                if (firstPageAnimator == null || !firstPageAnimator.isRunning()) {
                    playFirstPageIntro();
                }
                // scaleImage is null when there is no intercept page, hence the null check before
                // hiding it.
                if (scaleImage != null && scaleImage.getVisibility() == View.VISIBLE) {
                    scaleImage.setVisibility(View.GONE);
                }
                titleText.setText(R.string.setguide_title_apps);

                break;
            case 1:
                skipText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.setguide_title_quickswitch);
                secondTitleText.setVisibility(View.VISIBLE);
                break;
            case 2:
                skipText.setVisibility(View.VISIBLE);
                secondTitleText.setText(R.string.guidset_second_title);
                titleText.setText(R.string.setguide_title_intercept);
                // With notification access already granted, the button intro plays. Otherwise the
                // intercept icons pop in.
                if (notificationListenerEnabled) {
                    playInterceptIntro();
                } else {
                    List interceptList = this.interceptViews;
                    // A pop that is still running is left alone; otherwise the icons are reset and
                    // the pop plays again.
                    if (interceptAnimator == null || !interceptAnimator.isRunning()) {

                        // Only on a replay, when interceptAnimator is already set, are the icons
                        // hidden again, because the previous run left them at alpha 1. On the
                        // first run they are still at the alpha 0 set in onCreate.
                        if (interceptAnimator != null) {
                            Iterator corrIterator = interceptList.iterator();
                            while (corrIterator.hasNext()) {
                                ((View) corrIterator.next()).setAlpha(0.0f);
                            }
                        }

                        // A new set is made on each replay, but the child animators are built only
                        // once, cached in interceptAnimators and reused.
                        interceptAnimator = new AnimatorSet();

                        if (interceptAnimators == null) {
                            interceptAnimators = new ArrayList();

                            int i = 0;
                            Iterator iconIterator = interceptList.iterator();
                            while (iconIterator.hasNext()) {
                                View iconView = (View) iconIterator.next();
                                // Each icon scales 0 to 1.3 to 1, with alpha rising from 0.9 to 1,
                                // over 250 ms.
                                PropertyAnimator popAnimator = PropertyAnimator.ofPropertyValuesHolder(iconView,
                                        new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0f, 1.3f, 1.0f}),
                                                PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0f, 1.3f, 1.0f}),
                                                PropertyValuesHolder.ofFloat("alpha", new float[]{0.9F, 1.0F})});
                                popAnimator.setDuration(250L);
                                interceptAnimators.add(popAnimator);
                                // Every icon after the first gets the same 30 ms delay. Under
                                // playTogether the first icon pops at 0 ms and the other six all
                                // start together at 30 ms.
                                if (i > 0) {
                                    popAnimator.setStartDelay(30L);
                                }
                                i += 1;
                            }
                        }
                        interceptAnimator.playTogether(interceptAnimators);
                        interceptAnimator.start();
                        interceptAnimator.addListener(new AppIconAnimListener(this, interceptList));
                    }
                }

                // The subtitle is shown on step 2 only when notification access is granted.
                if (notificationListenerEnabled) {
                    secondTitleText.setVisibility(View.VISIBLE);
                } else {
                    secondTitleText.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
        // Posted for every state, 300 ms after the switch, with the state passed along.
        AsyncExecutor.runOnMainThreadDelayed(new GuideTabSwitchTask(this,
                state), 300L);

    }

    /**
     * Starts a pulse on the given view, scaling 0.8 to 1 to 0.8 each second, and keeps it in
     * scaleAnimator. The repeat count of -1 follows the animator convention for endless
     * repetition. cancelScaleAnimation stops the pulse and resets quickAppView's scale.
     */
    static void access$8000(GuideSettingActivity activity, View view) {
        activity.scaleAnimator = PropertyAnimator.ofPropertyValuesHolder(view,
                new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{0.8F, 1.0F, 0.8F}),
                        PropertyValuesHolder.ofFloat("scaleY", new float[]{0.8F, 1.0F, 0.8F})});
        activity.scaleAnimator.setDuration(1000L);
        activity.scaleAnimator.setRepeatCount(-1);
        activity.scaleAnimator.start();
    }

    /**
     * A null name makes setSuccessText look the label up from the package name.
     */
    static void access$8100(GuideSettingActivity activity, String pn) {
        activity.setSuccessText(null, pn);
    }

    /**
     * Pops every view in the list at the same time with a bounce: scale 0 to 1.4 to 1 and alpha
     * 0.6 to 1, over the given duration in milliseconds. The set is kept in appIconAnimator so
     * cancelIntroAnimations can stop it.
     */
    static void access$8200(GuideSettingActivity activity, List views, int duration) {
        activity.appIconAnimator = new AnimatorSet();
        List animators = new ArrayList();
        for (View view : (List<View>) views) {
            PropertyAnimator iconAnimator = PropertyAnimator.ofPropertyValuesHolder(view,
                    new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0F, 1.4F, 1.0F}),
                            PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0F, 1.4F, 1.0F}),
                            PropertyValuesHolder.ofFloat("alpha", new float[]{0.6F, 1.0F})});
            iconAnimator.setInterpolator(new BounceInterpolator());
            iconAnimator.setDuration(duration);
            animators.add(iconAnimator);
        }
        activity.appIconAnimator.playTogether(animators);
        activity.appIconAnimator.start();
        activity.appIconAnimator.addListener(new AppIconAnimListener(activity, views));
    }

    /**
     * Load app icon.
     *
     * @param image the image
     * @param pn the pn
     * @param cachedIcon the cached icon
     */
    private void loadAppIcon(AppItemImageView image, String pn, Drawable cachedIcon) {
        // Only whether cachedIcon is null matters; the drawable itself is not passed on. Non-null
        // sends the load through the shared ImageLoader using the view's icon URL for the package.
        // Null, as passed from onCreate, reads the icon directly from the installed package.
        if (cachedIcon != null) {
            ImageLoader.getInstance().displayImage(image.makeIconUrl(pn),
                    new ImageDisplayOptions(image, 3, 3, 3),
                    ImageLoader.defaultOptions);
        } else {
            image.setImageDrawable(AppUtils.getAppIcon(pn, this));
        }
    }

    /**
     * Sets the success text.
     *
     * @param appName the app name
     * @param pn the pn
     */
    private void setSuccessText(String appName, String pn) {
        // Both branches fill the same formatted string. An empty or null appName falls back to the
        // label looked up for pn, so setSuccessText(null, pkg) shows that package's installed
        // label.
        if (TextUtils.isEmpty(appName)) {
            final String errorString = AppUtils.getAppLabel(pn, this);
            secondTitleText.setText(getString(R.string.whitedot_quikopen_success_text,
                    errorString));
        } else {
            secondTitleText.setText(getString(R.string.whitedot_quikopen_success_text,
                    appName));
        }
    }

    /**
     * Update notification ui.
     *
     * @param success the success
     */
    private void updateNotificationUi(boolean success) {

        // true is passed by the empty-list path and by access$7000. onResume passes false to show
        // whether notification access is now granted.
        if (success) {
            secondEmptyLayout.setVisibility(View.VISIBLE);
            secondPageFinishButton.setEnabled(true);

            // The intercept page's views exist only with intercept support, so they are touched
            // only then.
            if (hasInterceptSupport) {
                threadLoadingLayout.setVisibility(View.GONE);
                threadEmptyLayout.setVisibility(View.VISIBLE);

                // Access is read again here because it can be changed in system settings at any
                // time.
                notificationListenerEnabled = DeviceUtils
                        .isNotificationListenerEnabled(GuideSettingActivity.this);

                if (notificationListenerEnabled) {
                    threadFinishLayout.setVisibility(View.VISIBLE);
                }

            }
        } else if (notificationListenerEnabled) {

            // Access granted: the open-notification prompt gives way to the app grid, and the
            // finish button is shown.
            if (openNotificationLayout.getVisibility() == View.VISIBLE) {
                openNotificationLayout.setVisibility(View.GONE);
            }

            if (notifyScrollView.getVisibility() == View.GONE) {
                notifyScrollView.setVisibility(View.VISIBLE);
            }

            if (threadFinishLayout.getVisibility() == View.GONE) {
                threadFinishLayout.setVisibility(View.VISIBLE);
            }

            // notificationPending is set only by the open-notification button, so this runs once
            // after the user returns from settings: the top layout is hidden and
            // NotificationEnabledTask follows 1500 ms later. The flag is then cleared so later
            // resumes do not repeat it.
            if (notificationPending) {
                threePageTopLayout.setVisibility(View.GONE);
                AsyncExecutor.runOnMainThreadDelayed(new NotificationEnabledTask(GuideSettingActivity.this), 1500);
                notificationPending = false;
            }
        } else {

            // Access still missing: the prompt is shown again, and the grid and finish button are
            // hidden.
            if (openNotificationLayout.getVisibility() == View.GONE) {
                openNotificationLayout.setVisibility(View.VISIBLE);
            }

            if (notifyScrollView.getVisibility() == View.VISIBLE) {
                notifyScrollView.setVisibility(View.GONE);
            }

            if (threadFinishLayout.getVisibility() == View.VISIBLE) {
                threadFinishLayout.setVisibility(View.GONE);
            }
            // Returning from settings without granting access shows the failure toast once, then
            // clears the flag.
            if (notificationPending) {
                Toast.makeText(GuideSettingActivity.this, GuideSettingActivity.this.getResources().getString(R.string.set_opennotification_fail),
                        Toast.LENGTH_SHORT).show();
                notificationPending = false;
            }
        }
    }

    /**
     * Play first page intro.
     */
    final void playFirstPageIntro() {
        // animStage starts at 0. A value of 0 plays the load-row sequence and the ring animation,
        // a positive value plays only the ring animation, and a negative value plays nothing.
        if (animStage >= 0) {
            if (animStage == 0) {

                for (View img : (List<View>) pendantViews) {
                    img.setAlpha(0.0f);
                }

                // The four load rows each fade from 0.6 to 1 over longDelay, one after another, so
                // the sequence lasts 4000 ms, and each row has its own listener. This set is held
                // only in a local variable.
                AnimatorSet animatorSet = new AnimatorSet();
                PropertyAnimator mcAnimator1 = PropertyAnimator.ofFloat(oneLoadLayout, "alpha", new float[]{0.6f, 1.0f});
                mcAnimator1.setDuration(longDelay);
                mcAnimator1.addListener(new GuideSettingAnimListener(GuideSettingActivity.this));
                PropertyAnimator mcAnimator2 = PropertyAnimator.ofFloat(twoLoadLayout, "alpha", new float[]{0.6f, 1.0f});
                mcAnimator2.setDuration(longDelay);
                mcAnimator2.addListener(new GuideSettingAnimListenerTwo(GuideSettingActivity.this));
                PropertyAnimator mcAnimator3 = PropertyAnimator.ofFloat(threeLoadLayout, "alpha", new float[]{0.6f, 1.0f});
                mcAnimator3.setDuration(longDelay);
                mcAnimator3.addListener(new GuideSettingAnimListenerThree(GuideSettingActivity.this));
                PropertyAnimator mcAnimator4 = PropertyAnimator.ofFloat(fourLoadLayout, "alpha", new float[]{0.6f, 1.0f});
                mcAnimator4.setDuration(longDelay);
                mcAnimator4.addListener(new GuideSettingAnimListenerFour(GuideSettingActivity.this));
                animatorSet.playSequentially(mcAnimator1, mcAnimator2, mcAnimator3, mcAnimator4);
                animatorSet.start();
            }
            // The centre image grows from scale 0 to 0.9 while fading from alpha 1 to 0.02 over
            // 1066 ms. The three rings fade from 0.6 to 1 in turn, at 0 to 355, 355 to 710 and 710
            // to 1065 ms.
            firstPageAnimator = new AnimatorSet();
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0f, 0.9F});
            PropertyValuesHolder scalY = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0f, 0.9F});
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.02F});
            PropertyAnimator mcAnimator1 = PropertyAnimator.ofPropertyValuesHolder(contentView, new PropertyValuesHolder[]{scaleX, scalY, alpha});
            mcAnimator1.setDuration(longDuration);
            PropertyAnimator mcAnimator2 = PropertyAnimator.ofFloat(firstRoundImage, "alpha", new float[]{0.6f, 1.0f});
            mcAnimator2.setDuration(mediumDuration);
            PropertyAnimator mcAnimator3 = PropertyAnimator.ofFloat(secondRoundImage, "alpha", new float[]{0.6f, 1.0f});
            mcAnimator3.setDuration(mediumDuration);
            mcAnimator3.setStartDelay((long) mediumDuration);
            PropertyAnimator mcAnimator4 = PropertyAnimator.ofFloat(threadRoundImage, "alpha", new float[]{0.6f, 1.0f});
            mcAnimator4.setDuration(mediumDuration);
            mcAnimator4.setStartDelay((long) mediumDuration * 2);
            firstPageAnimator.playTogether(mcAnimator1, mcAnimator2, mcAnimator3, mcAnimator4);
            firstPageAnimator.start();
            // firstPageAnimator is the field that updatePageState checks before restarting the
            // intro, and cancelIntroAnimations cancels it.
            firstPageAnimator.addListener(new FirstPageAnimListener(GuideSettingActivity.this));
        }

    }

    /**
     * Runs updatePageState for the given step.
     */
    static void access$8500(GuideSettingActivity activity, int state) {
        activity.updatePageState(state);
    }

    /**
     * Finish guide.
     *
     * @param completed whether the guide was completed rather than skipped
     */
    private void finishGuide(boolean completed) {
        // The static flag is set before MainActivity is started, and this activity's onResume sets
        // it back to false.
        BaseActivity.startingInternalActivity = true;
        FloatWindowHelper.getInstance(this).reLayoutOverlay();
        // completed is true when the guide ends from the next or finish buttons and false when it
        // ends from skip. The guide is marked as shown either way.
        AppPreferences.getInstance(this).setGuideCompleted(completed);
        AppPreferences.getInstance(this).markIntegrationGuideShown();
        // finish() runs last. The overridden finish then cancels the stored animations and
        // unregisters the app listener.
        startActivity(new Intent(this, MainActivity.class));
        StartupManager.getInstance(this).init();
        StartupManager.getInstance(this).refresh();
        finish();
    }

    /**
     * Play intercept intro.
     */
    final void playInterceptIntro() {
        // Used on step 2 when notification access is already granted: the top layout is hidden and
        // the button layout is shown.
        scaleImage.setVisibility(View.GONE);
        threePageTopLayout.setVisibility(View.GONE);
        threePageBtnLayout.setVisibility(View.VISIBLE);
        btnMoveLayout.setTranslationY(1.0f);
        PropertyValuesHolder mcPropertyValuesHolderWrapper = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0f, 1.15F, 1.0f, 1.15F, 1.0F});
        PropertyValuesHolder mcPropertyValuesHolderWrapper2 = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0f, 1.15F, 1.0f, 1.15F, 1.0F});
        PropertyAnimator mcAnimator1 = PropertyAnimator.ofPropertyValuesHolder(scaleImage, new PropertyValuesHolder[]{mcPropertyValuesHolderWrapper, mcPropertyValuesHolderWrapper2});
        // The button slide and the btnIng3 fade both last 500 ms, the same as this pop's start
        // delay. The pop (scale 0, 1.15, 1, 1.15, 1) therefore begins as they end and runs until
        // 2000 ms.
        mcAnimator1.setStartDelay(500L);
        mcAnimator1.setDuration(1500L);
        mcAnimator1.addListener(new ScaleImageAnimListener(GuideSettingActivity.this));
        // dpToPx turns 65 dp into pixels for the screen density, so the slide covers the same
        // physical distance on every screen.
        PropertyAnimator mcAnimator2 = PropertyAnimator.ofFloat(btnMoveLayout, "translationY", new float[]{0.0f, DensityUtils.dpToPx(GuideSettingActivity.this, 65.0F)});
        mcAnimator2.setDuration(500L);
        PropertyAnimator mcAnimator3 = PropertyAnimator.ofFloat(btnIng3, "alpha", new float[]{1.0f, 0.0f});
        mcAnimator3.setDuration(500L);
        AnimatorSet mcAnimatorSet = new AnimatorSet();
        mcAnimatorSet.playTogether(mcAnimator2, mcAnimator1, mcAnimator3);
        mcAnimatorSet.start();
    }

    @Override
    public void onClick(View v) {
        // The pressed button decides the action, and for skip so does currentPage. Skip on step 1
        // goes to the intercept step when supported, and otherwise ends the guide as not
        // completed. Skip on step 2 always ends it. Step 0 hides skip, so the default case covers
        // it.
        switch (v.getId()) {
            case R.id.setguide_skip_tx:
                switch (currentPage) {
                    case 1:
                        if (hasInterceptSupport) {
                            goToInterceptPage();
                        } else {
                            finishGuide(false);
                        }
                        Analytics.logEvent(GuideSettingActivity.this, "start_iSwitch_app", "start_iSwitch_app_skip");
                        break;
                    case 2:
                        finishGuide(false);
                        Analytics.logEvent(GuideSettingActivity.this, "start_message", "start_message_skip");
                        break;
                    default:
                        break;
                }

                break;

            case R.id.firstpage_load_finish_btn:
                // The guard keeps a repeated tap from moving past step 1.
                if (currentPage == 0) {
                    currentPage = 1;
                    topViewPager.setCurrentItem(currentPage);
                    firstViewPager.setCurrentItem(currentPage);
                    Analytics.logEvent(GuideSettingActivity.this, "start_iSwitch_app", "start_iSwitch_app_show");
                }

                break;

            case R.id.secondpage_load_finish_btn:
                Analytics.logEvent(GuideSettingActivity.this, "start_iSwitch_app", "start_iSwitch_app_next");

                // Without intercept support this is the last step, so next ends the guide as
                // completed.
                if (hasInterceptSupport) {
                    goToInterceptPage();
                } else {
                    finishGuide(true);
                }

                // This runs after goToInterceptPage or finishGuide. finish() does not end this
                // method early, so a non-empty chosen package still reaches the floating window.
                String pn = quickAppAdapter.getSelectedPackage();
                if (!TextUtils.isEmpty(pn)) {
                    FloatWindowHelper.getInstance(
                            GuideSettingActivity.this).refreshQuickApp(pn);
                }
                break;

            case R.id.threadpage_finish_btn:
                // The saved set is the one built by the grid toggles and by the list sync in
                // access$10200.
                AppPreferences.getInstance(GuideSettingActivity.this).setInterceptPackages(selectedPackages);
                finishGuide(true);
                Analytics.logEvent(GuideSettingActivity.this, "start_message", "start_message_finish");
                break;

            case R.id.threadpage_opennotification_btn:
                // The flag is read and cleared by updateNotificationUi(false) when onResume runs
                // after the settings screen closes.
                notificationPending = true;
                // This action string opens the system screen for granting notification-listener
                // access.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivity(intent);
                // The floating guide window shown over the settings screen is removed again in
                // onResume.
                FloatWindowHelper.getInstance(this).showWindow(GuideType.OPEN_NOTIFICATION_GUIDE);
                Analytics.logEvent(GuideSettingActivity.this, "start_message", "start_message_open");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens whose shorter side, as reported by DeviceUtils.getShortSide, is over 860 use the
        // app theme; smaller ones go fullscreen without a title bar. setTheme comes before
        // setContentView so the chosen theme applies to the inflated layout.
        if (DeviceUtils.getShortSide(this) > 860) {
            setTheme(R.style.activity_theme);
        } else {
            setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        }
        setContentView(R.layout.guide_integration_activity);
        // Android added notification-listener services at API 18. From there on the intercept
        // step, its two pages and one extra progress tab exist: 3 tabs instead of 2.
        hasInterceptSupport = Build.VERSION.SDK_INT >= 18;
        int totalTabs = hasInterceptSupport ? 3 : 2;
        circleProgress = (CircleProgressBar) findViewById(R.id.circle_progressbar);
        circleProgress.setTabIndex(0);
        circleProgress.setTotalTab(totalTabs);
        circleProgress.setColor(getResources().getColor(R.color.circle_progress_color),
                getResources().getColor(R.color.circle_progress_back));
        titleText = (TextView) findViewById(R.id.title_tx);
        skipText = (TextView) findViewById(R.id.setguide_skip_tx);
        secondTitleText = (TextView) findViewById(R.id.second_title_tx);
        secondTitleText.setVisibility(View.INVISIBLE);
        skipText.setOnClickListener(this);
        skipText.setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();
        firstViewPager = (LeoViewPager) findViewById(R.id.mainguide_viewpager);

        // pageViews and topPageViews are filled in the same order, so index n of each belongs to
        // step n. This is why both pagers can be moved with the same index.
        pageViews = new ArrayList();
        pageViews.add(inflater.inflate(R.layout.guide_integration_item1, null));
        pageViews.add(inflater.inflate(R.layout.guide_integration_item2, null));
        if (hasInterceptSupport) {
            pageViews.add(inflater.inflate(R.layout.guide_integration_item3, null));
        }
        firstViewPager.setAdapter(new ArrayPagerAdapter(pageViews));

        topViewPager = (LeoViewPager) findViewById(R.id.mainguide_top_viewpager);
        topPageViews = new ArrayList();
        topPageViews.add(inflater.inflate(R.layout.guide_integration_top_item1, null));
        topPageViews.add(inflater.inflate(R.layout.guide_integration_top_item2, null));
        if (hasInterceptSupport) {
            topPageViews.add(inflater.inflate(R.layout.guide_integration_top_item3,
                    null));
        }
        topViewPager.setAdapter(new ArrayPagerAdapter(topPageViews));
        // Only the top pager gets the page-change listener.
        topViewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

        /**
         * first page.
         */
        View firstView = (View) topPageViews.get(0);
        pendantOne = (ImageView) firstView.findViewById(R.id.pendant_one);
        pendantOne.setAlpha(0.0f);
        pendantTwo = (ImageView) firstView.findViewById(R.id.pendant_two);
        pendantTwo.setAlpha(0.0f);
        pendantThree = (ImageView) firstView.findViewById(R.id.pendant_three);
        pendantThree.setAlpha(0.0f);
        pendantFour = (ImageView) firstView.findViewById(R.id.pendant_four);
        pendantFour.setAlpha(0.0f);
        pendantFive = (ImageView) firstView.findViewById(R.id.pendant_five);
        pendantFive.setAlpha(0.0f);
        pendantSix = (ImageView) firstView.findViewById(R.id.pendant_six);
        pendantSix.setAlpha(0.0f);
        pendantSeven = (ImageView) firstView.findViewById(R.id.pendant_seven);
        pendantSeven.setAlpha(0.0f);
        pendantEight = (ImageView) firstView.findViewById(R.id.pendant_eight);
        pendantEight.setAlpha(0.0f);

        // pendantViews holds the pendants in the order 3, 2, 7, 6, 1, 4, 5, 8. Anything walking
        // the list meets them in that order, not in numeric order.
        pendantViews = new ArrayList();
        pendantViews.add(pendantThree);
        pendantViews.add(pendantTwo);
        pendantViews.add(pendantSeven);
        pendantViews.add(pendantSix);
        pendantViews.add(pendantOne);
        pendantViews.add(pendantFour);
        pendantViews.add(pendantFive);
        pendantViews.add(pendantEight);
        firstRoundImage = (ImageView) firstView.findViewById(R.id.first_round_img);
        secondRoundImage = (ImageView) firstView.findViewById(R.id.second_round_img);
        threadRoundImage = (ImageView) firstView.findViewById(R.id.thread_round_img);
        contentView = (ImageView) firstView.findViewById(R.id.centent_view);
        // Starting at scale 0 keeps the centre image invisible until the first-page intro scales
        // it up.
        contentView.setScaleX(0.0F);
        contentView.setScaleY(0.0F);
        firstTop1View = firstView.findViewById(R.id.first_top1_view);
        firstTop2View = firstView.findViewById(R.id.first_top2_view);

        loadFinishCellLayout = (SettingCellLayout) firstView.findViewById(R.id.load_finish_celllayout);
        loadFinishCellLayout2 = (SettingCellLayout) firstView.findViewById(R.id.load_finish_celllayout2);

        /**
         * first page.
         */
        View firstPageView = (View) pageViews.get(0);
        per1Loading = (LoadingView) firstPageView.findViewById(R.id.per_1);
        per2Loading = (LoadingView) firstPageView.findViewById(R.id.per_2);
        per3Loading = (LoadingView) firstPageView.findViewById(R.id.per_3);
        per4Loading = (LoadingView) firstPageView.findViewById(R.id.per_4);
        oneLoadLayout = firstPageView.findViewById(R.id.one_load_lyt);
        twoLoadLayout = firstPageView.findViewById(R.id.two_load_lyt);
        threeLoadLayout = firstPageView.findViewById(R.id.three_load_lyt);
        fourLoadLayout = firstPageView.findViewById(R.id.four_load_lyt);
        firstPageFinishButton = (Button) firstPageView.findViewById(R.id.firstpage_load_finish_btn);
        firstPageFinishButton.setEnabled(true);
        loadView = firstPageView.findViewById(R.id.load_view);
        loadFinishView = firstPageView.findViewById(R.id.load_finish_view);
        firstPageFinishButton.setOnClickListener(this);

        /**
         * second page
         */
        View secondView = (View) topPageViews.get(1);
        quickScaleImage1 = (ImageView) secondView.findViewById(R.id.quick_app_view_scale1);
        quickScaleImage2 = (ImageView) secondView.findViewById(R.id.quick_app_view_scale2);
        quickBgBig = (ImageView) secondView.findViewById(R.id.quick_app_view_bg_big);
        quickBgSmall = (ImageView) secondView.findViewById(R.id.quick_app_view_bg_small);
        quickAppView = (AppItemImageView) secondView.findViewById(R.id.quick_app_view);
        quickWhitePoint = (ImageView) secondView.findViewById(R.id.quick_app_view_whitepoint);

        /**
         * second page.
         */
        View secondPageView = (View) pageViews.get(1);

        otherAppGridView = (QuickStartGridView) secondPageView.findViewById(R.id.other_app_gridview);

        secondLoadingView = (LoadingView) secondPageView.findViewById(R.id.second_loading_view);
        secondLoadingView.setColor(R.color.main_setting_white);
        secondPageFinishButton = (Button) secondPageView.findViewById(R.id.secondpage_load_finish_btn);
        secondPageFinishLayout = secondPageView.findViewById(R.id.second_page_finish_lyt);
        secondLoadingLayout = secondPageView.findViewById(R.id.second_loading_lyt);
        secondEmptyLayout = secondPageView.findViewById(R.id.second_empty_ryt);
        secondPageFinishButton.setOnClickListener(this);

        // With no saved quick-start package, next stays disabled until selectQuickApp enables it.
        // With a saved package, the big icon shows it at once, loaded directly because no cached
        // icon is passed.
        String pkg = AppPreferences.getInstance(this).getQuickStartAppPkg();
        if (pkg == null || pkg.equals("")) {
            secondPageFinishButton.setEnabled(false);
        } else {
            loadAppIcon(quickAppView, pkg, null);
            secondPageFinishButton.setEnabled(true);
        }

        if (hasInterceptSupport) {
            View thirdView = (View) topPageViews.get(2);
            interceptOne = (ImageView) thirdView.findViewById(R.id.intercept_one);
            interceptTwo = (ImageView) thirdView.findViewById(R.id.intercept_two);
            interceptThree = (ImageView) thirdView.findViewById(R.id.intercept_three);
            interceptFour = (ImageView) thirdView.findViewById(R.id.intercept_four);
            interceptFive = (ImageView) thirdView.findViewById(R.id.intercept_five);
            interceptSix = (ImageView) thirdView.findViewById(R.id.intercept_six);
            interceptSeven = (ImageView) thirdView.findViewById(R.id.intercept_seven);

            interceptOne.setAlpha(0.0f);
            interceptTwo.setAlpha(0.0f);
            interceptThree.setAlpha(0.0f);
            interceptFour.setAlpha(0.0f);
            interceptFive.setAlpha(0.0f);
            interceptSix.setAlpha(0.0f);
            interceptSeven.setAlpha(0.0f);

            // interceptViews holds the icons in the order 1, 4, 2, 3, 7, 6, 5. The first entry,
            // interceptOne, is the one that pops without the 30 ms delay.
            interceptViews = new ArrayList();
            interceptViews.add(interceptOne);
            interceptViews.add(interceptFour);
            interceptViews.add(interceptTwo);
            interceptViews.add(interceptThree);
            interceptViews.add(interceptSeven);
            interceptViews.add(interceptSix);
            interceptViews.add(interceptFive);

            // scaleImage and interceptSuccessText are looked up from the whole activity, not from
            // the third top page.
            scaleImage = findViewById(R.id.btn_scale_img);
            interceptSuccessText = (TextView) findViewById(R.id.intercept_success_tx);
            interceptSuccessText.setText(getResources().getString(R.string.msg_intercept_count, "X"));
            btnMoveLayout = thirdView.findViewById(R.id.btnmove_lyt);
            threePageTopLayout = thirdView.findViewById(R.id.threepage_top_lyt);
            threePageBtnLayout = thirdView.findViewById(R.id.threepage_btn_lyt);
            btnIng3 = thirdView.findViewById(R.id.btn_ing3);

            /**
             * thread page.
             */
            View threadPageView = (View) pageViews.get(2);
            threadPageNotifyButton = (Button) threadPageView.findViewById(R.id.threadpage_opennotification_btn);
            openNotificationLayout = threadPageView.findViewById(R.id.td_open_notifacation_lyt);
            notifyScrollView = threadPageView.findViewById(R.id.td_scrollview);
            threadAppGridView = (QuickStartGridView) threadPageView.findViewById(R.id.threadpager_gridview);
            threadFinishLayout = threadPageView.findViewById(R.id.threadpage_fiish_ryt);
            threadFinishButton = (Button) threadPageView.findViewById(R.id.threadpage_finish_btn);
            threadLoadingLayout = threadPageView.findViewById(R.id.thread_loading_lyt);
            // This uses the same id as the second page's loading view, but the lookup searches
            // only threadPageView's subtree, so it finds the third page's view.
            threadLoadingView = (LoadingView) threadPageView.findViewById(R.id.second_loading_view);
            threadLoadingView.setColor(R.color.main_setting_white);
            threadEmptyLayout = threadPageView.findViewById(R.id.thread_empty_ryt);
            threadPageNotifyButton.setOnClickListener(this);
            threadFinishButton.setOnClickListener(this);

            // selectedPackages becomes a new HashSet filled from the saved packages. Toggles
            // change this copy, and preferences see it only when the finish button saves it.
            notificationListenerEnabled = DeviceUtils.isNotificationListenerEnabled(this);
            selectedPackages = new HashSet(AppPreferences.getInstance(this).getInterceptPackages());
        }

        // Step 0 is set up before the listener is registered and the load task starts.
        updatePageState(0);
        AppLoadEngine.getInstance(this).addAppChangeListener(this);
        Analytics.logEvent(GuideSettingActivity.this, "start_common_app",
                "start_common_app_show ");
        // pageActive lets onAppsChanged act only between this point and finish().
        pageActive = true;
        GuideSettingCallback callback = new GuideSettingCallback(this);
        // LoadAppsTask runs with no delay, and GuideSettingCallback is passed to the executor
        // along with it.
        AsyncExecutor.executeDelayedWithCallback(new LoadAppsTask(this), 0L, callback);
        // Smaller texts for the Russian locale
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
            skipText.setTextSize(10f);
            titleText.setTextSize(16f);
        }
    }

    @Override
    public void finish() {
        // Clean-up after super.finish(): each stored animator that is running is cancelled, the
        // app listener is removed, and pageActive is cleared so later onAppsChanged calls are
        // ignored.
        super.finish();
        cancelIntroAnimations();
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        cancelInterceptAnimation();
        cancelScaleAnimation();
        AppLoadEngine.getInstance(this).removeAppChangeListener(this);
        pageActive = false;
    }

    /**
     * Cancel intro animations.
     */
    final void cancelIntroAnimations() {
        // Only running animators are cancelled. A null field means that animation was never
        // created.
        if (firstPageAnimator != null && firstPageAnimator.isRunning()) {
            firstPageAnimator.cancel();
        }

        if (appIconAnimator != null && appIconAnimator.isRunning()) {
            appIconAnimator.cancel();
        }
    }

    /**
     * Cancel intercept animation.
     */
    final void cancelInterceptAnimation() {
        if (interceptAnimator != null && interceptAnimator.isRunning()) {
            interceptAnimator.cancel();
        }
    }

    /**
     * Cancel scale animation.
     */
    private void cancelScaleAnimation() {
        // quickAppView is reset to full scale only when a running pulse was actually cancelled.
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
            quickAppView.setScaleX(1.0f);
            quickAppView.setScaleY(1.0f);
        }
    }

    /**
     * Play quick app animation.
     */
    final void playQuickAppAnimation() {

        // The white point slides 92 dp in 1000 ms from time 0. The looping parts start after
        // rotateDuration (450 ms): the big background turns once per second at constant speed, two
        // ripples grow to 1.6 times their size while fading over 1200 ms, and the small background
        // dims to 0.4 and back every 1500 ms.
        rotateAnimator = new AnimatorSet();

        // rotate background
        PropertyAnimator mcAnimator8 = PropertyAnimator.ofFloat(quickBgBig, "rotation", new float[]{0.0f, 360.0f});
        mcAnimator8.setInterpolator(new LinearInterpolator());
        mcAnimator8.setDuration(1000L);
        mcAnimator8.setRepeatCount(-1);
        mcAnimator8.setStartDelay(rotateDuration);

        // scale animation
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 1.6f});
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 1.6f});
        // The same scaleX, scaleY and alpha holders are used by both ripples. The alpha starts at
        // 1.4, above full opacity.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", new float[]{1.4f, 0.0f});
        PropertyAnimator mcAnimator5 = PropertyAnimator.ofPropertyValuesHolder(quickScaleImage1, new PropertyValuesHolder[]{scaleX, scaleY, alpha});
        mcAnimator5.setDuration(1200L);
        mcAnimator5.setRepeatCount(-1);
        mcAnimator5.setStartDelay(rotateDuration);

        PropertyAnimator mcAnimator6 = PropertyAnimator.ofPropertyValuesHolder(quickScaleImage2, new PropertyValuesHolder[]{scaleX, scaleY, alpha});
        // The later setStartDelay call replaces this 600 ms value, so this ripple also starts at
        // 450 ms, together with the first.
        mcAnimator6.setStartDelay(600L);
        mcAnimator6.setDuration(1200L);
        mcAnimator6.setRepeatCount(-1);
        mcAnimator6.setStartDelay(rotateDuration);
        PropertyAnimator mcAnimator7 = PropertyAnimator.ofFloat(quickBgSmall, "alpha", new float[]{1.0f, 0.4f, 1.0f});
        mcAnimator7.setDuration(1500L);
        mcAnimator7.setRepeatCount(-1);
        mcAnimator7.setStartDelay(rotateDuration);

        // translate white point
        PropertyAnimator mcAnimator9 = PropertyAnimator.ofFloat(quickWhitePoint, "translationX", new float[]{0.0f, DensityUtils.dpToPx(GuideSettingActivity.this, 92.0f)});
        mcAnimator9.setDuration(1000L);
        mcAnimator9.addListener(new WhitePointMoveListener(GuideSettingActivity.this));

        // The set is kept in rotateAnimator. selectQuickApp starts it only when it is not running,
        // and finish() cancels it.
        rotateAnimator.playTogether(mcAnimator9, mcAnimator8, mcAnimator5, mcAnimator6, mcAnimator7);
        rotateAnimator.start();
        rotateAnimator.addListener(new QuickAppAnimListener(GuideSettingActivity.this));
    }

    /**
     * Setup quick app adapter.
     */
    final void setupQuickAppAdapter() {
        // The adapter wraps appList itself, and the saved quick-start package is marked as
        // selected in it.
        String pn = AppPreferences.getInstance(this).getQuickStartAppPkg();
        quickAppAdapter = new SelectableAppAdapter(this, appList);
        quickAppAdapter.setSelectedPackage(pn);
        otherAppGridView.setOnItemClickListener(new GuideSettingItemClickListener(this));
    }

    /**
     * Setup thread adapter.
     */
    final void setupThreadAdapter() {
        // Built only with intercept support, over the same appList as the quick-app grid.
        if (hasInterceptSupport) {
            threadAppAdapter = new AppItemAdapter(this, appList);
            threadAppGridView.setOnItemClickListener(new InterceptItemClickListener(this));
        }
    }

    /**
     * Fills the intercept grid once: a grid that already has child views is left as it is, and
     * nothing happens without intercept support.
     */
    static void access$10200(GuideSettingActivity activity) {
        if (activity.hasInterceptSupport && activity.threadAppGridView.getChildCount() <= 0) {
            if (activity.threadLoadingLayout.getVisibility() == View.VISIBLE) {
                activity.threadLoadingLayout.setVisibility(View.GONE);
                activity.btnIng3.setVisibility(View.GONE);
            }
            int size = activity.appList.size();
            List selected = new ArrayList();
            // One pass drops excluded apps and moves saved ones to the front. Removing an excluded
            // app lowers size and i, so the item that slid into index i is checked next. Moving a
            // saved app from i to 0 pushes the earlier items up by one, so i + 1 is still the next
            // unseen item. Example: [A, B, C] with A and C saved becomes [C, A, B], with saved
            // apps in reverse order of discovery.
            for (int i = 0; i < size; i++) {
                if (i >= size) {
                    return;
                }
                AppInfo2 appInfo2 = (AppInfo2) activity.appList.get(i);
                if (appInfo2.excluded) {
                    activity.appList.remove(appInfo2);
                    size--;
                    i--;
                } else if (activity.selectedPackages.contains(appInfo2.packageName)) {
                    // selected apps are moved to the front of the list
                    appInfo2.selected = true;
                    activity.appList.remove(appInfo2);
                    activity.appList.add(0, appInfo2);
                    selected.add(appInfo2.packageName);
                }
            }
            // selectedPackages is rebuilt from the apps actually found, so saved packages that are
            // no longer in the list drop out.
            activity.selectedPackages.clear();
            for (String pn : (List<String>) selected) {
                activity.selectedPackages.add(pn);
            }
            // The adapter is attached only after the list has been reordered.
            activity.threadAppGridView.setAdapter(activity.threadAppAdapter);
        }
    }

    /**
     * Fades the white point from alpha 1 to 0 over 1000 ms; the listener is attached after start.
     */
    static void access$10600(GuideSettingActivity activity) {
        PropertyAnimator fadeOut = PropertyAnimator.ofFloat(activity.quickWhitePoint, "alpha", new float[]{1.0F, 0.0F});
        fadeOut.setDuration(1000L);
        fadeOut.start();
        fadeOut.addListener(new WhitePointFadeListener(activity));
    }

    /**
     * Toggle app selection.
     *
     * @param view the view
     * @param i the i
     */
    public final void toggleAppSelection(View view, int i) {
        // i is a grid position and is used directly as an index into appList, which backs the
        // intercept adapter. Each tap flips the app's selected flag and updates selectedPackages
        // and the check icon on the tapped view to match.
        AppInfo2 mcAppInfo2 = (AppInfo2) appList.get(i);

        if (mcAppInfo2 != null) {
            mcAppInfo2.selected = !mcAppInfo2.selected;
            if (mcAppInfo2.selected) {
                selectedPackages.add(mcAppInfo2.packageName);
                view.findViewById(R.id.im_quick_start_slect_icon).setVisibility(View.VISIBLE);
            } else {
                selectedPackages.remove(mcAppInfo2.packageName);
                view.findViewById(R.id.im_quick_start_slect_icon).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAppsChanged(ArrayList arrayList, int i) {
        // Null lists are ignored, and so is any change that arrives before the quick-app adapter
        // exists or after finish().
        if (arrayList == null) {
            return;
        }

        if (!pageActive || null == quickAppAdapter) {
            return;
        }

        ArrayList<AppInfo> array = arrayList;
        Iterator iter = array.iterator();

        // At most one entry is acted on. An entry with an empty package name is skipped, a null
        // entry returns without posting anything, and every other entry ends the loop with break.
        while (iter.hasNext()) {
            AppInfo appInfo = (AppInfo) iter.next();
            if (appInfo == null) {
                return;
            }

            String appPn = appInfo.packageName;

            if (TextUtils.isEmpty(appPn)) {
                continue;
            }

            // i == 1 is a removal: the package leaves the selection, the first app in appList
            // whose name matches ignoring case is removed by index, and AppRemovedTask is posted.
            // The break right after remove means the iterator is not advanced over the changed
            // list.
            if (i == 1) {
                selectedPackages.remove(appPn);
                Iterator appIterator = appList.iterator();
                int j = 0;

                while (appIterator.hasNext()) {

                    if (((AppInfo2) appIterator.next()).packageName.equalsIgnoreCase(appPn)) {
                        appList.remove(j);
                        Runnable runnable = new AppRemovedTask(this,
                                appPn);
                        AsyncExecutor.runOnMainThread(runnable);
                        break;
                    }

                    j++;
                }
                break;

            } else if (i == 0) {

                // i == 0 is an install, and the new app goes to index 0. A selected quick-start
                // position (zero or more) therefore moves up by one to keep pointing at the same
                // app; for example, a selection at 3 becomes 4.
                if (this.quickAppAdapter.getSelectedPosition() >= 0) {
                    this.quickAppAdapter.setSelectedPosition(this.quickAppAdapter
                            .getSelectedPosition() + 1);
                }

                // The installed app's icon, package name, label and excluded flag are copied into
                // a new AppInfo2.
                AppInfo2 appInfo2 = new AppInfo2();
                appInfo2.icon = appInfo.icon;
                appInfo2.packageName = appInfo.packageName;
                appInfo2.label = appInfo.label;
                appInfo2.excluded = appInfo.excluded;
                appList.add(0, appInfo2);
            }
            break;
        }
        // AppListChangedTask is posted on the main thread after any pass that does not return
        // early, including a pass in which no entry was acted on.
        AsyncExecutor.runOnMainThread(new AppListChangedTask(GuideSettingActivity.this));
    }

    /**
     * Select quick app.
     *
     * @param view the view
     * @param i the i
     */
    public final void selectQuickApp(View view, int i) {

        // Any tap enables next, even a tap on the app that is already selected.
        if (!secondPageFinishButton.isEnabled()) {
            secondPageFinishButton.setEnabled(true);
        }

        // A tap on the current selection does nothing more.
        if (i != quickAppAdapter.getSelectedPosition()) {
            AppInfo2 appInfo2 = (AppInfo2) appList.get(i);
            if (appInfo2 != null) {
                quickAppAdapter.setSelectedPackage(appInfo2.packageName);
                view.findViewById(R.id.tv_app_name_quick_start).setVisibility(View.GONE);
                view.findViewById(R.id.im_quick_start_slect_icon).setVisibility(View.VISIBLE);
                // The previous cell is found with getChildAt at the stored position and switched
                // back to showing its name instead of the check mark.
                int lastSelectedPosition = quickAppAdapter.getSelectedPosition();
                if (lastSelectedPosition >= 0) {
                    View lastSelectedView = otherAppGridView.getChildAt(
                            lastSelectedPosition);
                    if (lastSelectedView != null) {
                        lastSelectedView.findViewById(R.id.tv_app_name_quick_start).setVisibility(View.VISIBLE);
                        lastSelectedView.findViewById(R.id.im_quick_start_slect_icon).setVisibility(View.GONE);
                    }
                }

                quickAppAdapter.setSelectedPosition(i);
                // A non-null cached icon sends the big icon through ImageLoader.
                loadAppIcon(quickAppView, appInfo2.packageName, appInfo2.icon);
                // The quick-app animation is started only when not already running, and the pulse
                // on the icon is then stopped.
                if (rotateAnimator == null || !rotateAnimator.isRunning()) {
                    playQuickAppAnimation();
                    cancelScaleAnimation();
                }
                setSuccessText(appInfo2.label, appInfo2.packageName);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Access is read on every resume, since the user may just have returned from the
        // notification settings opened by the button.
        notificationListenerEnabled = DeviceUtils.isNotificationListenerEnabled(this);
        BaseActivity.startingInternalActivity = false;
        FloatWindowHelper.getInstance(this).removeNotificationGuide();

        // On step 2 the subtitle follows the current access state.
        if (currentPage == 2) {
            if (notificationListenerEnabled) {
                secondTitleText.setVisibility(View.VISIBLE);
            } else {
                secondTitleText.setVisibility(View.INVISIBLE);
            }
        }

        // openNotificationLayout exists only with intercept support, so older devices skip the
        // notification refresh.
        if (openNotificationLayout != null) {
            updateNotificationUi(false);
        }
    }

}
