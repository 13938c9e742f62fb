/*
 * Callback receiving the previous package, plus the new foreground package and activity.
 */
package com.leo.iswipe.manager;

public interface AppLaunchListener {
    void onAppLaunch(String oldPkg, String newPkg, String newCls);
}
