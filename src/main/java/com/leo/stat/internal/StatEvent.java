/*
 * Builds the JSON object for one event. The id and category are set at construction. Optional
 * fields follow: a timestamp, either an accumulation or a duration value, and an extras object.
 * EventList stores the object returned by getJson and measures its length at the moment it is
 * added.
 */
package com.leo.stat.internal;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StatEvent {

        private JSONObject json = new JSONObject();

        public StatEvent(String id, String category) {
            try {
                json.put("", category);
                json.put("", id);

            } catch (JSONException e) {
                Logger.check(false, "com.leo.stat.internal.Package",
                        "Event init");
            }
        }

        public void setCurrentTime() {
            try {
                json.put("", System.currentTimeMillis());
            } catch (JSONException e) {
                Logger.check(false, "com.leo.stat.internal.Package",
                        "Event setAcc");
            }
        }

        public void setAccumulation(int acc) {
            // An event carries at most one of accumulation or duration; setting either one after
            // either has been set trips Logger.check.
            Logger.check(accumulation == null && duration == null,
                    "com.leo.stat.internal.Package", "event :  reset acc");
            accumulation = acc;
            try {
                json.put("", accumulation.intValue());
            } catch (JSONException e) {
                Logger.check(false, "com.leo.stat.internal.Package",
                        "Event setAcc");
            }
        }

        public void setExtras(Map extraMap) {
            // A null or empty map leaves the event with no extras object.
            if (extraMap == null || extraMap.size() == 0) {
                return;
            }
            JSONObject extra = new JSONObject();
            boolean succ = true;
            for (Map.Entry<String, String> extraEntry : ((Set<Map.Entry<String, String>>) extraMap
                    .entrySet())) {
                try {
                    extra.put(extraEntry.getKey(), extraEntry.getValue());
                    // The extras object is attached only when at least one entry was stored; if
                    // every entry fails, the event gets no extras object.
                    succ = false;
                } catch (JSONException e) {
                    Logger.report(e, "com.leo.stat.internal.Package",
                            "invalid extra " + extraEntry.getKey() + " : " + extraEntry.getValue());
                }
            }
            if (!succ) {
                try {
                    json.put("", extra);
                } catch (JSONException e) {
                    Logger.report(e, "com.leo.stat.internal.Package",
                            "invalid extra " + extra.toString());
                }
            }
        }

        public long getTime() {
            // Returns 0 when the time field can't be read, after reporting the JSONException.
            long time = 0;
            try {
                time = json.getLong("");
            } catch (JSONException e) {
                Logger.report(e, "com.leo.stat.internal.Package",
                        "event getTime");
            }
            return time;
        }

        /**
         * Boxed so that null means not yet set, which the check in setAccumulation and setDuration
         * relies on.
         */
        private Integer accumulation;

        public void setDuration(int dur) {
            Logger.check(accumulation == null && duration == null,
                    "com.leo.stat.internal.Package", "event :  reset duration");
            duration = dur;
            try {
                json.put("", duration.intValue());
            } catch (JSONException e) {
                Logger.check(false, "com.leo.stat.internal.Package",
                        "Event setDuration");
            }
        }

        private Integer duration;

        public JSONObject getJson() {
            return json;
        }

}
