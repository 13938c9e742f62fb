/*
 * Static entry point for the host app. init stores the application context, market id and app key
 * in static fields and creates the GameCenterCore singleton. The click and show methods check that
 * init has stored a context before forwarding a statistic to StatReporter. Orientation, language
 * and the Facebook app name are plain static fields that other code reads through getters, and
 * startGameCenter uses the stored orientation to choose between the landscape and portrait game
 * wall. All of this state is static and shared across the process, so init is expected to run
 * before the stat calls.
 */
package com.leo.game.gamecenter;

import android.content.Context;
import android.text.TextUtils;

import com.leo.game.common.SdkInterface;
import com.leo.game.common.debug.LogEx;
import com.leo.game.common.utils.ExceptionUtil;
import com.leo.game.common.utils.ToastUtils;
import com.leo.game.common.utils.Utility;
import com.leo.game.gamecenter.ui.gamewall.controller.GameWallLandscapeActivity;
import com.leo.game.gamecenter.ui.gamewall.controller.GameWallPortraitActivity;
import com.leo.game.sdk.stat.StatReporter;

import java.util.Locale;

public class GameCenterAgent implements SdkInterface {

	public static String mMarketId;
	public static String mAppKey;

	private static String facebookAppName;

	public static Context mAppContext;

	// 2 selects the landscape game wall, anything else the portrait one
	private static int screenOrientation = 1;

	private static Locale sdkLanguage = Locale.ENGLISH;

	public static void clickClickSwiftyAppListIcon() {
		// A null context means init has not run, so throwNotInitialized is reached before the
		// report is sent.
		if (mAppContext == null) {
			throwNotInitialized();
		}
		StatReporter.reportSwiftyAppListIconClick();
	}

	public static void clickShortcutIcon() {
		if (mAppContext == null) {
			throwNotInitialized();
		}
		StatReporter.reportShortcutIconClick();
	}

	public static void clickSwitfyTopIconStat() {
		if (mAppContext == null) {
			throwNotInitialized();
		}
		StatReporter.reportSwiftyTopIconClick();
	}

	/**
	 * enable or disable log function
	 */
	public static void enableLog(boolean enabled) {
		// Sets the static flag on LogEx that controls logging for the whole process.
		LogEx.isLoggable = enabled;
	}

	public static void gameCenterShowStat() {
		if (mAppContext == null) {
			throwNotInitialized();
		}
		StatReporter.reportGameCenterShow();
	}

	public static Context getAppContext() {
		return mAppContext;
	}

	public static String getFacebookAppName() {
		return facebookAppName;
	}
	
	public static int getScreenOrientation() {
		return screenOrientation;
	}

	public static Locale getSdkLanguage() {
		return sdkLanguage;
	}

	/**
	 * get game center sdk version
	 */
	public static String getSdkVersion() {
		return "1.0.1";
	}

	public static void init(Context context, String marketId, String appKey) {
		LogEx.enter();
		// A null context or a null or empty app key counts as not initialized. The market id is
		// not checked and may be null.
		if (context == null || TextUtils.isEmpty(appKey)) {
			throwNotInitialized();
		}
		// Keeps the application context rather than the one passed in, so the static field does
		// not hold on to a caller's Activity.
		mAppContext = context.getApplicationContext();
		GameCenterAgent.mMarketId = marketId;
		GameCenterAgent.mAppKey = appKey;
		// Called only to create the core instance now. The returned instance is not used.
		GameCenterCore.getInstance();
		LogEx.leave();
	}

	/**
	 * check if the game center is available now
	 */
	public static boolean isGameCenterAvaliable() {
		// Delegates to the core singleton without the init check used by the stat methods.
		return GameCenterCore.getInstance().isAvailable();
	}

    /**
     * 是否打开插件功能
     */
	public static boolean isOpenPlugin(){
        // Returns false unconditionally, so plugin features stay off.
        return false;
    }

	public static void setDebugMode(Context context) {
		// Switches the core into debug mode, then shows a long toast on the given context as a
		// visible reminder.
		GameCenterCore.getInstance().enableDebugMode();
        ToastUtils.showLongToast(context, "Gamebox is in debug mode!!!");
	}

	public static void setFacebookAppName(String facebookAppName) {
		GameCenterAgent.facebookAppName = facebookAppName;
	}

	public static void setScreenOrientation(int screenOrientation) {
		GameCenterAgent.screenOrientation = screenOrientation;
	}

	public static void setSdkLanguage(Locale sdkLanguage) {
		GameCenterAgent.sdkLanguage = sdkLanguage;
	}

	/**
	 * Needs no prior init. The caller's context and the chosen activity class go to
	 * Utility.startActivitySafely.
	 */
	public static void startGameCenter(Context context) {

		if (screenOrientation == 2) {
			Utility.startActivitySafely(context, GameWallLandscapeActivity.class);
		} else {
			Utility.startActivitySafely(context, GameWallPortraitActivity.class);
		}
	}

    private static void throwNotInitialized() {
		ExceptionUtil.throwNotInit(GameCenterAgent.class.getSimpleName());
	}
}
