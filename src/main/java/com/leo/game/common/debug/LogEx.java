/*
 * Static logging helper: enter and leave each write a debug line tagged GameCenter naming a method
 * read from the current thread's stack, and do nothing while the public isLoggable flag stays
 * false.
 */
package com.leo.game.common.debug;

import android.util.Log;

/**
 * The SDK's log: method entry and exit traces, written only while isLoggable is on.
 */
public final class LogEx {
    private static final String TAG = "GameCenter";

    public static boolean isLoggable = false;

    private LogEx() {
    }

    public static void enter() {
        trace("enter");
    }

    public static void leave() {
        trace("leave");
    }

    private static void trace(String what) {
        if (isLoggable) {
            // [0] is getStackTrace, [1] trace, [2] enter/leave, [3] the traced method.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
            Log.d(TAG, what + " " + caller.getClassName() + "." + caller.getMethodName());
        }
    }
}
