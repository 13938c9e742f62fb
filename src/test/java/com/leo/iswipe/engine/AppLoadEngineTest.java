/*
 * Checks the app-list engine against Robolectric's package manager. The engine lists launchable
 * apps with their launcher activity. It keeps that list current from package-added and
 * package-removed broadcasts and tells registered listeners about each change. The singleton is
 * reset before each test so the list is built only from the packages this test installs.
 */
package com.leo.iswipe.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.leo.iswipe.TestApps;
import com.leo.iswipe.model.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLoadEngineTest {
    private Context context;
    private ShadowPackageManager pm;

    @Before
    public void setUp() throws Exception {
        // The engine is a process-wide singleton; without the reset it would keep the list an
        // earlier test built.
        TestApps.resetSingletons(AppLoadEngine.class);
        context = RuntimeEnvironment.getApplication();
        pm = shadowOf(context.getPackageManager());
    }

    private void install(String pkg, String activity, String label) {
        TestApps.register(context, pkg, activity, label);
    }

    /**
     * Sends a package broadcast with a "package:" URI, then idles the main looper so the engine's
     * receiver runs before the next assertion.
     */
    private void broadcast(String action, String pkg) {
        context.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsLaunchableAppsAndTellsListenersOfInstallAndRemoval() {
        // Installed before getInstance, so the first load already sees the mail app.
        install("com.example.mail", "com.example.mail.Inbox", "Mail");
        AppLoadEngine engine = AppLoadEngine.getInstance(context);
        AppInfo mail = engine.getAppInfo("com.example.mail");
        assertEquals("com.example.mail.Inbox", engine.getLauncherActivity("com.example.mail"));
        assertTrue(mail.isRealApp);
        assertTrue(engine.getAllApps().contains(mail));

        final List<String> events = new ArrayList<String>();
        engine.addAppChangeListener(new AppChangeListener() {
            @Override
            public void onAppsChanged(ArrayList apps, int type) {
                events.add(type + ":" + ((AppInfo) apps.get(0)).packageName);
            }
        });

        // The package is registered with the package manager before the broadcast announces it, as
        // on a real install.
        install("com.example.maps", "com.example.maps.Main", "Maps");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.maps");
        assertTrue(engine.containsApp("com.example.maps"));

        // Removal goes the same way: the package leaves the package manager before the removal
        // broadcast arrives.
        pm.deletePackage("com.example.mail");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.mail");
        assertFalse(engine.containsApp("com.example.mail"));

        // Type 0 is reported for the added app and type 1 for the removed one, each with the
        // changed app first in the list passed.
        assertEquals("[0:com.example.maps, 1:com.example.mail]", events.toString());
    }
}
