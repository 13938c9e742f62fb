/*
 * Base view for a panel of flashlight, camera and sound buttons: the shared actions live here,
 * while subclasses supply the layout views and the show and hide animator sets held in mSet.
 * onAttachedToWindow builds and plays the show set, then arms canClick 700 ms later. Button clicks
 * are gated by btnCanClick, which LockClick clears and ReenableButtonTask restores 500 ms later.
 * Delayed or background steps are handed to the small Runnable classes through AsyncExecutor.
 */
package com.leo.iswipe.view.keyscreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.manager.FlashlightManager;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.RomUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public abstract class LockScreenAnimation extends RelativeLayout
{
    /**
     * Position used until a subclass sets mPos, for example from a layout attribute.
     */
    private static final KeyPosition defLockScreenPos = KeyPosition.LEFT_CENTER;
    public static final int ANIMATION_DELAY_TIME = 100;
    public static final int ANIMATION_TIME = 200;
    protected ImageView mCameraView;
    protected KeyPosition mPos;

    /**
     * Armed 700 ms after attach by EnableClickTask; subclasses use it so the first touch starts
     * the hide animation only once.
     */
    public boolean canClick;
    /**
     * Current show or hide set; getAnimationShowSet and getAnimationHideSet replace it, and
     * startAnimation plays whatever it holds.
     */
    protected AnimatorSet mSet;
    /**
     * Gates button clicks; LockClick clears it and ReenableButtonTask sets it again 500 ms later.
     */
    public boolean btnCanClick;

    protected int mX, mY;
    protected ImageView mFlashlightView;
    protected ImageView mSoundView;

    public int mSreenWidth, mSreenHeight;

    /**
     * All four constructors set the same state: input not armed, buttons enabled, the default
     * position, an empty animator set and the two screen measures (width from the full screen
     * size, height from the short side).
     */
    public LockScreenAnimation(Context context)
    {
        super(context);
        this.canClick = false;
        this.btnCanClick = true;
        this.mPos = defLockScreenPos;
        this.mSet = new AnimatorSet();
        this.mSreenWidth = DeviceUtils.getScreenSize(getContext()).x;
        this.mSreenHeight = DeviceUtils.getShortSide(getContext());
    }

    public LockScreenAnimation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.canClick = false;
        this.btnCanClick = true;
        this.mPos = defLockScreenPos;
        this.mSet = new AnimatorSet();
        this.mSreenWidth = DeviceUtils.getScreenSize(getContext()).x;
        this.mSreenHeight = DeviceUtils.getShortSide(getContext());
    }

    public LockScreenAnimation(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.canClick = false;
        this.btnCanClick = true;
        this.mPos = defLockScreenPos;
        this.mSet = new AnimatorSet();
        this.mSreenWidth = DeviceUtils.getScreenSize(getContext()).x;
        this.mSreenHeight = DeviceUtils.getShortSide(getContext());
    }

    public LockScreenAnimation(Context context, AttributeSet attrs, int defStyle1, int defStyle2)
    {
        super(context, attrs, defStyle1, defStyle2);
        this.canClick = false;
        this.btnCanClick = true;
        this.mPos = defLockScreenPos;
        this.mSet = new AnimatorSet();
        this.mSreenWidth = DeviceUtils.getScreenSize(getContext()).x;
        this.mSreenHeight = DeviceUtils.getShortSide(getContext());
    }

    /**
     * Debounce for button presses: clears btnCanClick now and schedules its return through
     * unLockClick, so clicks in the next 500 ms are ignored.
     */
    protected void LockClick()
    {
        btnCanClick = false;
        unLockClick();
    }

    public abstract void getAnimationHideSet();

    public abstract void getAnimationShowSet();

    /**
     * Reads a dimension resource in pixels and passes it through DensityUtils.adjustForDensity; a
     * missing id is printed and treated as 0 before that adjustment.
     */
    protected float getDimen(int id)
    {
        float f = 0.0F;
        Resources resources = getContext().getResources();
        try
        {
            f = resources.getDimension(id);
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
        return DensityUtils.adjustForDensity(getContext(), f);
    }

    /**
     * Maps mPos to one of six layout resources; RIGHT_CENTER and any unlisted value use the
     * right-middle layout.
     */
    protected int getLayoutRes()
    {
        int layoutRes;

        switch (mPos)
        {
            case LEFT_TOP:
                layoutRes = R.layout.lock_screen_corner_left_top;
                break;
            case LEFT_CENTER:
                layoutRes = R.layout.lock_screen_corner_left_middle;
                break;
            case LEFT_BOTTOM:
                layoutRes = R.layout.lock_screen_corner_left_bottom;
                break;
            case RIGHT_TOP:
                layoutRes = R.layout.lock_screen_corner_right_top;
                break;
            case RIGHT_BOTTOM:
                layoutRes = R.layout.lock_screen_corner_right_bottom;
                break;
            case RIGHT_CENTER:
            default:
                layoutRes = R.layout.lock_screen_corner_right_middle;
        }

        return layoutRes;
    }

    /**
     * Builds one set, with a duration of 200 ms, that plays one float animator per map entry
     * together: the key names the property and the value's first two elements give start and end,
     * so {"scaleX": [0, 1]} grows the view from zero to full width. Keys must be Strings and
     * values float arrays of length two or more, or the casts and indexing throw; each animator
     * also gets a ShowViewListener for the view.
     */
    protected AnimatorSet getObjectAnimator(View view, Map propertyValues)
    {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList animatorList = new ArrayList();
        Iterator keyIterator = propertyValues.keySet().iterator();
        while (true) {
            if (!keyIterator.hasNext())
            {
                animatorSet.playTogether(animatorList);
                animatorSet.setDuration(200L);
                return animatorSet;
            }
            String keyString = (String)keyIterator.next();

            float[] arrayPoint = (float[])propertyValues.get(keyString);

            PropertyAnimator animator = PropertyAnimator.ofFloat(view, keyString, new float[]{arrayPoint[0], arrayPoint[1]});
            animatorList.add(animator);
            animator.addListener(new ShowViewListener(this, view));
        }
    }

    protected boolean getV1Bg()
    {
        return QuickSwitchManager.getInstance(getContext()).isFlashlightOn();
    }

    /**
     * Icon for the current ringer mode: vibrate, normal or silent; any other value gives -1.
     */
    protected int getV3Bg()
    {
        int soundIcon;

        int ringerMode = ((AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE)).getRingerMode();

        switch (ringerMode)
        {
            case AudioManager.RINGER_MODE_VIBRATE:
                soundIcon = R.drawable.lock_vibration_ok;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                soundIcon = R.drawable.lock_bell;
                break;
            case AudioManager.RINGER_MODE_SILENT:
                soundIcon = R.drawable.lock_mute;
                break;
            default:
                soundIcon = -1;
                break;
        }
        return soundIcon;
    }

    /**
     * Builds and plays the show set on attach, so the subclass's views must already exist; touches
     * that hide the panel are accepted only 700 ms later.
     */
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        getAnimationShowSet();
        startAnimation();
        AsyncExecutor.executeDelayed(new EnableClickTask(this), 700);
    }

    /**
     * On the listed device models, a lit torch is switched off (and the guide flag cleared) before
     * anything else, and the keyguard check and camera open are deferred 100 ms through
     * CheckKeyguardTask; on other devices the same check and open run inline. In both cases a
     * flashlight status change is posted 500 ms later.
     */
    public void openCamera()
    {
        if ((RomUtils.isNexus5()) || (RomUtils.isModel504Q()) || (RomUtils.isHtcM8()) || (RomUtils.isNexus6()))
        {
            FlashlightManager flashlightManager = FlashlightManager.getInstance();
            if (FlashlightManager.isTorchOn())
            {
                flashlightManager.stopTorch();
                FloatWindowHelper.getInstance(getContext()).setGuideFlag(false);
            }

            AsyncExecutor.runOnMainThreadDelayed(new CheckKeyguardTask(this), 100L);

            AsyncExecutor.runOnMainThreadDelayed(new FlashlightLogTask(this), 500L);
        }
        else
        {
            try
            {
                KeyguardManager keyguardManager = (KeyguardManager)getContext().getSystemService(Context.KEYGUARD_SERVICE);
                if ((keyguardManager != null) && (keyguardManager.isKeyguardLocked())) {
                    FloatWindowHelper.getInstance(getContext()).showLockToast();
                }
                QuickSwitchManager.getInstance(getContext().getApplicationContext()).openCamera();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            AsyncExecutor.runOnMainThreadDelayed(new FlashlightLogDelayTask(this), 500L);
        }
    }

    /**
     * Cycles the ringer mode normal (2) to silent (0) to vibrate (1) and back to normal, with a
     * 150 ms vibration on entering vibrate, then returns the mode the AudioManager reports
     * afterwards, which the caller uses to pick the icon. Any other mode is left unchanged.
     */
    public int operSound()
    {
        AudioManager audioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);

        int ringermode = audioManager.getRingerMode();

        if (ringermode == 2)
        {
            audioManager.setRingerMode(0);
        }
        else if (ringermode == 0)
        {
            audioManager.setRingerMode(1);
            vibrator.vibrate(150L);
        }
        else if (ringermode == 1)
        {
            audioManager.setRingerMode(2);
        }

        return audioManager.getRingerMode();
    }

    public abstract void setAnchorLocation(int px, int py);

    public abstract void startAnimation();

    public void toggleFlashlight()
    {
        QuickSwitchManager.getInstance(getContext()).toggleFlashlight(null, null);
    }

    protected void unLockClick()
    {
        AsyncExecutor.executeDelayed(new ReenableButtonTask(this), 500L);
    }
}
