/*
 * Holds two lookup tables, indexed by enum ordinal, that map each KeyPosition and GuideType
 * constant to a small case number starting at 1, so code can switch on an int instead of the enum.
 * Both arrays are sized from values(), and any constant left unassigned maps to 0. Each assignment
 * sits in its own try block catching NoSuchFieldError, which Java throws when a named constant is
 * absent from the loaded enum class; catching it lets the rest of the static initializer run and
 * leaves that entry 0.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.view.keyscreen.KeyPosition;

final class SwitchMaps {

    /**
     * Sized from KeyPosition.values() so every ordinal is a valid index. Constants not assigned
     * below stay 0.
     */
    static final int[] screenEdgeSwitchMap = new int[KeyPosition.values().length];
    /**
     * Allocated in the static block below, after the KeyPosition entries are filled.
     */
    static final int[] guideTypeSwitchMap;

    static {
        try {
            // Numbers follow the constant, not its ordinal: LEFT_TOP gets 1 wherever it sits in
            // KeyPosition, so screenEdgeSwitchMap[KeyPosition.LEFT_TOP.ordinal()] is 1.
            screenEdgeSwitchMap[KeyPosition.LEFT_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            screenEdgeSwitchMap[KeyPosition.LEFT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            screenEdgeSwitchMap[KeyPosition.LEFT_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            screenEdgeSwitchMap[KeyPosition.RIGHT_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // RIGHT_BOTTOM takes 5 and RIGHT_CENTER 6, so the right side does not follow the left
            // side's top, center, bottom order; code reading the map must use these exact values.
            screenEdgeSwitchMap[KeyPosition.RIGHT_BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            screenEdgeSwitchMap[KeyPosition.RIGHT_CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        guideTypeSwitchMap = new int[GuideType.values().length];
        try {
            // Guide numbers run from 1 to 20 in the order assigned here, one per constant, with no
            // repeats.
            guideTypeSwitchMap[GuideType.LEFT_BOTTOM_FLAG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.LEFT_CENTER_FLAG.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.LEFT_TOP_FLAG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.LEFT_CENTER_CENTER_FLAG.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.RIGHT_BOTTOM_FLAG.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.RIGHT_CENTER_FLAG.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.RIGHT_CENTER_CENTER_FLAG.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.RIGHT_TOP_FLAG.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // From WHITE_DOT on, the numbers cover guide types that are not edge positions. A
        // GuideType constant without a line here reads as 0 and matches none of the numbers 1 to
        // 20.
        try {
            guideTypeSwitchMap[GuideType.WHITE_DOT.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.MAIN_FLAG.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.OPEN_MAINVIEW_GUIDE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.OPEN_NOTIFICATION_GUIDE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.OPEN_NOTICE_GUIDE_INWHITE_APPS.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.AUTO_START_GUIDE.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.POWER_SAVE_MODE_FULL_SCREEN_GUIDE.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.QUICK_APP_SUCCESS_TIP.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.LASTEST_USED_APP_GUIDE.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.FIVE_STAR_GRADE_GUIDE.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.QUICK_APP_SET_GUIDE.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guideTypeSwitchMap[GuideType.USAGE_STATS_OPEN_GUIDE.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
