/*
 * start() sets up UFOActivity and reports that its window gained focus. One test waits for an ad
 * to load and checks its card. The other points ad loading at a missing directory through the
 * ad_network_dir system property and waits for the no-data panel. It then checks that roll-again
 * hides that panel and shows loading again.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.leo.iswipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UFOActivityTest {

    private static UFOActivity start() {
        return Robolectric.buildActivity(UFOActivity.class).setup().windowFocusChanged(true).get();
    }

    @Test
    public void loadedAdShowsItsCard() throws Exception {
        UFOActivity activity = start();
        // Loading completes off the main thread, so the loop sleeps real time in 50 ms steps and
        // idles the looper to deliver results, giving up after 100 tries, about 5 seconds.
        for (int i = 0; i < 100 && !activity.adLoaded; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two more seconds of clock let the card's delayed display run before its label and
        // visibility are read.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("Sample app", ((TextView) activity.findViewById(R.id.tv_appname_ufo)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ufo_ad_card).getVisibility());
    }

    @Test
    public void noAdOffersRollAgainWhichSearchesAgain() {
        System.setProperty("ad_network_dir", "no-such-dir");
        try {
            UFOActivity activity = start();
            // Eleven seconds of clock let the search end with nothing found, so the no-data panel
            // is expected to be visible.
            shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);
            View noData = activity.findViewById(R.id.rl_ADdialog_nodata);
            assertEquals(View.VISIBLE, noData.getVisibility());
            activity.findViewById(R.id.btn_rollagain).performClick();
            assertEquals(View.INVISIBLE, noData.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ufo_loading_layout).getVisibility());
        } finally {
            // Cleared in finally so the property does not leak into other tests in the same JVM,
            // even when an assertion fails.
            System.clearProperty("ad_network_dir");
        }
    }
}
