/*
 * Static reporters that each map one game-centre event to a fixed event name and log it under the
 * game_center category through Analytics.
 */
package com.leo.game.sdk.stat;

import com.leo.game.gamecenter.GameCenterAgent;
import com.leo.iswipe.sdk.Analytics;

/**
 * The game centre's click and show statistics, recorded through the app's Analytics.
 */
public final class StatReporter {
    private static final String CATEGORY = "game_center";

    private StatReporter() {
    }

    public static void reportSwiftyAppListIconClick() {
        report("app_list_icon_click");
    }

    public static void reportShortcutIconClick() {
        report("shortcut_icon_click");
    }

    public static void reportSwiftyTopIconClick() {
        report("top_icon_click");
    }

    public static void reportGameCenterShow() {
        report("show");
    }

    /**
     * Needs GameCenterAgent to already hold its app context, since every event is logged against
     * it.
     */
    private static void report(String event) {
        Analytics.logEvent(GameCenterAgent.getAppContext(), CATEGORY, event);
    }
}
