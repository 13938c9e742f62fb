package com.leo.iswipe.view.applewatch;

/**
 * Marker interface with no methods, used as the type of the lock screen view's tap listener.
 */
public interface LockScreenTapListener {
}
