/*
 * Orders AppInfo items for the part of getSortedApps outside the accepted-notification set. Each
 * label is reduced by QuickGestureManager.getSortKey to one uppercase letter or '#', and the keys
 * are compared with a UK-locale Collator.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.model.AppInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

    /**
     * 其他app的排序比较器
     */
    final class OtherAppComparator implements Comparator {
        final QuickGestureManager manager;

        OtherAppComparator(QuickGestureManager quickGestureManager) {
            manager = quickGestureManager;
        }

        @Override
        public int compare(Object erhs, Object ehrs) {
            AppInfo lhs = (AppInfo) erhs;
            AppInfo rhs = (AppInfo) ehrs;
            String left = manager
                    .getSortKey(lhs.label);
            String right = manager
                    .getSortKey(rhs.label);
            return Collator.getInstance(Locale.UK).compare(left, right);
        }
    }
