/*
 * Process-wide holder that init creates, then uses to build stat service instances from builders.
 * The constructor runs StatServiceInitializer and, when asked, starts a default StatHandler.
 * createInstance registers each built instance under its builder name. When a builder returns
 * null, it substitutes the shared timing instance or the NullRealtimeInstance, so callers still
 * get a usable object. getInstance and getDefaultService check their preconditions only through
 * Logger.check and then return whatever is stored.
 */
package com.leo.stat.internal;

import android.content.Context;

import com.leo.stat.RealtimeStatServiceInstance;
import com.leo.stat.StatService;
import com.leo.stat.StatServiceInstance;
import com.leo.stat.TimingStatServiceInstance;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StatServiceManager {

        private HashMap instances;

        private static StatServiceManager instance = null;

        private StatHandler service;

        private StatServiceManager(Context context, boolean defaultService) {
            Logger.debug("com.leo.stat.internal.StatServiceManager",
                    "StatServiceManager.init");
            StatServiceInitializer.initialize(context);

            if (defaultService) {
                service = new StatHandler(context);
                Logger.check(service.start(),
                        "com.leo.stat.internal.StatServiceManager",
                        "can't start default stat service");
            }
            instances = new HashMap();
        }

        public static StatServiceManager getInstance() {
            Logger.check(StatService.isInitialized(),
                    "com.leo.stat.internal.StatServiceManager", "not initialized");

            return instance;
        }

        public static Map init(Context context, boolean defaultService, Set builders) {
            // Each call replaces the singleton, so the previous manager's instances and handler
            // are no longer reachable from here; the builders are then run on the new manager.
            instance = new StatServiceManager(context, defaultService);
            return instance.createInstances(builders);
        }

        private static TimingServiceInstance timingInstance = new TimingServiceInstance();

        private static NullRealtimeInstance realtimeInstance = new NullRealtimeInstance();

        public static TimingStatServiceInstance getTimingInstance() {
            return timingInstance;
        }

        public static NullRealtimeInstance getRealtimeInstance() {
            return realtimeInstance;
        }

        public StatServiceInstance createInstance(StatServiceInstance.Builder builder) {

            StatServiceInstance rc = builder.build();

            // Only successful builds are added to instances; a fallback is returned to the caller
            // but not registered.
            Logger.check(rc != null,
                    "com.leo.stat.internal.StatServiceManager",
                    "stat service instance named " + builder.name() + " can't be initialized");
            if (rc != null) {
                instances.put(builder.name(), rc);
            }

            if (rc == null) {
                // The builder's type picks the fallback: a timing builder gets the shared timing
                // instance, a realtime builder gets the NullRealtimeInstance, and any other
                // builder gets null.
                if (TimingStatServiceInstance.Builder.class.isInstance(builder)) {
                    rc = getTimingInstance();
                } else if (RealtimeStatServiceInstance.Builder.class.isInstance(builder)) {
                    rc = getRealtimeInstance();
                } else {
                    Logger.check(false, "com.leo.stat.internal.StatServiceManager",
                            "invalid instance builder");
                    rc = null;
                }
            }
            return rc;
        }

        public Map createInstances(Set builders) {
            HashMap rc = new HashMap();
            if (builders != null) {
                // Two builders with the same name leave only the later result, both in the
                // returned map and in instances.
                for (StatServiceInstance.Builder builder : ((Set<StatServiceInstance.Builder>) builders)) {
                    // Calls go through the static instance; init assigns it before calling this
                    // method, so inside init it is the same object as this.
                    rc.put(builder.name(), instance.createInstance(builder));
                }
            }
            return rc;
        }

        public StatHandler getDefaultService() {

            Logger.check(service != null,
                    "com.leo.stat.internal.StatServiceManager", "not initialized");
            // Returns null when init ran with defaultService false.
            return service;
        }
}
