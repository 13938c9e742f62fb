/*
 * Reports the outcome of an update check to the user from a process-wide singleton that keeps the
 * application context and at most one prompt dialog at a time. showResult picks a toast or a
 * prompt, and release closes the earlier prompt before a new one replaces it.
 */
package com.leo.iswipe.sdk.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.leo.iswipe.R;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.ui.dialog.NewAlertDialog;

import org.json.JSONObject;

/**
 * The update SDK's UI helper: tells the user the outcome of Analytics.checkUpdate, a prompt with
 * the download link when there is a new version, a short toast otherwise.
 */
public final class UIHelper {
    private static UIHelper sInstance;

    private final Context context;

    private NewAlertDialog dialog;

    private UIHelper(Context context) {
        // Keeps the application context so the singleton does not hold on to whichever screen
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized UIHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UIHelper(context);
        }
        return sInstance;
    }

    /** The served latest version, or null when the check failed. */
    public void showResult(JSONObject latest) {
        // A null result means the check failed; otherwise the stored flag decides, so the toast
        // reads either failed or already latest.
        if (latest == null || !Analytics.hasNewVersion()) {
            Toast.makeText(context, latest == null ? R.string.update_failed : R.string.update_latest, Toast.LENGTH_SHORT).show();
            return;
        }
        // Closes any earlier prompt so repeated checks never stack dialogs.
        release();
        final String url = latest.optString("url");
        dialog = new NewAlertDialog(context);
        ((TextView) dialog.findViewById(R.id.fg_title)).setText(R.string.app_setting_update);
        ((TextView) dialog.findViewById(R.id.fg_content)).setText(context.getString(R.string.update_new_version, latest.optString("versionName"), url));
        dialog.setLeftText(context.getString(R.string.notification_open_leftbtntx));
        dialog.setRightText(context.getString(R.string.update_download));
        dialog.setRightAction((d, which) -> {
            d.dismiss();
            // The new-task flag is required because the start comes from the application context,
            // not from an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        dialog.getWindow().setType(2003);
        dialog.show();
    }

    /** Closes the prompt, if one is showing. */
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
