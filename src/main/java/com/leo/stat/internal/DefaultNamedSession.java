/*
 * Named session for an instance's default package that cannot be removed: delete and
 * commitAndDelete only raise a Logger.check failure, while commit and the event methods come
 * unchanged from NamedSessionImpl.
 */
package com.leo.stat.internal;

class DefaultNamedSession extends NamedSessionImpl {

        public DefaultNamedSession(RealtimeServiceInstance owner, String name) {
            super(owner, name);
        }

        public void delete() {
            Logger.check(false,
                    "com.leo.stat.RealtimeStatServiceInstance",
                    "call delete on default named session");
        }

        @Override
        public void commitAndDelete() {
            Logger.check(false,
                    "com.leo.stat.RealtimeStatServiceInstance",
                    "call delete on default named session");
        }

}
