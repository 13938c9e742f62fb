/*
 * Checks that the most-app update broadcast reloads CommonAppManager's list, and that the panel's
 * common-apps RecyclerView shows the new order once the panel has closed. The test registers two
 * apps and resets the manager and loader singletons by reflection so the list is rebuilt to
 * include them. It then opens the panel, records a launch of the last-listed app, and expects that
 * app first both in the data and in the laid-out list.
 */
package com.leo.iswipe.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.manager.CommonAppManager;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.model.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataUpdateReceiverTest {

    @Test
    public void anAppUpdateReloadsTheCommonAppsAndThePanelRefillsOnClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).markNotFirstStart();
        TestApps.register(app, "com.example.mail", null);
        TestApps.register(app, "com.example.maps", null);
        // The app list was read at start, before the package above was installed.
        for (Class<?> c : new Class<?>[] {CommonAppManager.class, AppLoadEngine.class}) {
            // The two classes keep their singleton in fields with different names.
            Field f = c.getDeclaredField(c == CommonAppManager.class ? "instance" : "sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        CommonAppManager apps = CommonAppManager.getInstance(app);
        List<ListItem> before = apps.getCommonAppData();
        String target = before.get(before.size() - 1).packageName;
        // The last app differs from the first, so moving it to the top is a change the test can
        // see.
        assertNotEquals(target, before.get(0).packageName);
        FloatWindowHelper helper = FloatWindowHelper.getInstance(app);
        helper.openMainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isMainShowing());

        // The launch is recorded before the broadcast; it is the broadcast that makes
        // getCommonAppData return target first.
        apps.recordLaunch(target);
        app.sendBroadcast(new Intent("com.leo.iswipe.most.app.update"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(target, ((ListItem) apps.getCommonAppData().get(0)).packageName);

        // The list view is taken while the panel is open because it is checked after the panel has
        // gone.
        RecyclerView list = (RecyclerView) helper.getMainView().getPanelContainer()
                .findViewById(R.id.recyclerview_commonapps_list);
        helper.closePanel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(helper.isMainShowing());
        // Once the panel is closed no window lays out the list, so it is measured and laid out by
        // hand at 1080 by 400 before position 0 is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        assertEquals(target,
                ((ListItem) list.getLayoutManager().findViewByPosition(0).getTag()).packageName);
    }
}
