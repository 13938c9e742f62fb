/*
 * Holds the JSON array of events for one StatPackage and charges each added event to that
 * package's size and count.
 */
package com.leo.stat.internal;

import org.json.JSONArray;

public class EventList {

        final StatPackage owner;

        public EventList(StatPackage owner) {
            this.owner = owner;
            events = new JSONArray();
        }

        /**
         * Wraps an existing array, such as one rebuilt from cache; events already in it are not
         * charged to the owner here.
         */
        public EventList(StatPackage owner, JSONArray array) {
            this.owner = owner;
            events = array;
        }

        public JSONArray getEvents() {
            return events;
        }

        private JSONArray events;

        public boolean putEvent(StatEvent event) {
            // The cap reads the owner's total, so it bounds the whole package and not just this
            // list; past 2048000 counted characters, new events are dropped and false is returned.
            if (owner.getByteSize() > 2048000) {
                Logger.warn("com.leo.stat.internal.Package",
                        "putEvent reach cache size limit, just drop the event");
                return false;
            }
            events.put(event.getJson());
            owner.accountEvent(event);
            return true;
        }

        public int size() {
            return events.length();
        }

        public String toString() {
            return getEvents().toString();
        }

}
