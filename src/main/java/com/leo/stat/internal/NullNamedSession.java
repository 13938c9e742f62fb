/*
 * Do-nothing NamedSession handed out when no real session can be given, for example for a
 * duplicate name or from a null realtime instance. Every method only logs a warning, so callers
 * can keep using the handle without null checks. Events sent through it are not recorded anywhere.
 */
package com.leo.stat.internal;

import com.leo.stat.RealtimeStatServiceInstance;

import java.util.Map;

class NullNamedSession implements RealtimeStatServiceInstance.NamedSession {

        @Override
        public void commit() {

            Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                    "call method on a null realtime session");

        }

        @Override
        public void delete() {

            Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                    "call method on a null realtime session");

        }

        @Override
        public String name() {

            // name returns null, so any code that keys on the session name must allow null for
            // this session.
            Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                    "call method on a null realtime session");
            return null;
        }

        @Override
        public void onEvent(String type, String id, Map extra) {

            Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                    "call method on a null realtime session");

        }

        @Override
        public void onEventAcc(String type, String id, int acc, Map extra) {

            Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                    "call method on a null realtime session");

        }

        @Override
        public void onEventDuration(String type, String id, int duration, Map extra) {

            Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                    "call method on a null realtime session");

        }

        @Override
        public void onEventEnd(String type, String id, Map extra) {

            Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                    "call method on a null realtime session");
        }

        @Override
        public void onEventStart(String type, String id) {
            Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                    "call method on a null realtime session");

        }

        @Override
        public void commitAndDelete() {

            // There is no state to clear, so the same shared handle may be handed out again after
            // this call.
            Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                    "call method on a null realtime session");

        }

}
