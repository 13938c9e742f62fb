/*
 * Checks that QuickSort.sort(values, 6) orders only indices 1 to 6, so {99, 5, 3, 8, 3, 1, 7}
 * becomes {99, 1, 3, 3, 5, 7, 8} with both 3s kept and slot 0 left alone.
 */
package com.leo.iswipe.sort;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class QuickSortTest {

    @Test
    public void sortsIndicesOneToNAndLeavesSlotZero() {
        Integer[] values = {99, 5, 3, 8, 3, 1, 7};
        new QuickSort().sort(values, 6);
        assertArrayEquals(new Integer[] {99, 1, 3, 3, 5, 7, 8}, values);
    }
}
