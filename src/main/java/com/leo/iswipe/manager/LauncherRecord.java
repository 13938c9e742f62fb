/*
 * One launch-records row: package, launch count and last launch time.
 */
package com.leo.iswipe.manager;

public final class LauncherRecord {
    public int launchCount;
    public long lastLaunchTime;
    public String packageName;
}
