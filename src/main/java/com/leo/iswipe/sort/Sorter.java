/*
 * Empty abstract base type that QuickSort extends.
 */
package com.leo.iswipe.sort;

public abstract class Sorter {
}
