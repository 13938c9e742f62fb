package com.leo.iswipe.manager;

import com.leo.iswipe.model.MessageInfo;

import java.util.Comparator;
import java.util.List;

    /**
     * 窗口模式消息列表包名的排序比较器
     */
    final class PackageOrderComparator implements Comparator {
        final MessageInterceptManager manager;

        PackageOrderComparator(MessageInterceptManager messageInterceptManager) {
            manager = messageInterceptManager;
        }

        /**
         * Larger time of the first stored entry sorts first; equal times compare equal, and a
         * missing or empty list compares equal to anything.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            //比较各包消息列表中第一条消息的时间
            if (manager.messageMap.get(lhs) == null || manager.messageMap.get(rhs) == null || ((List)manager.messageMap.get(lhs)).size() == 0 || ((List)manager.messageMap.get(rhs)).size() == 0) {
                return 0;
            } else if (((MessageInfo)((List) manager.messageMap.get(lhs)).get(0)).time
                    == ((MessageInfo) ((List) manager.messageMap.get(rhs)).get(0)).time) {
                return 0;
            } else if (((MessageInfo)((List) manager.messageMap.get(lhs)).get(0)).time
                    < ((MessageInfo) ((List) manager.messageMap.get(rhs)).get(0)).time) {
                //前逆序
                return 1;
            } else {
                //后逆序
                return -1;
            }

        }

    }
