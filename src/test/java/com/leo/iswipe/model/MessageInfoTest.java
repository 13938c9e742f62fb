/*
 * Checks that QuickSort orders MessageInfo entries newest first by time while leaving index 0 in
 * place.
 */
package com.leo.iswipe.model;

import static org.junit.Assert.assertEquals;

import com.leo.iswipe.sort.QuickSort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageInfoTest {

    private static MessageInfo message(String title, long time) {
        MessageInfo info = new MessageInfo();
        info.title = title;
        info.time = time;
        return info;
    }

    @Test
    public void quickSortPutsNewestMessageFirstAfterTheHeader() {
        MessageInfo header = message("head", 0);
        MessageInfo[] list = {header, message("old", 100), message("new", 300), message("mid", 200)};
        // The header's time is 0, the oldest, so a newest-first sort over the whole array would
        // move it to the end. Keeping it at index 0 shows that sort, given the last index 3,
        // orders only indices 1 to 3.
        new QuickSort().sort(list, list.length - 1);
        assertEquals(header, list[0]);
        assertEquals("new", list[1].title);
        assertEquals("mid", list[2].title);
        assertEquals("old", list[3].title);
    }
}
