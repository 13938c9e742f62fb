/*
 * Checks that a tap on the edge trigger window opens the main panel and marks unread messages as
 * read. The helper singleton is not reset between tests; setup only marks the app as past its
 * first start before fetching it.
 */
package com.leo.iswipe.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.view.applewatch.AreaView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class FloatWindowHelperTest {
    private Context context;
    private FloatWindowHelper helper;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(context).markNotFirstStart();
        helper = FloatWindowHelper.getInstance(context);
    }

    @Test
    public void aTapOnAnEdgeAreaOpensThePanel() {
        // Shows the edge area at the right-centre position; the attached window is then found by
        // its view class.
        helper.showWindow(GuideType.RIGHT_CENTER_FLAG);
        AreaView area = TestApps.attachedWindow(context, AreaView.class);
        assertNotNull(area);
        assertFalse(helper.isMainShowing());
        // One unread message is added before the tap, so the drop to 0 shows that opening the
        // panel read it.
        AppPreferences.getInstance(context).increaseUnreadMessageCount();

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap; idling the looper then runs
        // the panel opening that the tap posts.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(helper.isMainShowing());
        // Opening the panel reads the unread messages.
        assertEquals(0, AppPreferences.getInstance(context).getUnreadMessageCount());
    }

}
