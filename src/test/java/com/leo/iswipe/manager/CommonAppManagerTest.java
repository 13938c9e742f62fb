package com.leo.iswipe.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.model.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAppManagerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        reset(CommonAppManager.class, "instance");
        reset(AppLoadEngine.class, "sInstance");
        context = RuntimeEnvironment.getApplication();
        for (String pkg : new String[] {"com.example.a", "com.example.b", "com.example.c"}) {
            install(pkg);
        }
    }

    private static void reset(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    private void install(String pkg) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, filter);
    }

    @Test
    public void commonAppsComeFromLaunchRecordsMostLaunchedFirst() {
        CommonAppManager manager = CommonAppManager.getInstance(context);
        manager.getCommonAppData();
        manager.recordLaunch("com.example.c");
        manager.recordLaunch("com.example.b");
        manager.recordLaunch("com.example.b");
        manager.recordLaunch("com.example.b");
        manager.recordLaunch("com.example.c");

        manager.reload();
        List apps = manager.getCommonAppData();

        AppInfo first = (AppInfo) apps.get(0);
        AppInfo second = (AppInfo) apps.get(1);
        assertEquals("com.example.b", first.packageName);
        assertEquals(3, first.launchCount);
        assertEquals("com.example.c", second.packageName);
        assertEquals(2, second.launchCount);
    }
}
