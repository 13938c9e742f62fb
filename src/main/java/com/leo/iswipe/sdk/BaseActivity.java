/*
 * Holds two static switches shared by every screen, read and written by code elsewhere;
 * BaseActivity itself adds nothing to Activity.
 */
package com.leo.iswipe.sdk;

import android.app.Activity;

/**
 * Base of the app's screens. canCreateAllFloatView is false while one of the app's own overlays
 * (quick-app panel, success guide) is up: no float view is created then.
 */
public class BaseActivity extends Activity {
    public static boolean canCreateAllFloatView = true;
    /** Set while GuideSettingActivity hands over to MainActivity. */
    public static boolean startingInternalActivity;
}
