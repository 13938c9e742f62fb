/*
 * Robolectric test that registers an auto-start manager component with the shadow package manager,
 * opens AutomaticallyActivity and taps its go button. It checks that the tap launches exactly that
 * component, and that the activity is finishing once the main looper has been advanced by a
 * second.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AutomaticallyActivityTest {

    @Test
    public void goButtonOpensTheDevicesAutoStartManagerAndCloses() {
        ComponentName manager = new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity");
        ISwipeApplication app = ISwipeApplication.getInstance();
        // Registering the component makes it resolvable through the package manager, as on a
        // device that ships it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(manager);
        AutomaticallyActivity activity = Robolectric.setupActivity(AutomaticallyActivity.class);
        activity.findViewById(R.id.automatically_go_btn).performClick();
        // The launch is read from the application's shadow.
        assertEquals(manager, shadowOf(app).getNextStartedActivity().getComponent());
        // Advancing the main looper's clock runs any posted or delayed work before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}
