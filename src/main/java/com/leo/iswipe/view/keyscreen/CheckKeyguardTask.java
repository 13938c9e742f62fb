/*
 * Runnable form of the camera-opening step that openCamera schedules 100 ms later on some devices:
 * when the keyguard is locked it first asks FloatWindowHelper to show the lock toast, then opens
 * the camera through QuickSwitchManager with the application context, printing and swallowing any
 * exception.
 */
package com.leo.iswipe.view.keyscreen;

import android.app.KeyguardManager;
import android.content.Context;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.QuickSwitchManager;

final class CheckKeyguardTask
        implements Runnable
{
    final LockScreenAnimation animation;

    CheckKeyguardTask(LockScreenAnimation lockScreenAnimation)
    {
        this.animation = lockScreenAnimation;
    }

    public final void run()
    {
        try
        {
            KeyguardManager keyguardManager = (KeyguardManager)animation.getContext().getSystemService(Context.KEYGUARD_SERVICE);
            if ((keyguardManager != null) && (keyguardManager.isKeyguardLocked()))
            {
                FloatWindowHelper.getInstance(animation.getContext()).showLockToast();
            }
            QuickSwitchManager.getInstance(animation.getContext().getApplicationContext()).openCamera();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
