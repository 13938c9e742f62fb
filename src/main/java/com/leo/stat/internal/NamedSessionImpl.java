/*
 * Client-facing handle for one named package of a RealtimeServiceInstance. Each event, commit and
 * delete call is forwarded to the owner's delegate with this session's name, and the name picks
 * which package receives the data. The remaining delegate arguments are fixed at 0 and null. After
 * delete or commitAndDelete has run, the session counts as deleted, and any later call only raises
 * a Logger.check failure. Removal from owner.sessions holds the lock on that map, the same lock
 * createNamedSession takes, so the freed name can then be given to a new session.
 */
package com.leo.stat.internal;

import com.leo.stat.RealtimeStatServiceInstance;

import java.util.Map;

class NamedSessionImpl implements RealtimeStatServiceInstance.NamedSession {

        final RealtimeServiceInstance owner;

        public NamedSessionImpl(RealtimeServiceInstance owner, String name) {
            this.owner = owner;
            this.name = name;
        }

        private final String name;

        /**
         * Set once by delete or commitAndDelete and never cleared, so a handle cannot be revived;
         * to keep sending events, a new session with the same name must be created.
         */
        private boolean deleted = false;

        @Override
        public void delete() {

            if (deleted) {
                Logger.check(false,
                        "com.leo.stat.RealtimeStatServiceInstance",
                        "call method on a deleted named session " + name());
            } else {
                deleted = true;
                // Removing the name while holding the map's lock lets createNamedSession accept it
                // again; the package is then dropped through the delegate.
                synchronized (owner.sessions) {

                    owner.sessions.remove(name());

                }
                owner.delegate.deletePackage(name());
            }

        }

        @Override
        public void commit() {
            if (deleted) {
                Logger.check(false,
                        "com.leo.stat.RealtimeStatServiceInstance",
                        "call method on a deleted named session " + name());
            } else {
                // false asks the delegate to keep the package after committing, whereas
                // commitAndDelete passes true.
                owner.delegate.commitPackage(name(), false);
            }

        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public void onEvent(String type, String id, Map extra) {
            if (deleted) {
                Logger.check(false,
                        "com.leo.stat.RealtimeStatServiceInstance",
                        "call method on a deleted named session " + name());
            } else {
                // Only the name, type, id and extras vary per call; the two extra delegate
                // arguments are always 0 and null for sessions.
                owner.delegate.onEvent(name(), type, id, 0, null, extra);
            }
        }

        @Override
        public void onEventAcc(String type, String id, int acc, Map extra) {
            if (deleted) {
                Logger.check(false,
                        "com.leo.stat.RealtimeStatServiceInstance",
                        "call method on a deleted named session " + name());
            } else {
                owner.delegate.onEventAcc(name(), type, id, acc, 0, null, extra);
            }
        }

        @Override
        public void onEventDuration(String type, String id, int duration, Map extra) {
            if (deleted) {
                Logger.check(false,
                        "com.leo.stat.RealtimeStatServiceInstance",
                        "call method on a deleted named session " + name());
            } else {
                owner.delegate.onEventDuration(name(), type, id, duration, 0, null, extra);
            }
        }

        @Override
        public void onEventEnd(String type, String id, Map extra) {
            if (deleted) {
                Logger.check(false,
                        "com.leo.stat.RealtimeStatServiceInstance",
                        "call method on a deleted named session " + name());
            } else {
                owner.delegate.onEventEnd(name(), type, id, 0, null, extra);
            }

        }

        @Override
        public void onEventStart(String type, String id) {
            if (deleted) {
                Logger.check(false,
                        "com.leo.stat.RealtimeStatServiceInstance",
                        "call method on a deleted named session " + name());
            } else {
                owner.delegate.onEventStart(name(), type, id, 0, null);
            }
        }

        @Override
        public void commitAndDelete() {
            if (deleted) {
                Logger.check(false,
                        "com.leo.stat.RealtimeStatServiceInstance",
                        "call method on a deleted named session " + name());
            } else {
                // The handle is marked deleted and unregistered before the commit is requested, so
                // later calls on it are rejected whatever the commit does.
                deleted = true;
                synchronized (owner.sessions) {
                    owner.sessions.remove(name());
                }
                owner.delegate.commitPackage(name(), true);
            }

        }

}
