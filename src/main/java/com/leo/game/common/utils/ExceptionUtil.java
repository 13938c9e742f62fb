/*
 * Static helper whose one method always throws IllegalStateException naming the caller that was
 * not set up, so it never returns.
 */
package com.leo.game.common.utils;

public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    /** Thrown when an SDK entry point is used before its init. */
    public static void throwNotInit(String who) {
        throw new IllegalStateException(who + " is not initialized: call init first");
    }
}
