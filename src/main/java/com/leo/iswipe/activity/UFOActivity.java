/*
 * Ad screen driven by flags and a countdown. onCreate finds the views, gives the loading and UFO
 * views blinking drawables and requests an ad; window focus then starts the blinks and a single
 * UFOCountdownTimer. showTheme flies the UFO up and then shows the ad card if adLoaded, and
 * showNoData fades the UFO out. resetLoadingViews and resetCountdown put the screen back for
 * another try, and onDestroy cancels the timer and releases the ad.
 */
package com.leo.iswipe.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.leo.imageloader.ImageLoader;
import com.leo.imageloader.core.ImageSize;
import com.leo.iswipe.R;
import com.leo.iswipe.ad.AdManager;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.sdk.BaseActivity;

/**
 * Ad screen: a UFO searches for an ad for up to 10 s, then flies off and shows the ad card, or
 * shows the "no data / roll again" panel.
 */
public class UFOActivity extends BaseActivity {
    /**
     * adLoaded gates showAdCard; while timeUp is true, focus gains no longer show the UFO or start
     * the blinks; showTheme raises themeShown and resetLoadingViews lowers it.
     */
    boolean adLoaded;
    boolean timeUp;
    boolean themeShown;
    View adView;
    View adLayout;
    View adBgLayout;
    View themeView;
    View themeContent;
    AnimationDrawable loadingAnim;
    AnimationDrawable themeLoadingAnim;
    UFOCountdownTimer countdownTimer;
    AdManager adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ufo);
        adView = findViewById(R.id.ufo_ad_card);
        adLayout = findViewById(R.id.ufo_loading_layout);
        adBgLayout = findViewById(R.id.ufo_loading_bg);
        themeView = findViewById(R.id.iv_ufo);
        themeContent = findViewById(R.id.ufo_theme_content);
        loadingAnim = blink(Color.YELLOW);
        themeLoadingAnim = blink(Color.GREEN);
        ((ImageView) findViewById(R.id.iv_ufo_loading)).setImageDrawable(loadingAnim);
        ((ImageView) themeView).setImageDrawable(themeLoadingAnim);
        findViewById(R.id.rl_ufo_rootview).setOnClickListener(new UFOCloseClickListener(this));
        adHelper = AdManager.getInstance(this);
        loadAd();
    }

    /**
     * Two 300 ms frames, colour then transparent, give a 600 ms blink that repeats, since an
     * AnimationDrawable is not one-shot by default.
     */
    private static AnimationDrawable blink(int color) {
        AnimationDrawable anim = new AnimationDrawable();
        anim.addFrame(new ColorDrawable(color), 300);
        anim.addFrame(new ColorDrawable(Color.TRANSPARENT), 300);
        return anim;
    }

    final void loadAd() {
        adHelper.loadAd("<AD_UNIT_ID_1>", new UFOAdLoadListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Started here rather than in onCreate because an AnimationDrawable needs an attached
        // window to run; the null check keeps later focus gains from starting a second timer.
        if (hasFocus && !timeUp) {
            themeView.setVisibility(View.VISIBLE);
            loadingAnim.start();
            themeLoadingAnim.start();
            if (countdownTimer == null) {
                countdownTimer = new UFOCountdownTimer(this);
                countdownTimer.start();
            }
        }
    }

    /** The UFO drops and fades; the no-data panel follows. */
    final void showNoData() {
        PropertyAnimator drop = PropertyAnimator.ofFloat(themeView, "alpha", 1f, 0f);
        drop.setDuration(500);
        drop.addListener(new UFONoDataAnimListener(this));
        drop.start();
    }

    /** The UFO flies off the top; the ad card shows once it is gone. */
    final void showTheme() {
        themeShown = true;
        // Moves the view up by its bottom coordinate, so its bottom edge reaches the parent's top
        // (a bottom of 400 gives -400); this needs a finished layout, because getBottom is 0
        // before one.
        PropertyAnimator fly = PropertyAnimator.ofFloat(themeView, "translationY", 0f, -themeView.getBottom());
        fly.setDuration(500);
        fly.addListener(new UFOThemeAnimListener(this));
        fly.addListener(new UFOAnimEndListener(this));
        fly.start();
    }

    final void showAdCard() {
        if (adLoaded) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    final void loadImage(String url, ImageSize size, ImageView view) {
        ImageLoader.getInstance().loadImage(url, size, new UFOImageLoadCallback(this, view));
    }

    /** Before a new search: the loading views come back and the theme is not shown. */
    final void resetLoadingViews() {
        // Undoes both exit animations, the alpha from showNoData and the translation from
        // showTheme, so the UFO starts back in place.
        themeShown = false;
        themeView.setAlpha(1f);
        themeView.setTranslationY(0f);
        adView.setVisibility(View.INVISIBLE);
        adLayout.setVisibility(View.VISIBLE);
        adBgLayout.setVisibility(View.VISIBLE);
        themeContent.setVisibility(View.VISIBLE);
    }

    final void resetCountdown() {
        // Nulling the timer lets the next window focus create a fresh one.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        resetCountdown();
        // Same unit id as loadAd, so the ad requested there is the one released.
        adHelper.releaseAd("<AD_UNIT_ID_1>");
        super.onDestroy();
    }
}
