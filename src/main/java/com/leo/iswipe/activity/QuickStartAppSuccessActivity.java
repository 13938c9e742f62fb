/*
 * Confirms the quick-start app choice and plays a short animation. onCreate shows the icon and
 * label of the package stored as the quick-start app, marks quick start as set, and refreshes the
 * floating window. Each onResume sets resumed and runs startAnimations, which builds its two
 * animators once and replays them. onStop re-lays out the floating overlay, and onDestroy cancels
 * both animators.
 */
package com.leo.iswipe.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.animator.PropertyValuesHolder;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;

public class QuickStartAppSuccessActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout successButton;

    private RelativeLayout translationLayout;

    ImageView blueCircle;
    ImageView whiteBg;
    ImageView whiteBgBig;
    ImageView blueBg;
    ImageView appIcon;

    RelativeLayout dotsLayout;

    PropertyAnimator translationAnimator;

    PropertyAnimator scaleAnimator;

    /**
     * Must be true before startAnimations will run; onResume sets it and onDestroy clears it.
     */
    boolean resumed;
    /**
     * Set on onStop and cleared in onCreate; no method shown here reads it.
     */
    boolean stopped;


    // run animation
    final void startAnimations() {
        // Guards against running before onResume has set the flag.
        if (!resumed)
            return;

        // move container
        if (null == translationAnimator) {
            // Slides the container right from 0 to 110 dp, converted to pixels for the device
            // density, over 1200 ms.
            translationAnimator = PropertyAnimator.ofFloat(translationLayout,
                    "translationX", new float[] {
                    0f, DensityUtils.dpToPx(this, 110f)
            });
            translationAnimator.setDuration(1200);

            translationAnimator.addListener(new QuickStartAppSuccessAnimListener(this));
        }

        translationAnimator.start();

        // scale
        if (null == scaleAnimator) {
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[] {
                    1f, 1.2f
            });

            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", new float[] {
                    1f, 1.2f
            });

            // Grows the blue background to 120% over 600 ms after a 700 ms delay, so it ends at
            // 1300 ms, 100 ms after the slide ends.
            scaleAnimator = PropertyAnimator.ofPropertyValuesHolder(blueBg, new PropertyValuesHolder[] {
                    scaleX, scaleY
            });

            scaleAnimator.setDuration(600);
            scaleAnimator.setStartDelay(700);
            scaleAnimator.addListener(new QuickStartAppSuccessFadeListener(this));
        }
        scaleAnimator.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setquikopen_succes);

        stopped = false;

        FloatWindowHelper.getInstance(this).refreshState();

        successButton = (RelativeLayout) findViewById(R.id.quick_set_start_app_suc_id);

        // animation
        translationLayout = (RelativeLayout) findViewById(R.id.rl_translation);
        blueCircle = (ImageView) findViewById(R.id.blue_circle);
        dotsLayout = (RelativeLayout) findViewById(R.id.rl_dots);
        appIcon = (ImageView) findViewById(R.id.quick_app);
        blueBg = (ImageView) findViewById(R.id.quick_app_bluebg);
        whiteBgBig = (ImageView) findViewById(R.id.quick_app_whitebg_big);
        whiteBg = (ImageView) findViewById(R.id.quick_app_whitebg);

        Drawable icon = AppUtils.getAppIcon(AppPreferences.getInstance(this).getQuickStartAppPkg(), this);
        // If the stored package has no icon, the view keeps its layout background.
        if (null != icon) {
            GuideHelper.setViewBackground(appIcon, icon);
        }

        TextView setSuccText = (TextView) findViewById(R.id.quick_app_set_success);
        Resources res = getApplicationContext().getResources();
        CharSequence appName = AppUtils.getAppLabel(AppPreferences.getInstance(this).getQuickStartAppPkg(), this);
        setSuccText.setText(res.getString(R.string.whitedot_quikopen_success_text, appName));

        successButton.setOnClickListener(this);

        // Marked here and again on the button tap, so quick start counts as set even if the user
        // leaves without tapping.
        AppPreferences.getInstance(this).markQuickStartSetSuccess();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_set_start_app_suc_id:
                AppPreferences.getInstance(this).markQuickStartSetSuccess();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Set before startAnimations, which returns early while this is false.
        resumed = true;
        startAnimations();
        // QuickStartAppSuccessResetTask is posted to the icon view 300 ms after the animations
        // start.
        appIcon.postDelayed(new QuickStartAppSuccessResetTask(this), 300);
        super.onResume();

    }

    @Override
    protected void onStop() {
        Logger.logInfo("XXXX", "88888888888888");
        stopped = true;
        // The floating overlay is re-laid out each time this screen stops.
        FloatWindowHelper.getInstance(this).reLayoutOverlay();
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        resumed = false;
        // Either animator may still be null if the activity was destroyed before its first resume.
        if (null != translationAnimator) {
            translationAnimator.cancel();
        }
        if (null != scaleAnimator) {
            scaleAnimator.cancel();
        }
        super.onDestroy();
    }
}
