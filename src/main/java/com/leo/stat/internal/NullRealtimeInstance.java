/*
 * Realtime instance that StatServiceManager returns when a realtime builder yields null. Each call
 * reports a Logger.check failure. The session getters return the one shared NullNamedSession,
 * initialize returns false and name returns null.
 */
package com.leo.stat.internal;

import com.leo.stat.RealtimeStatServiceInstance;

public class NullRealtimeInstance extends RealtimeStatServiceInstance {

    @Override
    public NamedSession createNamedSession(String name) {
        Logger.check(false, "com.leo.stat.RealtimeStatServiceInstance",
                "call method on an null RealtimeStatServiceInstance instance");
        return getNullSession();
    }

    @Override
    public NamedSession getDefaultNamedSession() {
        Logger.check(false, "com.leo.stat.RealtimeStatServiceInstance",
                "call method on an null RealtimeStatServiceInstance instance");
        return getNullSession();
    }

    @Override
    public boolean initialize() {
        Logger.check(false, "com.leo.stat.RealtimeStatServiceInstance",
                "call method on an null RealtimeStatServiceInstance instance");
        return false;
    }

    @Override
    public String name() {
        Logger.check(false, "com.leo.stat.RealtimeStatServiceInstance",
                "call method on an null RealtimeStatServiceInstance instance");
        return null;
    }

    /**
     * One static do-nothing session serves every caller, including RealtimeServiceInstance when it
     * meets a duplicate name; it holds no state.
     */
    private static NullNamedSession nullSession = new NullNamedSession();

    public static NamedSession getNullSession() {
        return nullSession;
    }

}
