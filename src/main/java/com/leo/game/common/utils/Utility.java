/*
 * Static helper that starts an activity by class from any kind of context, logging a warning
 * instead of throwing when no matching activity is declared.
 */
package com.leo.game.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class Utility {
    private Utility() {
    }

    /** Starts the screen, from any context, and logs instead of crashing when it can't be started. */
    public static void startActivitySafely(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // A context that is not an Activity has no task to start into, and startActivity throws
        // without NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("Utility", "can't start " + clazz.getName(), e);
        }
    }
}
