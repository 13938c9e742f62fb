/*
 * StatPackage that holds a single event list plus one JSON object of extra key/value pairs, copied
 * from a map at construction. onReset builds an empty list and writes its array and the extras
 * into the package JSON. onLoad rebuilds the list around the array found in cached JSON and writes
 * the extras back in. The same extras are written into every package built from the same map.
 */
package com.leo.stat.internal;

import android.content.Context;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraPackage extends StatPackage {

        private EventList events;
        private JSONObject extra = new JSONObject();

        public ExtraPackage(Context ctx, Map extra) {
            super(ctx);

            if (extra != null) {
                // Entries are treated as String pairs; a JSONException on one entry is logged and
                // the remaining entries are still copied.
                for (Map.Entry<String, String> extraEntry : ((Set<Map.Entry<String, String>>) extra
                        .entrySet())) {
                    try {
                        this.extra.put(extraEntry.getKey(), extraEntry.getValue());
                    } catch (JSONException e) {
                        Logger.check(false, "com.leo.stat.internal.Package",
                                "init package extra");
                    }
                }
            }
        }

        @Override
        public EventList getEventList(int type, String id) {
            // Only type 0 is expected; the id is ignored, and every call returns the same list.
            Logger.check(type == 0, "com.leo.stat.internal.Package", "invalid type");
            return events;
        }

        @Override
        protected boolean onLoad() {
            try {
                events = new EventList(this, json.getJSONArray(""));
                json.put(
                        "", extra);
            } catch (Exception e) {
                // Any failure here returns false, including a missing array, and that makes
                // initFromCache reset the package.
                Logger.check(false, "com.leo.stat.internal.Package",
                        "load mutable package");
                return false;
            }

            // Events already in the cached array are counted so that getEventCount is right after
            // a load; initFromCache has already set byteSize from the whole text.
            eventCount = events.size();
            return true;
        }

        @Override
        protected void onReset() {
            events = new EventList(this);
            try {
                json.put("", events.getEvents());
            } catch (JSONException e1) {
                Logger.check(false, "com.leo.stat.internal.Package", "Package init");
            }
            try {
                json.put("", extra);
            } catch (JSONException e) {
                Logger.check(false, "com.leo.stat.internal.Package", "Package init");
            }
        }

}
