/*
 * The list holds AppInfo objects for the packages that AppLoadEngine found added, removed or
 * changed.
 */
package com.leo.iswipe.engine;

import java.util.ArrayList;

/**
 * Told by AppLoadEngine when apps are installed (type 0), removed (1) or changed (2).
 */
public interface AppChangeListener {
    void onAppsChanged(ArrayList apps, int type);
}
