/*
 * Base for a JSON package of stat events that is either built fresh or restored from cached text.
 * reset builds a new JSON object with the protocol version, device id, app id, market id, optional
 * referrer and install id. It then calls onReset so that subclasses can add their event storage.
 * initFromCache parses the cached text and upgrades a different protocol version through
 * upgradeProtocol. It then lets onLoad rebuild subclass state, and it resets the package whenever
 * one of these steps fails. byteSize and eventCount grow through accountEvent, which EventList
 * calls once per added event.
 */
package com.leo.stat.internal;

import android.content.Context;

import com.leo.stat.StatService;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatPackage {

        protected JSONObject json;
        protected Context context;
        /**
         * Counts characters of serialized JSON, not bytes; EventList stops accepting events once
         * this passes 2048000.
         */
        protected int byteSize;
        protected int eventCount;

        public StatPackage(Context ctx) {
            context = ctx;
        }

        void accountEvent(StatEvent event) {
            eventCount++;
            // Each event adds only its own serialized length, so the array's commas and brackets
            // are not included in the total.
            byteSize += event.getJson().toString().length();
        }

        public abstract EventList getEventList(int type, String id);

        public void putDeviceInfo(DeviceInfoProvider dip) {
            try {
                JSONObject devInfo = dip.getDeviceInfo();
                if (devInfo != null) {
                    json.put("dev", devInfo);
                } else {
                    Logger.check(false, "com.leo.stat.internal.Package", "can't get device info");
                }
            } catch (JSONException e) {
                Logger.report(e, "com.leo.stat.internal.Package", "deviceInfo");
            }
        }

        protected boolean onLoad() {
            return true;
        }

        public final boolean initFromCache(String text) {
            try {
                json = new JSONObject(text);
                // The size starts at the length of the whole cached text, so a reloaded package
                // counts toward the cap at once; eventCount is zeroed here so that onLoad can set
                // it.
                byteSize = json.toString().length();
                eventCount = 0;
                String cachedVersion = json.getString("");
                if (!cachedVersion.equals(getProtocolVersion())) {

                    // When the versions differ, the package is upgraded in place and the version
                    // rewritten; if upgradeProtocol refuses, the cache is discarded by reset and
                    // false is returned. The base upgradeProtocol accepts every version.
                    if (!upgradeProtocol(cachedVersion, getProtocolVersion())) {
                        reset();
                        return false;
                    }
                    try {
                        json.put("", getProtocolVersion());
                    } catch (Exception e) {
                        Logger.check(false, "com.leo.stat.internal.Package",
                                "Package update protocol version");
                    }
                }
                // A false result from onLoad also resets, so a failed load leaves a fresh package
                // behind instead of a half-loaded one.
                if (!onLoad()) {
                    reset();
                    return false;
                }
            } catch (JSONException e) {
                Logger.warn("com.leo.stat.internal.Package",
                        "init from cache failed ", e);
                reset();
                return false;
            }
            return true;
        }

        protected boolean upgradeProtocol(String cachedVersion, String version) {
            return true;
        }

        protected void onReset() {
        }

        public final String getProtocolVersion() {
            return "2";
        }

        public final void reset() {
            // A new object is built on every reset, so a caller still holding the previous getJson
            // result no longer sees later updates.
            json = new JSONObject();
            try {
                json.put("", getProtocolVersion());
                json.put(
                        "",
                        Utils.getDeviceId(context));

                json.put("", StatService.getAppId());

                json.put("",
                        StatService.getMarketId());
                String referrer = StatService.getInstallReferrer();
                // The referrer is written only when it is known.
                if (referrer != null) {
                    json.put(
                            "",
                            referrer);
                }
                json.put("", Utils
                        .getInstallId(context));

                eventCount = 0;
            } catch (JSONException e) {
                Logger.check(false, "com.leo.stat.internal.Package", "Package init");
            }

            // onReset runs even after a failed put, so subclasses still install their event
            // storage.
            onReset();
        }

        public JSONObject getJson() {
            return json;
        }

        public void updateTimestamp() {
            try {
                json.put(
                        "", System.currentTimeMillis());
            } catch (JSONException e) {
                Logger.report(e, "com.leo.stat.internal.Package",
                        "updateTimeStamp");
            }
        }

        public String getAppVersion() {
            try {
                return json.getString("");

            } catch (JSONException e) {
                Logger.check(false, "com.leo.stat.internal.Package",
                        "can't get app version from cached package "
                                + e.getMessage());
                // Falls back to 1.0.0 when the stored JSON has no readable field.
                return "1.0.0";
            }
        }

        public int getByteSize() {
            return byteSize;
        }

        public int getEventCount() {
            return eventCount;
        }

        public String toString() {
            return getJson().toString();
        }

}
