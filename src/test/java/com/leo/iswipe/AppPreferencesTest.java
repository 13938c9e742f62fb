package com.leo.iswipe;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import com.leo.iswipe.util.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private AppPreferences prefs;
    private int width;

    @Before
    public void setUp() throws Exception {
        TestApps.resetSingletons(AppPreferences.class);
        Context context = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(context);
        width = DeviceUtils.getLongSide(context);
    }

    @Test
    public void lockScreenDotSnapsToTheNearerScreenEdge() {
        prefs.saveLockScreenFloatCoordinate(width / 2 + 10, 100);
        assertArrayEquals(new int[] {width, 100}, prefs.getLockScreenFloatCoordinate());
        prefs.saveLockScreenFloatCoordinate(width / 2 - 10, 200);
        assertArrayEquals(new int[] {0, 200}, prefs.getLockScreenFloatCoordinate());
    }
}
