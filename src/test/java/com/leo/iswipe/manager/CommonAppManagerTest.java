/*
 * Checks that the common-apps list is built from recorded launches, with the most launched app
 * first and a system app also filling a slot. Both singletons are cleared through reflection
 * before each test, so the list is built from the four packages installed here.
 */
package com.leo.iswipe.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.leo.iswipe.TestApps;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.model.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAppManagerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Nulls the private static instance fields so getInstance creates fresh objects that see
        // this test's packages.
        reset(CommonAppManager.class, "instance");
        reset(AppLoadEngine.class, "sInstance");
        context = RuntimeEnvironment.getApplication();
        for (String pkg : new String[] {"com.example.a", "com.example.b", "com.example.c"}) {
            TestApps.register(context, pkg, null);
        }
        // Marked as a system app by setting FLAG_SYSTEM on the package info that the package
        // manager stores.
        TestApps.register(context, "com.example.system", null);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example.system")
                .applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
    }

    /**
     * Relies on the exact private field name; getDeclaredField throws NoSuchFieldException and
     * fails setup if the field is renamed.
     */
    private static void reset(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void commonAppsComeFromLaunchRecordsMostLaunchedFirst() {
        CommonAppManager manager = CommonAppManager.getInstance(context);
        // The list is read once before any launch is recorded and reload is called afterwards, so
        // the second read must reflect all five recorded launches.
        manager.getCommonAppData();
        manager.recordLaunch("com.example.c");
        manager.recordLaunch("com.example.b");
        manager.recordLaunch("com.example.b");
        manager.recordLaunch("com.example.b");
        // b is launched three times and c twice, so b comes first with count 3 and c second with
        // count 2, even though c was launched first.
        manager.recordLaunch("com.example.c");

        manager.reload();
        List apps = manager.getCommonAppData();

        AppInfo first = (AppInfo) apps.get(0);
        AppInfo second = (AppInfo) apps.get(1);
        assertEquals("com.example.b", first.packageName);
        assertEquals(3, first.launchCount);
        assertEquals("com.example.c", second.packageName);
        assertEquals(2, second.launchCount);
        // A system app outside the records fills one slot, not two.
        int systemSlots = 0;
        for (Object app : apps) {
            systemSlots += "com.example.system".equals(((AppInfo) app).packageName) ? 1 : 0;
        }
        assertEquals(1, systemSlots);
    }
}
