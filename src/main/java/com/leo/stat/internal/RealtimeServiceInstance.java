/*
 * Realtime stat instance that pairs an InstanceDelegate with a PackageManager2 and hands out named
 * sessions, each backed by one package of that manager. initialize must run before use, since it
 * creates the default session and that session's package. Names are kept unique through the
 * sessions map, which is guarded by its own lock.
 */
package com.leo.stat.internal;

import android.content.Context;

import com.leo.stat.RealtimeStatServiceInstance;
import com.leo.stat.StatService;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class RealtimeServiceInstance extends RealtimeStatServiceInstance {

        InstanceDelegate delegate;

        public RealtimeServiceInstance(Context context, String name, URL url, Map extra) {
            delegate = new InstanceDelegate(context, new PackageManager2(context, name,
                    createConfig(url), new ExtraPackageFactory(extra)));
        }

        private static UrlConfig createConfig(URL url) {
            // In debug mode the timeouts are 3000 ms; otherwise the base 10000 ms apply.
            return StatService.isDebugOn() ? new DebugUrlConfig(url) : new UrlConfig(url);
        }

        public NamedSession createNamedSession(String name) {
            NamedSession rc = null;
            synchronized (sessions) {
                // A name already in use, including the default session's, yields the shared null
                // session instead of a second handle, so events sent through it are dropped.
                if (sessions.get(name) != null) {
                    Logger.warn("com.leo.stat.RealtimeStatServiceInstance",
                            "create dumplicated named session with name " + name);
                    return NullRealtimeInstance.getNullSession();
                }
                NamedSession session = new NamedSessionImpl(this, name);

                rc = session;
                sessions.put(name, session);

            }
            // The package is created outside the lock; the name is already reserved in the map, so
            // a concurrent call with the same name gets the null session.
            delegate.createPackage(rc.name());

            return rc;
        }

        public NamedSession getDefaultNamedSession() {
            // Stays null until initialize succeeds.
            return defaultSession;
        }

        HashMap sessions = new HashMap();

        private DefaultNamedSession defaultSession;

        @Override
        public boolean initialize() {

            // When the delegate fails to init, no default session is made, and
            // getDefaultNamedSession keeps returning null.
            if (!delegate.init()) {
                return false;
            }

            defaultSession = new DefaultNamedSession(this,
                    "");

            sessions.put("", defaultSession);
            delegate.createPackage(defaultSession.name());
            return true;
        }

        public String name() {
            return delegate.getName();
        }

}
