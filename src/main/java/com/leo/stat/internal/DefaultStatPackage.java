/*
 * Keeps a package's events in the inherited json object: behaviour events under "be", an event log
 * under "ev", and named lists inside the "ex" object. getEventList maps event types 11, 12 and 13
 * to these, and type 13 uses the extra name to find or create its list. onLoad rebuilds the lists
 * from stored json, onReset starts empty ones, and upgradeProtocol adds "ex" to json that lacks
 * it.
 */
package com.leo.stat.internal;

import android.content.Context;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultStatPackage extends StatPackage {
	private EventList behaviorEvents;
	private EventList eventLog;
	private JSONObject extras;

	public DefaultStatPackage(Context context) {
		super(context);
	}

	/**
	 * A stored array that can't be read is removed. Like a missing name, it is then replaced by a
	 * new empty list whose array is put under that name.
	 */
	private EventList getExtraEvents(String iconView) {
		EventList list;
		if (extras.has(iconView)) {
			try {
				list = new EventList(this, extras.getJSONArray(iconView));
			} catch (JSONException e) {
				Logger.check(false, "com.leo.stat.internal.Package", "getExtraEvents");
				list = null;
				extras.remove(iconView);
			}
		} else {
			list = null;
		}
		if (list == null) {
			list = new EventList(this);
			try {
				extras.put(iconView, list.getEvents());
			} catch (JSONException e) {
				Logger.check(false, "com.leo.stat.internal.Package", "getExtraEvents");
			}
		}
		return list;
	}

	@Override
	public EventList getEventList(int type, String iconView) {
		EventList list;
		if (type == 11) {
			list = behaviorEvents;
		} else if (type == 12) {
			list = eventLog;
		} else if (type == 13) {
			// A null name only logs here and is still passed on as the key.
			Logger.check(iconView != null, "com.leo.stat.internal.Package", "invalid extra event list name");
			list = getExtraEvents(iconView);
		} else {
			Logger.check(false, "com.leo.stat.internal.Package", "invalid event list name");
			list = null;
		}
		return list;
	}

	@Override
	public boolean onLoad() {
		boolean successed = false;
		try {
			behaviorEvents = new EventList(this, (JSONArray) json.get("be"));
			eventLog = new EventList(this, (JSONArray) json.get("ev"));
			extras = (JSONObject) json.get("ex");
			// eventCount is recomputed as the total across all lists. For example, 3 in be, 2 in
			// ev and 4 in one extra list gives 9.
			eventCount = behaviorEvents.size() + eventLog.size();
			Iterator<String> keys = extras.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				eventCount = eventCount + extras.getJSONArray(key).length();
			}
			successed = true;
		} catch (JSONException e) {
			successed = false;
		}
		return successed;
	}

	@Override
	public boolean upgradeProtocol(String fromVersion, String toVersion) {
		// Adds an empty extras object whatever the version strings, so onLoad can later read "ex".
		if (!json.has("ex")) {
			try {
				json.put("ex", new JSONObject());
			} catch (JSONException e) {
				Logger.check(false, "com.leo.stat.internal.Package", "attach extra");
				return false;
			}
		}
		return true;
	}

	@Override
	public void onReset() {
		// Each new list's array is put into json under its key right after creation; extras gets
		// the same treatment below.
		behaviorEvents = new EventList(this);
		eventLog = new EventList(this);

		try {
			json.put("be", behaviorEvents.getEvents());
			json.put("ev", eventLog.getEvents());
		} catch (JSONException e) {
			Logger.check(false, "com.leo.stat.internal.Package", "Package init");
		}
		
		extras = new JSONObject();
		try {
			json.put("ex", extras);
		} catch (JSONException e) {
			Logger.check(false, "com.leo.stat.internal.Package", "Package init");
		}
	}
}
