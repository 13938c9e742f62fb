/*
 * Default statistics service on StatServiceBase, backed by a file store named "default" that
 * uploads to a per-app URL. trackPageStart records a page start and opens a page_show event. When
 * more than the session timeout has passed since the last trackPageShow, it first records an
 * app_start event carrying the app name. trackPageShow records the page show and marks the
 * activity time. onInit adds one app_init event only after the base init succeeds.
 */
package com.leo.stat.internal;

import android.app.Activity;
import android.content.Context;

import com.leo.stat.StatService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.TreeMap;

public class StatHandler extends StatServiceBase {

	private Object lock;
	private long lastActiveNanos;
	
	public StatHandler(Context context) {
		super(context, new FileStatStore(context, "default", createUploadConfig(), new DefaultPackageFactory()));
		lock = new Object();
		lastActiveNanos = 0L;
	}
	
	/**
	 * Debug mode picks FastUploadConfig with smaller values. A malformed URL leaves url null once
	 * the check has logged.
	 */
	private static UploadConfig createUploadConfig() {
		URL url;
		try {
			url = new URL("http", "c.tj.leomaster.com", "c/" + StatService.getAppId());
		} catch (MalformedURLException e) {
			Logger.check(false, "com.leo.stat.internal.DefaultStateService", "invalid url");
			url = null;
		}
		UploadConfig config;
		if (!StatService.isDebugOn()) {
			config = new UploadConfig(url, 60000, 3600000);
		} else {
			config = new FastUploadConfig(url, 10000, 180000);
		}
		return config;
	}

	public void trackPageStart(Activity activity) {
		String id = activity.getClass().getSimpleName();
		trackPageStart(id);
	}

	public void trackPageStart(String id) {
		boolean first = false;
		synchronized (lock) {
			// Elapsed milliseconds since the last trackPageShow. lastActiveNanos starts at 0, and
			// only trackPageShow updates it, under the same lock.
			long diff = System.nanoTime() - lastActiveNanos;
			if ((int)(diff / 1000000) > StatService.getSessionTimeout()) {
				first = true;
			}
		}
		// The session decision is made under the lock, but the events are recorded after releasing
		// it.
		if (first) {
			String name = Utils.getAppName(context);
			TreeMap<String, String> extras = new TreeMap<String, String>();
			extras.put("n", name);
			String type = "app_start";
			recordEvent("^global", type, 1, 11, null, extras);
		}
		String type = "page_start";
		recordEvent(id, type, 1, 11, null, null);
		
		type = "page_show";
		beginEvent(id, type, 11, null);
	}
	
	@Override
	public boolean onInit() {
		if (!super.onInit()) {
			return false;
		} 
		recordEvent("^global", "app_init", 1, 11, null, null);
		return true;
	}
	
	public void trackPageShow(Activity activity) {
		String id = activity.getClass().getSimpleName();
		trackPageShow(id);
	}
	
	public void trackPageShow(String id) {
		String type = "page_show";
		recordEvent(id, type, 11, null, null);
		synchronized(lock) {
			lastActiveNanos = System.nanoTime();
		}
	}
}
