package com.leo.iswipe.util;

/**
 * started source flag
 */
public enum StartSource {
    /**
     * Entry point of the latest launch. Decides which counter the five-star guide checks and
     * resets.
     */
    FROM_QUICK_START,
    FROM_LASTEST_APP,
}
