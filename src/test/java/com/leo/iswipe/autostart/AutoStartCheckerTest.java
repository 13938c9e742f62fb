/*
 * Checks that on the plain Robolectric device, which has no auto-start settings screen registered,
 * the type lookup returns -1 and no guide is offered.
 */
package com.leo.iswipe.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.leo.iswipe.ISwipeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoStartCheckerTest {

    @Test
    public void deviceWithoutAnAutoStartManagerOffersNoGuide() {
        assertEquals(-1, AutoStartChecker.getAutoStartType(ISwipeApplication.getInstance()));
        assertFalse(new AutoStartChecker().isGuideSupported());
    }
}
