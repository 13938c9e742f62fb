/*
 * Checks QuickGestureManager.getSortKey, which maps an app name to a one-character index key: the
 * pinyin initial for a Chinese name, the first letter for a Latin name, and "#" otherwise.
 */
package com.leo.iswipe.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickGestureManagerSortKeyTest {

    @Test
    public void chineseNamesSortUnderTheirPinyinInitial() {
        QuickGestureManager manager = QuickGestureManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("W", manager.getSortKey("微信"));
        assertEquals("Q", manager.getSortKey("QQ音乐"));
        // A name that starts with a digit gets "#" even though it goes on to contain letters and
        // Chinese characters.
        assertEquals("#", manager.getSortKey("3D地图"));
        // Spaces around a no-break space count as blank, so the name gets "#" rather than a
        // letter.
        assertEquals("#", manager.getSortKey(" \u00A0 "));
    }
}
