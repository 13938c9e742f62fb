/*
 * Sorts LauncherRecord entries so that the most launched come first, with ties broken by the most
 * recent launch.
 */
package com.leo.iswipe.manager;

import java.util.Comparator;

public final class EntryOrderComparator implements Comparator
{
    /**
     * 比较规则：
     * 1。启动次数较多的记录排在前面。
     * 2。启动次数较少的记录排在后面。
     * 3。启动次数相等时，
     * 3A。最近启动时间较大的记录排在前面。
     * 3B。最近启动时间较小的记录排在后面。
     * 3C。最近启动时间相等时返回0。
     */
    @Override
    public final int compare(Object obj1, Object obj2)
    {
        LauncherRecord launchrecord = (LauncherRecord)obj1;
        LauncherRecord launchrecord1 = (LauncherRecord)obj2;
        // Trace: counts 3 and 3 with times 100 and 200 reach the tie branch and give 1, so the
        // newer second record sorts first. Counts 5 and 3 give -1.
        if (launchrecord.launchCount <= launchrecord1.launchCount)
        {
            if (launchrecord.launchCount == launchrecord1.launchCount)
            {
                if (launchrecord.lastLaunchTime > launchrecord1.lastLaunchTime)
                    return -1;
                if (launchrecord.lastLaunchTime >= launchrecord1.lastLaunchTime)
                    return 0;
            }
            return 1;
        }
        else
        {
            return -1;
        }
    }
}
