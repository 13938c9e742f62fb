/*
 * Checks the ad path end to end under Robolectric. An ad is requested by unit name and the
 * campaign arrives through the listener. Clicks on a registered view are then reported until the
 * unit is released. The load finishes away from the test's own flow, so the test polls and drains
 * the main looper before it reads the campaign.
 */
package com.leo.iswipe.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Written by the listener callbacks and read by the assertions; it stays null until onAdLoaded
     * runs.
     */
    private AdCampaign loaded;
    private int clicks;
    private int closes;

    @Test
    public void campaignReachesListenerAndViewClickAndCloseAreReported() throws Exception {
        AdManager manager = AdManager.getInstance(RuntimeEnvironment.getApplication());
        manager.loadAd("unit", new AdEventListener() {
            @Override
            public void onAdLoaded(int errorCode, AdCampaign campaign) {
                assertEquals(0, errorCode);
                loaded = campaign;
            }

            @Override
            public void onAdClicked() {
                clicks++;
            }

            @Override
            public void onAdClosed() {
                closes++;
            }
        });
        // Waits up to 100 rounds of 50 ms, about five seconds, and runs posted main-thread work
        // each round, since the campaign may be delivered through the main looper.
        for (int i = 0; i < 100 && loaded == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Sample app", loaded.getTitle());
        assertEquals("Install", loaded.getButtonText());
        assertTrue(loaded.getIconUrl().startsWith("file://"));

        View adView = new View(RuntimeEnvironment.getApplication());
        // Registering ties the view's clicks to the listener. The first click counts and the click
        // after releaseAd must not, so clicks ends at 1, while releasing reports exactly one
        // close.
        manager.registerAdView("unit", adView);
        adView.performClick();
        manager.releaseAd("unit");
        adView.performClick();
        assertEquals(1, clicks);
        assertEquals(1, closes);
    }
}
