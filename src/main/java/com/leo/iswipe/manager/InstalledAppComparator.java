/*
 * Orders AppInfo items by the key that QuickGestureManager.getSortKey derives from each label,
 * which is one uppercase letter or '#'. The keys are compared with a UK-locale Collator.
 * getSortedApps uses it for apps in the accepted-notification set.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.model.AppInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

    /**
     * 已安装接受消息的app排序比较器
     */
    final class InstalledAppComparator implements Comparator {
        final QuickGestureManager manager;

        InstalledAppComparator(QuickGestureManager quickGestureManager) {
            manager = quickGestureManager;
        }

        @Override
        public int compare(Object leftItem, Object rightItem) {
            AppInfo lhs = (AppInfo) leftItem;
            AppInfo rhs = (AppInfo) rightItem;
            String left = manager
                    .getSortKey(lhs.label);
            String right = manager
                    .getSortKey(rhs.label);
            // Only the keys are compared, so labels that share a first letter compare equal; the
            // stable Collections.sort then keeps their original order.
            return Collator.getInstance(Locale.UK).compare(left, right);
        }
    }
