/*
 * Sorts array slots 1..n in place using a quicksort that moves a hole through the array.
 */
package com.leo.iswipe.sort;

/**
 * 快速排序算法
 */
public final class QuickSort extends Sorter {

	private void quickSort(Comparable[] elementData, int lo, int hi) {
		while (hi - lo > 0) {
			int p = (lo + hi) / 2;
			final Comparable pElement = elementData[p];
			// Takes the middle element out as the pivot and fills its slot from hi, which leaves a
			// hole at hi that the two scans move inward.
			elementData[p] = elementData[hi];
			for (int i = lo, j = hi;;) {
				while (i != j && elementData[i].compareTo(pElement) <= 0)
					i++;
				if (i < j) {
					elementData[j--] = elementData[i];
				}
				while (i < j && elementData[j].compareTo(pElement) >= 0)
					j--;
				if (i < j) {
					elementData[i++] = elementData[j];
				} else {
					elementData[i] = pElement;
					// Only the left part recurses; the right part is handled by the next pass of
					// the while loop, with lo set to i + 1.
					quickSort(elementData, lo, i - 1);
					lo = i + 1;
					break;
				}
			}
		}
	}

	/** Sorts the elements at indices 1..n; index 0 is not used. */
	public final void sort(Comparable[] elementData, int n) {
		// For n = 5 this sorts indices 1 through 5.
		quickSort(elementData, 1, n + 1 - 1);
	}
}
