/*
 * Sorts ContactInfo2 entries with the highest rank first and, among equal ranks, the highest score
 * first.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.model.ContactInfo2;

import java.util.Comparator;

public final class RankComparator implements Comparator
{
    /**
     * 比较规则：
     * 1。rank 较大的联系人排在前面。
     * 2。rank 较小的联系人排在后面。
     * 3。rank 相等时，
     * 3A。score 较大的联系人排在前面。
     * 3B。score 较小的联系人排在后面。
     * 3C。score 相等时返回0。
     */
    @Override
    public final int compare(Object obj1, Object obj2)
    {
        ContactInfo2 contactinfo2;
        ContactInfo2 contactinfo2_1;
        contactinfo2 = (ContactInfo2)obj1;
        contactinfo2_1 = (ContactInfo2)obj2;
        if (contactinfo2.rank > contactinfo2_1.rank)
            return -1;
        if (contactinfo2.rank >= contactinfo2_1.rank)
        {
            // Trace with equal ranks: scores 3 and 5 give 1, equal scores give 0, and scores 5 and
            // 3 skip this branch and reach the final -1.
            if (contactinfo2.score <= contactinfo2_1.score)
                return (contactinfo2.score < contactinfo2_1.score) ? 1 : 0;
        }
        else
        {
            return 1;
        }
        return -1;
    }
}
