/*
 * Checks the update row against update data written to a temporary folder. A StandInServer gets
 * that folder, and its address is stored under ImageLoader.PREF_SERVER_ADDRESS in the default
 * preferences. Serving versionCode 2 must produce a dialog holding the download url and mark the
 * settings row as having a new version. Rewriting the file to versionCode 1 and calling
 * Analytics.checkUpdate must instead clear the new-version flag and show the latest-version toast.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.network.ImageLoader;
import com.leo.iswipe.network.StandInServer;
import com.leo.iswipe.sdk.Analytics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void updateRowComparesTheServedVersionWithTheManifests() throws Exception {
        // versionCode 2 is expected to count as newer than the app's own version code, and the
        // later rewrite to 1 is expected not to.
        File data = new File(folder.getRoot(), "update.json");
        Files.write(data.toPath(), "{\"versionCode\":2,\"versionName\":\"1.1\",\"url\":\"https://dl.example/a.apk\"}".getBytes("UTF-8"));
        StandInServer server = new StandInServer(0, folder.getRoot());
        // commit writes synchronously, so the address is stored before the update check reads it.
        PreferenceManager.getDefaultSharedPreferences(ISwipeApplication.getInstance()).edit()
                .putString(ImageLoader.PREF_SERVER_ADDRESS, server.getAddress()).commit();
        try {
            Robolectric.buildActivity(HomeSettingActivity.class).setup().get().findViewById(R.id.layout_update_checkup).performClick();
            // The check runs off the main thread, so the loop sleeps in 50 ms steps and idles the
            // looper until a dialog exists, for at most about 5 seconds.
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fg_content)).getText().toString().contains("https://dl.example/a.apk"));
            // A second settings screen is built so its row text reflects the update result
            // recorded by the first check.
            TextView row = Robolectric.buildActivity(HomeSettingActivity.class).setup().get().findViewById(R.id.tv_check_update);
            assertTrue(row.getText().toString().contains("(new version)"));

            // Rewriting the same file changes what is served for the next check without restarting
            // the server.
            Files.write(data.toPath(), "{\"versionCode\":1}".getBytes("UTF-8"));
            // The check is called directly this time; with no newer version the result is a toast
            // rather than a dialog, so the loop below waits for a toast.
            Analytics.checkUpdate();
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(Analytics.hasNewVersion());
            assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        } finally {
            // The server is closed in finally so it is released even when an assertion fails.
            server.close();
        }
    }
}
