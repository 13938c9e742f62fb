/*
 * Adds only a launch counter to LaunchItemBase, zero until set.
 */
package com.leo.iswipe.model;

/**
 * A launchable app with its launch count (the common apps).
 */
public class BaseItemInfo extends LaunchItemBase {
    public int launchCount;
}
