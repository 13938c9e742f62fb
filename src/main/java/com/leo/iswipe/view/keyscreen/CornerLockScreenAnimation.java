/*
 * Shows three lock-screen tool buttons (flashlight, camera and sound, found by the ids
 * lockscreen_v1, v2 and v3) and fans them out from, or folds them back into, the corner held in
 * the inherited mPos, which init reads from a styled attribute. getAnimationShowSet and
 * getAnimationHideSet each replace the shared mSet with a fresh set built for mPos without
 * starting it. startAnimation, onClick and onTouch then start whatever mSet holds, so a set must
 * be built before it is started. onFinishInflate makes this object the click listener of the three
 * buttons and the touch listener of the whole view, and sets their first icons. A click passes the
 * btnCanClick guard, runs that button's action and then LockClick, while the first touch event
 * clears canClick and, on a press, folds the buttons away.
 */
package com.leo.iswipe.view.keyscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.StyleableAttrs;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.sdk.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Each button animates through a map from property name to a two-value float array, start then
 * end, which getObjectAnimator turns into one AnimatorSet per view. Scale runs 0 to 1 in every
 * show case and 1 to 0 in every hide case.
 */
public class CornerLockScreenAnimation extends LockScreenAnimation implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * Reads no attributes, so mPos keeps whatever value LockScreenAnimation leaves in it.
     */
    public CornerLockScreenAnimation(Context context) {
        super(context);
    }

    /**
     * XML inflation uses this two-argument form, and init runs after the superclass constructor so
     * that its attribute read fills mPos.
     */
    public CornerLockScreenAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs,0);
    }

    public CornerLockScreenAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs,defStyleAttr);
    }

    /**
     * defStyleRes goes only to the superclass, and init still reads attributes with a default
     * style resource of 0.
     */
    public CornerLockScreenAnimation(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Index 0 below is the first attribute of StyleableAttrs.swipeAttrsK. The
        // defStyleAttr passed in is used for styling, and no default style resource is given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.swipeAttrsK,
                defStyleAttr, 0);
        String pos = typedArray.getString(0);
        // A missing or empty attribute falls back to the string r_c before KeyPosition.fromValue
        // maps it, so mPos is set from a string even when the layout gives none.
        mPos = KeyPosition.fromValue(TextUtils.isEmpty(pos) ? "r_c" : pos);
        // recycle hands the TypedArray back to the framework for reuse, so it must come after the
        // last read and the array must not be used after it.
        typedArray.recycle();

    }

    /**
     * Builds the reveal animation for mPos into mSet, replacing any earlier set. In every corner
     * one button moves along a single axis by lockscreen_layout_w or _h, the camera moves along
     * both axes by the middle_w and middle_h pair, and the third button moves along the other
     * axis.
     */
    @Override
    public void getAnimationShowSet() {
        mSet = null;
        mSet = new AnimatorSet();
        // Only the four listed positions build animators. Any other mPos leaves mSet as a fresh AnimatorSet
        // with nothing added.
        switch (mPos) {
            // Unlike the other three corners, the start values here are 0 rather than the views'
            // positions. The flashlight moves right by lockscreen_layout_w, the camera right and
            // down by the middle pair, and the sound button down by lockscreen_layout_h.
            case LEFT_TOP: {
                Map<String, float[]> flashlightMap = new HashMap<>();
                flashlightMap.put("translationX",
                        new float[]{0, getDimen(R.dimen.lockscreen_layout_w)});
                flashlightMap.put("translationY", new float[]{0, 0});
                flashlightMap.put("scaleX", new float[]{0, 1});
                flashlightMap.put("scaleY", new float[]{0, 1});
                AnimatorSet flashlightAnimator = getObjectAnimator(mFlashlightView, flashlightMap);
                // The values passed to setStartDelay() rise 0, 100, 200 from flashlight to sound. The same
                // pattern repeats in every show case.
                flashlightAnimator.setStartDelay(0);

                Map<String, float[]> cameraMap = new HashMap<>();
                cameraMap.put("translationX",
                        new float[]{0, getDimen(R.dimen.lockscreen_layout_middle_w)});
                cameraMap.put("translationY",
                        new float[]{0, getDimen(R.dimen.lockscreen_layout_middle_h)});
                cameraMap.put("scaleX", new float[]{0, 1});
                cameraMap.put("scaleY", new float[]{0, 1});
                AnimatorSet cameraAnimator = getObjectAnimator(mCameraView, cameraMap);
                cameraAnimator.setStartDelay(100);

                Map<String, float[]> soundMap = new HashMap<>();
                soundMap.put("translationX", new float[]{0, 0});
                soundMap.put("translationY",
                        new float[]{0, getDimen(R.dimen.lockscreen_layout_h)});
                soundMap.put("scaleX", new float[]{0, 1});
                soundMap.put("scaleY", new float[]{0, 1});
                AnimatorSet soundAnimator = getObjectAnimator(mSoundView, soundMap);
                soundAnimator.setStartDelay(200);

                mSet.playTogether(flashlightAnimator, cameraAnimator, soundAnimator);
                break;
            }
            // Start values are getX() and getY(), the laid-out positions including any current
            // translation, used here as translation values. With getY() at 400 and
            // lockscreen_layout_h resolving to 150, the flashlight's translationY runs from 400 to
            // 250, which moves it up. The camera moves right and up and the sound button moves
            // right.
            case LEFT_BOTTOM:
                Map<String, float[]> animatorMap = new HashMap<>();
                animatorMap.put("translationX",
                        new float[]{mFlashlightView.getX(), mFlashlightView.getX()});
                animatorMap.put("translationY",
                        new float[]{mFlashlightView.getY(),
                                mFlashlightView.getY() - getDimen(R.dimen.lockscreen_layout_h)});
                animatorMap.put("scaleX", new float[]{0, 1});
                animatorMap.put("scaleY", new float[]{0, 1});
                AnimatorSet animatorFlashlight = getObjectAnimator(mFlashlightView, animatorMap);
                animatorFlashlight.setStartDelay(0);

                Map<String, float[]> animatorMap2 = new HashMap<>();
                animatorMap2.put("translationX", new float[]{mCameraView.getX(),
                        mCameraView.getX() + getDimen(R.dimen.lockscreen_layout_middle_w)});
                animatorMap2.put("translationY",
                        new float[]{mCameraView.getY(),
                                mCameraView.getY() - getDimen(
                                        R.dimen.lockscreen_layout_middle_h)});
                animatorMap2.put("scaleX", new float[]{0, 1});
                animatorMap2.put("scaleY", new float[]{0, 1});
                AnimatorSet animatorCamera = getObjectAnimator(mCameraView, animatorMap2);
                animatorCamera.setStartDelay(100);


                Map<String, float[]> animatorMap3 = new HashMap<>();
                animatorMap3.put("translationX", new float[]{mSoundView.getX(),
                        mSoundView.getX() + getDimen(R.dimen.lockscreen_layout_w)});
                animatorMap3.put("translationY",
                        new float[]{mSoundView.getY(),
                                mSoundView.getY()});
                animatorMap3.put("scaleX", new float[]{0, 1});
                animatorMap3.put("scaleY", new float[]{0, 1});
                AnimatorSet animatorSound = getObjectAnimator(mSoundView, animatorMap3);
                animatorSound.setStartDelay(200);

                mSet.playTogether(animatorFlashlight, animatorCamera, animatorSound);
                break;
            // Mirrors LEFT_TOP along X, starting from getX() and getY(). The flashlight moves left
            // by lockscreen_layout_w, the camera left and down by the middle pair, and the sound
            // button down by lockscreen_layout_h.
            case RIGHT_TOP: {
                Map<String, float[]> flashlightMap = new HashMap<>();
                flashlightMap.put("translationX",
                        new float[]{mFlashlightView.getX(),
                                mFlashlightView.getX() - getDimen(R.dimen.lockscreen_layout_w)});
                flashlightMap.put("translationY", new float[]{mFlashlightView.getY(), mFlashlightView.getY()});
                flashlightMap.put("scaleX", new float[]{0, 1});
                flashlightMap.put("scaleY", new float[]{0, 1});
                AnimatorSet flashlightAnimator = getObjectAnimator(mFlashlightView, flashlightMap);
                flashlightAnimator.setStartDelay(0);

                Map<String, float[]> cameraMap = new HashMap<>();
                cameraMap.put("translationX",
                        new float[]{mCameraView.getX(),
                                mCameraView.getX() - getDimen(R.dimen.lockscreen_layout_middle_w)});
                cameraMap.put("translationY",
                        new float[]{mCameraView.getY(),
                                mCameraView.getY() + getDimen(R.dimen.lockscreen_layout_middle_h)});
                cameraMap.put("scaleX", new float[]{0, 1});
                cameraMap.put("scaleY", new float[]{0, 1});
                AnimatorSet cameraAnimator = getObjectAnimator(mCameraView, cameraMap);
                cameraAnimator.setStartDelay(100);

                Map<String, float[]> soundMap = new HashMap<>();
                soundMap.put("translationX", new float[]{mSoundView.getX(), mSoundView.getX()});
                soundMap.put("translationY",
                        new float[]{mSoundView.getY(),
                                mSoundView.getY() + getDimen(R.dimen.lockscreen_layout_h)});
                soundMap.put("scaleX", new float[]{0, 1});
                soundMap.put("scaleY", new float[]{0, 1});
                AnimatorSet soundAnimator = getObjectAnimator(mSoundView, soundMap);
                soundAnimator.setStartDelay(200);

                mSet.playTogether(flashlightAnimator, cameraAnimator, soundAnimator);
                break;
            }
            // The flashlight moves up by lockscreen_layout_h, the camera left and up by the middle
            // pair, and the sound button left by lockscreen_layout_w, each from its getX() or
            // getY() value.
            case RIGHT_BOTTOM:
                Map<String, float[]> animatorMap4 = new HashMap<>();
                animatorMap4.put("translationX",
                        new float[]{mFlashlightView.getX(), mFlashlightView.getX()});
                animatorMap4.put("translationY",
                        new float[]{mFlashlightView.getY(),
                                mFlashlightView.getY() - getDimen(R.dimen.lockscreen_layout_h)});
                animatorMap4.put("scaleX", new float[]{0, 1});
                animatorMap4.put("scaleY", new float[]{0, 1});
                AnimatorSet animatorFlashlight1 = getObjectAnimator(mFlashlightView, animatorMap4);
                animatorFlashlight1.setStartDelay(0);

                Map<String, float[]> animatorMap5 = new HashMap<>();
                animatorMap5.put("translationX",
                        new float[]{mCameraView.getX(),
                                mCameraView.getX() - getDimen(R.dimen.lockscreen_layout_middle_w)});
                animatorMap5.put("translationY",
                        new float[]{mCameraView.getY(),
                                mCameraView.getY() - getDimen(R.dimen.lockscreen_layout_middle_h)});
                animatorMap5.put("scaleX", new float[]{0, 1});
                animatorMap5.put("scaleY", new float[]{0, 1});
                AnimatorSet animatorCamera1 = getObjectAnimator(mCameraView, animatorMap5);
                animatorCamera1.setStartDelay(100);
                Map<String, float[]> animatorMap6 = new HashMap<>();
                animatorMap6.put("translationX",
                        new float[]{mSoundView.getX(),
                                mSoundView.getX() - getDimen(R.dimen.lockscreen_layout_w)});
                animatorMap6.put("translationY",
                        new float[]{mSoundView.getY(),
                                mSoundView.getY()});
                animatorMap6.put("scaleX", new float[]{0, 1});
                animatorMap6.put("scaleY", new float[]{0, 1});
                AnimatorSet animatorSound1 = getObjectAnimator(mSoundView, animatorMap6);
                animatorSound1.setStartDelay(200);
                mSet.playTogether(animatorFlashlight1, animatorCamera1, animatorSound1);
                break;
        }
    }

    /**
     * Builds the fold-away animation for mPos into mSet. Start values come from getTranslationX()
     * and getTranslationY() at call time, so the set starts from wherever the views are at that
     * moment, even partway through a show animation. In the two top corners every translation ends
     * at 0, and in the two bottom corners each view moves by the inverse of its show offset.
     */
    @Override
    public void getAnimationHideSet() {
        mSet = null;
        mSet = new AnimatorSet();
        switch (mPos) {
            // Ending every translation at 0 undoes the LEFT_TOP show set exactly, because that set
            // started from 0.
            case LEFT_TOP: {
                Map<String, float[]> flashlightMap = new HashMap<>();
                flashlightMap.put("translationX", new float[]{mFlashlightView.getTranslationX(), 0});
                flashlightMap.put("translationY", new float[]{mFlashlightView.getTranslationY(), 0});
                flashlightMap.put("scaleX", new float[]{1, 0});
                flashlightMap.put("scaleY", new float[]{1, 0});
                AnimatorSet flashlightAnimator = getObjectAnimator(mFlashlightView, flashlightMap);
                flashlightAnimator.setStartDelay(200);

                Map<String, float[]> cameraMap = new HashMap<>();
                cameraMap.put("translationX", new float[]{mCameraView.getTranslationX(), 0});
                cameraMap.put("translationY", new float[]{mCameraView.getTranslationY(), 0});
                cameraMap.put("scaleX", new float[]{1, 0});
                cameraMap.put("scaleY", new float[]{1, 0});
                AnimatorSet cameraAnimator = getObjectAnimator(mCameraView, cameraMap);
                cameraAnimator.setStartDelay(100);

                Map<String, float[]> soundMap = new HashMap<>();
                soundMap.put("translationX", new float[]{mSoundView.getTranslationX(), 0});
                soundMap.put("translationY", new float[]{mSoundView.getTranslationY(), 0});
                soundMap.put("scaleX", new float[]{1, 0});
                soundMap.put("scaleY", new float[]{1, 0});
                AnimatorSet soundAnimator = getObjectAnimator(mSoundView, soundMap);
                soundAnimator.setStartDelay(0);

                // The three are handed to mSet in reverse order (sound, camera, flashlight), and
                // the values passed to setStartDelay() are swapped against the show set: sound 0, flashlight
                // 200.
                mSet.playTogether(soundAnimator, cameraAnimator, flashlightAnimator);
                break;
            }
            // Offsets here are relative to the current translation rather than a return to 0. A
            // flashlight translationY of 250 with lockscreen_layout_h at 150 goes to 400, adding
            // back the 150 that the show set subtracted. The camera moves left and down by the
            // middle pair, and the sound button moves left by lockscreen_layout_w.
            case LEFT_BOTTOM:
                Map<String, float[]> animatorMap = new HashMap<>();
                animatorMap.put("translationX",
                        new float[]{mFlashlightView.getTranslationX(), mFlashlightView.getTranslationX()});
                animatorMap.put("translationY",
                        new float[]{mFlashlightView.getTranslationY(),
                                mFlashlightView.getTranslationY() + getDimen(R.dimen.lockscreen_layout_h)});
                animatorMap.put("scaleX", new float[]{1, 0});
                animatorMap.put("scaleY", new float[]{1, 0});
                AnimatorSet animatorFlashlight = getObjectAnimator(mFlashlightView, animatorMap);
                animatorFlashlight.setStartDelay(200);

                Map<String, float[]> animatorMap2 = new HashMap<>();
                animatorMap2.put("translationX", new float[]{mCameraView.getTranslationX(),
                        mCameraView.getTranslationX() - getDimen(R.dimen.lockscreen_layout_middle_w)});
                animatorMap2.put("translationY",
                        new float[]{mCameraView.getTranslationY(),
                                mCameraView.getTranslationY() + getDimen(
                                        R.dimen.lockscreen_layout_middle_h)});
                animatorMap2.put("scaleX", new float[]{1, 0});
                animatorMap2.put("scaleY", new float[]{1, 0});
                AnimatorSet animatorCamera = getObjectAnimator(mCameraView, animatorMap2);
                animatorCamera.setStartDelay(100);

                Map<String, float[]> animatorMap3 = new HashMap<>();
                animatorMap3.put("translationX", new float[]{mSoundView.getTranslationX(),
                        mSoundView.getTranslationX() - getDimen(R.dimen.lockscreen_layout_w)});
                animatorMap3.put("translationY",
                        new float[]{mSoundView.getTranslationY(), mSoundView.getTranslationY()});
                animatorMap3.put("scaleX", new float[]{1, 0});
                animatorMap3.put("scaleY", new float[]{1, 0});
                AnimatorSet animatorSound = getObjectAnimator(mSoundView, animatorMap3);
                animatorSound.setStartDelay(0);
                mSet.playTogether(animatorSound, animatorCamera, animatorFlashlight);
                break;
            // As in LEFT_TOP, every translation ends at 0, whatever getX()-based values the
            // RIGHT_TOP show set started from.
            case RIGHT_TOP:
                Map<String, float[]> animatorMap4 = new HashMap<>();
                animatorMap4.put("translationX", new float[]{mFlashlightView.getTranslationX(), 0});
                animatorMap4.put("translationY",
                        new float[]{mFlashlightView.getTranslationY(), 0});
                animatorMap4.put("scaleX", new float[]{1, 0});
                animatorMap4.put("scaleY", new float[]{1, 0});
                AnimatorSet animatorFlashlight1 = getObjectAnimator(mFlashlightView, animatorMap4);
                animatorFlashlight1.setStartDelay(200);

                Map<String, float[]> animatorMap5 = new HashMap<>();
                animatorMap5.put("translationX", new float[]{mCameraView.getTranslationX(), 0});
                animatorMap5.put("translationY",
                        new float[]{mCameraView.getTranslationY(), 0});
                animatorMap5.put("scaleX", new float[]{1, 0});
                animatorMap5.put("scaleY", new float[]{1, 0});
                AnimatorSet animatorCamera1 = getObjectAnimator(mCameraView, animatorMap5);
                animatorCamera1.setStartDelay(100);

                Map<String, float[]> animatorMap6 = new HashMap<>();
                animatorMap6.put("translationX", new float[]{mSoundView.getTranslationX(), 0});
                animatorMap6.put("translationY",
                        new float[]{mSoundView.getTranslationY(), 0});
                animatorMap6.put("scaleX", new float[]{1, 0});
                animatorMap6.put("scaleY", new float[]{1, 0});
                AnimatorSet animatorSound1 = getObjectAnimator(mSoundView, animatorMap6);
                animatorSound1.setStartDelay(0);
                mSet.playTogether(animatorSound1, animatorCamera1, animatorFlashlight1);
                break;
            // The flashlight view's Y offset here uses lockscreen_layout_h, matching the
            // RIGHT_BOTTOM show set.
            case RIGHT_BOTTOM:
                // Each view moves by the inverse of its RIGHT_BOTTOM show offset: the flashlight
                // down by lockscreen_layout_h, the camera right and down by the middle pair, and
                // the sound button right by lockscreen_layout_w.
                Map<String, float[]> animatorMap7 = new HashMap<>();
                animatorMap7.put("translationX",
                        new float[]{mFlashlightView.getTranslationX(), mFlashlightView.getTranslationX()});
                animatorMap7.put("translationY",
                        new float[]{mFlashlightView.getTranslationY(),
                                mFlashlightView.getTranslationY() + getDimen(R.dimen.lockscreen_layout_h)});
                animatorMap7.put("scaleX", new float[]{1, 0});
                animatorMap7.put("scaleY", new float[]{1, 0});
                AnimatorSet animatorFlashlight2 = getObjectAnimator(mFlashlightView, animatorMap7);
                animatorFlashlight2.setStartDelay(200);

                Map<String, float[]> animatorMap8 = new HashMap<>();
                animatorMap8.put("translationX",
                        new float[]{mCameraView.getTranslationX(),
                                mCameraView.getTranslationX() + getDimen(R.dimen.lockscreen_layout_middle_w)});
                animatorMap8.put("translationY",
                        new float[]{mCameraView.getTranslationY(),
                                mCameraView.getTranslationY() + getDimen(R.dimen.lockscreen_layout_middle_h)});
                animatorMap8.put("scaleX", new float[]{1, 0});
                animatorMap8.put("scaleY", new float[]{1, 0});
                AnimatorSet animatorCamera2 = getObjectAnimator(mCameraView, animatorMap8);
                animatorCamera2.setStartDelay(100);

                Map<String, float[]> animatorMap9 = new HashMap<>();
                animatorMap9.put("translationX",
                        new float[]{mSoundView.getTranslationX(),
                                mSoundView.getTranslationX() + getDimen(R.dimen.lockscreen_layout_w)});
                animatorMap9.put("translationY",
                        new float[]{mSoundView.getTranslationY(), mSoundView.getTranslationY()});
                animatorMap9.put("scaleX", new float[]{1, 0});
                animatorMap9.put("scaleY", new float[]{1, 0});
                AnimatorSet animatorSound2 = getObjectAnimator(mSoundView, animatorMap9);
                animatorSound2.setStartDelay(0);

                mSet.playTogether(animatorSound2, animatorCamera2, animatorFlashlight2);
                break;
        }
    }

    /**
     * Acts only when v is non-null and the inherited btnCanClick is true. canClick, used by
     * onTouch, is a separate flag. Each button logs a lockscreen_tools event before it acts.
     * LockClick runs after the switch for any view that passes the guard, including one whose id
     * matches no case.
     */
    @Override
    public void onClick(View v) {
        if (null != v && btnCanClick) {
            switch (v.getId()) {
                case R.id.lockscreen_v1:
                    Analytics.logEvent(getContext(), "lockscreen_tools", "lockscreen_tools_flashlight");
                    // Hands the toggle to AsyncExecutor as a ToggleFlashlightTask that holds a
                    // reference to this view.
                    AsyncExecutor.execute(new ToggleFlashlightTask(this));
                    break;
                case R.id.lockscreen_v2:
                    Analytics.logEvent(getContext(), "lockscreen_tools", "lockscreen_tools_camera");
                    // The camera button folds the buttons away first by building and starting the
                    // hide set. It then clears canClick so that a following touch cannot start a
                    // second hide, and schedules SettleTask after a delay of 500 before the
                    // superclass opens the camera.
                    getAnimationHideSet();
                    if (mSet != null) {
                        mSet.start();
                    }
                    canClick = false;
                    AsyncExecutor.executeDelayed(new SettleTask(this), 500);
                    super.openCamera();
                    break;
                case R.id.lockscreen_v3:
                    Analytics.logEvent(getContext(), "lockscreen_tools", "lockscreen_tools_sound");
                    // operSound() returns a ringer mode, and the sound button's icon is switched
                    // to match it. Any value other than the three AudioManager modes leaves the
                    // icon as it was.
                    switch (operSound()) {
                        case AudioManager.RINGER_MODE_SILENT:
                            mSoundView.setImageResource(R.drawable.lock_mute);
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            mSoundView.setImageResource(R.drawable.lock_vibration_ok);
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            mSoundView.setImageResource(R.drawable.lock_bell);
                            break;
                        default:
                            break;
                    }

                    break;
            }

            LockClick();

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // View.inflate with this as root attaches the layout under this view and returns this, so
        // the touch listener set below covers the whole widget.
        View view = View.inflate(getContext(), getLayoutRes(), this);
        // The casts require lockscreen_v1 to v3 to be ImageViews in getLayoutRes(). A missing id
        // yields null, and the setOnClickListener call on it below then throws.
        mFlashlightView = (ImageView) view.findViewById(R.id.lockscreen_v1);
        mCameraView = (ImageView) view.findViewById(R.id.lockscreen_v2);
        mSoundView = (ImageView) view.findViewById(R.id.lockscreen_v3);
        view.setOnTouchListener(this);
        mFlashlightView.setOnClickListener(this);
        mCameraView.setOnClickListener(this);
        mSoundView.setOnClickListener(this);
        // getV1Bg()'s boolean chooses lock_flashlight_ok when true and lock_flashlight otherwise.
        // getV3Bg() returns a drawable id that is applied as it stands.
        boolean flashIsOn = getV1Bg();
        if (mFlashlightView != null){
            if (flashIsOn) {
                mFlashlightView.setImageResource(R.drawable.lock_flashlight_ok);
            } else {
                mFlashlightView.setImageResource(R.drawable.lock_flashlight);
            }
        }

        mSoundView.setImageResource(getV3Bg());
    }

    /**
     * canClick is cleared by the first event that arrives while it is set, whatever that event's
     * action, but the hide set starts only if that event is ACTION_DOWN. Later events do nothing
     * until canClick is set again. Returning false leaves the event unconsumed, so the view's
     * normal touch handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (canClick){
            if (v != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    getAnimationHideSet();
                    if (mSet != null) {
                        mSet.start();
                    }
                }
            }
            canClick = false;
        }
        return false;
    }

    @Override
    public void setAnchorLocation(int x, int y) {
          // Stores the coordinates in the inherited mX and mY. The animation sets in this class do
          // not read them.
          mX = x;
          mY = y;
    }

    @Override
    public void startAnimation() {
        // Starts whichever set getAnimationShowSet or getAnimationHideSet built last. Unlike
        // onClick and onTouch, this does not check mSet for null, so one of those builders must
        // have run first unless the superclass has already filled mSet.
        mSet.start();
    }
}
