/*
 * Concrete panel for the centre positions: it reads its position from a styled attribute, inflates
 * the matching layout, wires the three buttons and builds staggered show and hide sets for
 * LEFT_CENTER and RIGHT_CENTER. The show set grows each button from scale 0 while shifting it by
 * the dimension offsets, flashlight first and sound last, 100 ms apart; the hide set reverses both
 * the motion and the stagger. Clicks go through onClick, gated by btnCanClick, and the first touch
 * after arming starts the hide through onTouch.
 */
package com.leo.iswipe.view.keyscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.StyleableAttrs;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.sdk.Analytics;

import java.util.HashMap;

public class MiddleLockScreenAnimation extends LockScreenAnimation
        implements View.OnClickListener, View.OnTouchListener
{
    /**
     * This constructor skips init, so mPos keeps the default LEFT_CENTER position.
     */
    public MiddleLockScreenAnimation(Context context)
    {
        super(context);
    }

    public MiddleLockScreenAnimation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MiddleLockScreenAnimation(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public MiddleLockScreenAnimation(Context context, AttributeSet attrs, int defStyle1, int defStyle2)
    {
        super(context, attrs, defStyle1, defStyle2);
        init(context, attrs, defStyle1);
    }

    /**
     * Reads attribute 0 of StyleableAttrs.swipeAttrsK as a position string, falls back to "r_c"
     * when it is absent or empty, and converts it with KeyPosition.fromValue; the TypedArray is
     * recycled after use.
     */
    private void init(Context context, AttributeSet attrs, int defStyle)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.swipeAttrsK, defStyle, 0);

        String str = typedArray.getString(0);
        if (TextUtils.isEmpty(str))
        {
            str = "r_c";
        }

        mPos = KeyPosition.fromValue(str);

        typedArray.recycle();
    }

    /**
     * Replaces mSet with a new set and fills it only for LEFT_CENTER and RIGHT_CENTER; for any
     * other position it stays a set with nothing added. Each button shrinks to scale 0 while
     * moving back by the offsets the show set applied, starting from its current translation.
     */
    public void getAnimationHideSet()
    {
        mSet = null;
        mSet = new AnimatorSet();
        HashMap hashMap;

        switch (mPos)
        {
            case LEFT_CENTER:
            {
                // One map is reused for all three buttons: getObjectAnimator reads it at once, and
                // each later group of puts overwrites the same four keys, so no entry carries over
                // from one button to the next.
                hashMap = new HashMap();
                // Flashlight
                hashMap.put("translationX", new float[] { mFlashlightView.getTranslationX(), mFlashlightView.getTranslationX() - getDimen(R.dimen.lockscreen_layout_middle_w) });
                hashMap.put("translationY", new float[] { mFlashlightView.getTranslationY(), mFlashlightView.getTranslationY() + getDimen(R.dimen.lockscreen_layout_middle_h) });
                hashMap.put("scaleX", new float[] { 1.0F, 0.0F });
                hashMap.put("scaleY", new float[] { 1.0F, 0.0F });
                AnimatorSet flashlightAnimatorSet = getObjectAnimator(mFlashlightView, hashMap);
                // The hide stagger runs sound at 0 ms, camera at 100 ms and flashlight at 200 ms,
                // so with the 200 ms duration the last button finishes at 400 ms.
                flashlightAnimatorSet.setStartDelay(200L);
                //Camera
                hashMap.put("translationX", new float[] { mCameraView.getTranslationX(), mCameraView.getTranslationX() - getDimen(R.dimen.lockscreen_layout_w) });
                hashMap.put("translationY", new float[] { mCameraView.getTranslationY(), mCameraView.getTranslationY() });
                hashMap.put("scaleX", new float[] { 1.0F, 0.0F });
                hashMap.put("scaleY", new float[] { 1.0F, 0.0F });
                AnimatorSet cameraAnimatorSet = getObjectAnimator(mCameraView, hashMap);
                // The camera moves only horizontally, by lockscreen_layout_w, while the other two
                // also move vertically.
                cameraAnimatorSet.setStartDelay(100L);
                // Sound
                hashMap.put("translationX", new float[] { mSoundView.getTranslationX(), mSoundView.getTranslationX() - getDimen(R.dimen.lockscreen_layout_middle_w) });
                hashMap.put("translationY", new float[] { mSoundView.getTranslationY(), mSoundView.getTranslationY() - getDimen(R.dimen.lockscreen_layout_middle_h) });
                hashMap.put("scaleX", new float[] { 1.0F, 0.0F });
                hashMap.put("scaleY", new float[] { 1.0F, 0.0F });
                AnimatorSet soundAnimatorSet = getObjectAnimator(mSoundView, hashMap);
                soundAnimatorSet.setStartDelay(0L);

                // The three subsets run together; their start delays alone produce the stagger.
                mSet.playTogether(soundAnimatorSet, cameraAnimatorSet, flashlightAnimatorSet);
                break;
            }
            case RIGHT_CENTER:
            {
                // Mirror of LEFT_CENTER: every horizontal offset has the opposite sign, and the
                // vertical offsets are the same.
                hashMap = new HashMap();
                // Flashlight
                hashMap.put("translationX", new float[] { mFlashlightView.getTranslationX(), mFlashlightView.getTranslationX() + getDimen(R.dimen.lockscreen_layout_middle_w) });
                hashMap.put("translationY", new float[] { mFlashlightView.getTranslationY(), mFlashlightView.getTranslationY() + getDimen(R.dimen.lockscreen_layout_middle_h) });
                hashMap.put("scaleX", new float[] { 1.0F, 0.0F });
                hashMap.put("scaleY", new float[] { 1.0F, 0.0F });
                AnimatorSet flashlightAnimatorSet = getObjectAnimator(mFlashlightView, hashMap);
                flashlightAnimatorSet.setStartDelay(200L);
                // Camera
                hashMap.put("translationX", new float[] { mCameraView.getTranslationX(), mCameraView.getTranslationX() + getDimen(R.dimen.lockscreen_layout_w) });
                hashMap.put("translationY", new float[] { mCameraView.getTranslationY(), mCameraView.getTranslationY() });
                hashMap.put("scaleX", new float[] { 1.0F, 0.0F });
                hashMap.put("scaleY", new float[] { 1.0F, 0.0F });
                AnimatorSet cameraAnimatorSet = getObjectAnimator(mCameraView, hashMap);
                cameraAnimatorSet.setStartDelay(100L);
                // Sound
                hashMap.put("translationX", new float[] { mSoundView.getTranslationX(), mSoundView.getTranslationX() + getDimen(R.dimen.lockscreen_layout_middle_w) });
                hashMap.put("translationY", new float[] { mSoundView.getTranslationY(), mSoundView.getTranslationY() - getDimen(R.dimen.lockscreen_layout_middle_h) });
                hashMap.put("scaleX", new float[] { 1.0F, 0.0F });
                hashMap.put("scaleY", new float[] { 1.0F, 0.0F });
                AnimatorSet soundAnimatorSet = getObjectAnimator(mSoundView, hashMap);
                soundAnimatorSet.setStartDelay(0L);

                mSet.playTogether(soundAnimatorSet, cameraAnimatorSet, flashlightAnimatorSet);
                break;
            }
        }
    }

    /**
     * Builds the show set; onAttachedToWindow calls it before startAnimation. Buttons grow from
     * scale 0 to 1 and move from their current translation by the dimension offsets, so a hide
     * built from the end position moves them back.
     */
    public void getAnimationShowSet()
    {
        this.mSet = null;
        this.mSet = new AnimatorSet();
        HashMap hashMap;

        switch (mPos)
        {
            case LEFT_CENTER:
            {
                hashMap = new HashMap();
                // Flashlight
                hashMap.put("translationX", new float[] { mFlashlightView.getTranslationX(), mFlashlightView.getTranslationX() + getDimen(R.dimen.lockscreen_layout_middle_w) });
                hashMap.put("translationY", new float[] { mFlashlightView.getTranslationY(), mFlashlightView.getTranslationY() - getDimen(R.dimen.lockscreen_layout_middle_h) });
                hashMap.put("scaleX", new float[] { 0.0F, 1.0F });
                hashMap.put("scaleY", new float[] { 0.0F, 1.0F });
                AnimatorSet flashlightAnimatorSet = getObjectAnimator(mFlashlightView, hashMap);
                // The show stagger is the reverse of hide: flashlight at 0 ms, camera at 100 ms,
                // sound at 200 ms.
                flashlightAnimatorSet.setStartDelay(0L);

                // Camera
                hashMap.put("translationX", new float[] { mCameraView.getTranslationX(), mCameraView.getTranslationX() + getDimen(R.dimen.lockscreen_layout_w) });
                // The camera moves only horizontally, by the lockscreen_layout_w offset.
                hashMap.put("translationY", new float[] { mCameraView.getTranslationY(), mCameraView.getTranslationY() });
                hashMap.put("scaleX", new float[] { 0.0F, 1.0F });
                hashMap.put("scaleY", new float[] { 0.0F, 1.0F });
                AnimatorSet cameraAnimatorSet = getObjectAnimator(mCameraView, hashMap);
                cameraAnimatorSet.setStartDelay(100L);

                // Sound
                hashMap.put("translationX", new float[] { mSoundView.getTranslationX(), mFlashlightView.getTranslationX() + getDimen(R.dimen.lockscreen_layout_middle_w) });
                hashMap.put("translationY", new float[] { mSoundView.getTranslationY(), mSoundView.getTranslationY() + getDimen(R.dimen.lockscreen_layout_middle_h) });
                hashMap.put("scaleX", new float[] { 0.0F, 1.0F });
                hashMap.put("scaleY", new float[] { 0.0F, 1.0F });
                AnimatorSet soundAnimatorSet = getObjectAnimator(mSoundView, hashMap);
                soundAnimatorSet.setStartDelay(200L);

                mSet.playTogether(flashlightAnimatorSet, cameraAnimatorSet, soundAnimatorSet);
                break;
            }
            case RIGHT_CENTER:
            {
                // Mirror of LEFT_CENTER with the horizontal offsets reversed in sign.
                hashMap = new HashMap();
                // Flashlight
                hashMap.put("translationX", new float[] { mFlashlightView.getTranslationX(), mFlashlightView.getTranslationX() - getDimen(R.dimen.lockscreen_layout_middle_w) });
                hashMap.put("translationY", new float[] { mFlashlightView.getTranslationY(), mFlashlightView.getTranslationY() - getDimen(R.dimen.lockscreen_layout_middle_h) });
                hashMap.put("scaleX", new float[] { 0.0F, 1.0F });
                hashMap.put("scaleY", new float[] { 0.0F, 1.0F });
                AnimatorSet flashlightAnimatorSet = getObjectAnimator(mFlashlightView, hashMap);
                flashlightAnimatorSet.setStartDelay(0L);

                // Camera
                hashMap.put("translationX", new float[] { mCameraView.getTranslationX(), mCameraView.getTranslationX() - getDimen(R.dimen.lockscreen_layout_w) });
                hashMap.put("translationY", new float[] { mCameraView.getTranslationY(), mCameraView.getTranslationY() });
                hashMap.put("scaleX", new float[] { 0.0F, 1.0F });
                hashMap.put("scaleY", new float[] { 0.0F, 1.0F });
                AnimatorSet cameraAnimatorSet = getObjectAnimator(mCameraView, hashMap);
                cameraAnimatorSet.setStartDelay(100L);

                // Sound
                hashMap.put("translationX", new float[] { mSoundView.getTranslationX(), mFlashlightView.getTranslationX() - getDimen(R.dimen.lockscreen_layout_middle_w) });
                hashMap.put("translationY", new float[] { mSoundView.getTranslationY(), mSoundView.getTranslationY() + getDimen(R.dimen.lockscreen_layout_middle_h) });
                hashMap.put("scaleX", new float[] { 0.0F, 1.0F });
                hashMap.put("scaleY", new float[] { 0.0F, 1.0F });
                AnimatorSet soundAnimatorSet = getObjectAnimator(mSoundView, hashMap);
                soundAnimatorSet.setStartDelay(200L);

                mSet.playTogether(flashlightAnimatorSet, cameraAnimatorSet, soundAnimatorSet);
                break;
            }
        }
    }

    /**
     * A null view or a cleared btnCanClick ignores the click entirely, without calling LockClick;
     * otherwise the matching button is handled and LockClick blocks further clicks for 500 ms,
     * whatever the id.
     */
    public void onClick(View view)
    {
        if ((view != null) && (btnCanClick))
        {
            switch (view.getId())
            {
                case R.id.lockscreen_v1:
                    Analytics.logEvent(getContext(), "lockscreen_tools", "lockscreen_tools_flashlight");
                    AsyncExecutor.execute(new FlashlightToggleTask(this));
                    break;
                case R.id.lockscreen_v2:
                    Analytics.logEvent(getContext(), "lockscreen_tools", "lockscreen_tools_camera");
                    // A camera press hides the panel first, disarms the touch-to-hide path so
                    // onTouch cannot start the hide again, schedules ScreenRefreshTask after 500
                    // ms, then runs the shared openCamera logic.
                    getAnimationHideSet();
                    if (mSet != null)
                    {
                        mSet.start();
                    }
                    this.canClick = false;
                    AsyncExecutor.executeDelayed(new ScreenRefreshTask(this), 500);
                    super.openCamera();
                    break;
                case R.id.lockscreen_v3:
                    Analytics.logEvent(getContext(), "lockscreen_tools", "lockscreen_tools_sound");
                    // operSound returns the ringer mode after cycling, and the icon follows it: 2
                    // gives the bell, 1 vibrate, 0 mute, and any other value leaves the icon as it
                    // was.
                    switch (operSound())
                    {
                        case 2:
                            mSoundView.setImageResource(R.drawable.lock_bell);
                            break;
                        case 1:
                            mSoundView.setImageResource(R.drawable.lock_vibration_ok);
                            break;
                        case 0:
                            mSoundView.setImageResource(R.drawable.lock_mute);
                            break;
                    }
                    break;
            }
            LockClick();
        }
    }

    /**
     * Inflates the position-specific layout into this view, so mPos must be set before inflation
     * finishes; init runs in the constructor, which is earlier. It then binds the three buttons by
     * id, routes touches on the root to onTouch and clicks to onClick, and sets the starting icons
     * from the current device state.
     */
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        View layoutRoot = LayoutInflater.from(getContext()).inflate(getLayoutRes(), this);
        mFlashlightView = ((ImageView)layoutRoot.findViewById(R.id.lockscreen_v1));
        mCameraView = ((ImageView)layoutRoot.findViewById(R.id.lockscreen_v2));
        mSoundView = ((ImageView)layoutRoot.findViewById(R.id.lockscreen_v3));
        layoutRoot.setOnTouchListener(this);
        mFlashlightView.setOnClickListener(this);
        mCameraView.setOnClickListener(this);
        mSoundView.setOnClickListener(this);
        // The flashlight icon shows its lit version when QuickSwitchManager reports the torch on.
        boolean isFlashlightOn = getV1Bg();
        if (mFlashlightView != null)
        {
            if (isFlashlightOn)
            {
                mFlashlightView.setImageResource(R.drawable.lock_flashlight_ok);
            }
            else
            {
                mFlashlightView.setImageResource(R.drawable.lock_flashlight);
            }
        }
        // The sound icon reflects the ringer mode at inflation; onClick keeps it updated
        // afterwards.
        mSoundView.setImageResource(getV3Bg());
    }

    /**
     * Once armed, the first touch event of any kind disarms canClick. Only an ACTION_DOWN also
     * plays the hide, so the hide runs at most once per arming. Returning false leaves the event
     * to normal handling.
     */
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        if (canClick)
        {
            if ((view != null) && (motionEvent.getAction() == MotionEvent.ACTION_DOWN))
            {
                getAnimationHideSet();
                if (mSet != null)
                {
                    mSet.start();
                }
            }
            this.canClick = false;
        }
        return false;
    }

    /**
     * Only stores the anchor point in mX and mY.
     */
    public void setAnchorLocation(int x, int y)
    {
        mX = x;
        mY = y;
    }

    /**
     * Starts whatever mSet currently holds, so the show or hide set must be built first.
     */
    public void startAnimation()
    {
        mSet.start();
    }
}
