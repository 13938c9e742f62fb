/*
 * Keeps one in-memory event package, mirrors it to a cache file on a dedicated flush thread, and
 * starts uploads from a startup delay, a one-shot Timer task and network changes. initStore must
 * run before scheduleStartupUpload, which reads lastUploadTime, and before any upload is
 * scheduled, which needs timer. initFlushThread must run before any flush, because flush posts to
 * flushHandler. onEventAdded counts pending events and flushes when enough have built up.
 * clearCache empties the store and forces a flush so the file matches it.
 */
package com.leo.stat.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Timer;

/**
 * a specified data transfer instance
 * with it's own package store, cache file
 * and transfer config
 */
public class StatUploader extends StatPackageBase {

    /**
     * Passed to FlushThread together with the thread name when initFlushThread creates the thread.
     */
    private static final int FLUSH_LOW_PRIO = 10;

    /**
     * Events added since the last flush: onEventAdded increments it and flush sets it back to zero
     * before posting.
     */
    private int pendingEvents;

    private Timer timer;

    SharedPreferences prefs;

    //cache for events data upload
    protected StatPackage store;

    /**
     * Millisecond timestamp checked against the upload trigger in onNetworkChanged and
     * scheduleStartupUpload; on a first run initStore seeds it with the current time.
     */
    long lastUploadTime;

    /**
     * Set only when the startup trigger is 0; while it is false, onNetworkChanged uploads whenever
     * the network becomes available, whatever lastUploadTime says.
     */
    boolean startupUpload;

    /**
     * task responsible for upload current cache
     */
    UploadTask uploadTask;

    //flush thread
    private HandlerThread flushThread;
    //flush thread handler
    private Handler flushHandler;
    //the runnable to write cache to cache file
    private Runnable flushRunnable;

    protected StatUploader(Context context, String cacheDir, ConnectionConfig config, PackageFactory factory) {
        super(context, cacheDir, config, factory);
    }

    /**
     * Runnables posted to workerHandler here, and the main-thread work from UploadTask, run inside
     * GuardedRunnable with this uploader as owner.
     */
    Runnable wrap(Runnable runnable) {
        return new GuardedRunnable(this, runnable);
    }

    /**
     * Keeps at most one pending UploadTask: the earlier task is cancelled before a new one is
     * scheduled to fire once after timeDelay milliseconds, so repeated calls never stack uploads
     * on the Timer.
     */
    private void scheduleUpload(int timeDelay) {
        Logger.log(tag, getTag(), "tryUpload");

        if (uploadTask != null) {
            uploadTask.cancel();
        }
        uploadTask = new UploadTask(this);

        timer.schedule(uploadTask, timeDelay);
    }

    /**
     * flush cache to cache file if available
     *
     * @param force is true, will always write cache to flush thread
     */
    private void flush(final boolean force) {
        Logger.log(tag, getTag(), "flush");

        /*
        a cached version of json string representation
		 */
        final String json;

        // A forced flush writes even when nothing new was added, which lets clearCache store an
        // emptied package; an unforced flush with no pending events posts nothing.
        if (force || pendingEvents > 0) {
            pendingEvents = 0;

            Logger.info(getTag(), store.getEventCount() + " events post to flush");

            // The store is serialized on the calling thread, so the flush thread writes a fixed
            // snapshot rather than the live store.
            json = store.toString();
            // Only the newest snapshot needs writing, so an earlier flush still waiting in the
            // queue is removed.
            if (flushRunnable != null) {
                flushHandler.removeCallbacks(flushRunnable);
            }
            flushRunnable = new FlushRunnable(this, json);
            flushHandler.post(flushRunnable);
        }
    }

    /**
     * load the cache file into the store
     * if the app version has changed, zip the former cache and clear it
     */
    private void loadCache() {
        try {
            Logger.log(tag, getTag(), "loadCache");

            File cacheFile = new File(cacheDir, "__leostat_cache_package");

            if (cacheFile.exists()) {
                BufferedReader reader = null;

                try {
                    try {
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(cacheFile)));

                        String line;
                        StringBuilder builder = new StringBuilder();

                        // Lines are joined without separators, and the whole text goes to
                        // initFromCache as one string.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }

                        store.initFromCache(builder.toString());
                        Logger.info(getTag(), "cache loaded " + store.getEventCount() +
                                " events loaded :" + store.toString());
                    } catch (IOException e) {
                        Logger.error(getTag(), "init input stream from cache file failed", e);
                    }
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Logger.log(false, getTag(), "close input stream from cache file " + e.getMessage());
                    }
                }
            }

            // Runs even when no cache file exists. When the stored app version differs from the
            // installed one, the old contents go through zipPackage and the store and file are
            // emptied, so new events start under the new version.
            if (!store.getAppVersion().equals(
                    Utils.getAppVersion(context))) {
                Logger.info(getTag(), "app version has updated, zip the former cache and clear it");
                zipPackage(store);
                clearCache();
            }
        } catch (Exception e) {
            // Any failure while restoring, including parsing, ends up here, and startup continues
            // with whatever the store holds.
            e.printStackTrace();
        }
    }

    /**
     * Packs the store, then empties it and the cache file before sending on the worker thread; if
     * zipPackage returns null, nothing is cleared or sent, and the events stay for a later try.
     */
    final void sendCachedPackage() {
        Logger.log(tag, getTag(), "sendCachedPackage");
        Logger.info(getTag(), "begin to upload current cache");

        final ZippedPackage cached = zipPackage(store);
        if (cached != null) {
            clearCache();
            workerHandler.post(wrap(new SendPackageRunnable(this, cached)));
        }
    }

    /**
     * Restarts the upload countdown at the full upload trigger, then queues UploadAllRunnable on
     * the worker thread.
     */
    final void uploadAll() {
        Logger.log(tag, getTag(), "tryUpload");
        Logger.info(getTag(), "begin upload all");

        //reschedule task to change it's time delay
        scheduleUpload(((UploadConfig) config).getUploadTrigger());
        workerHandler.post(wrap(new UploadAllRunnable(this)));
    }

    @Override
    protected StatPackage getStore(String key) {
        return store;
    }

    @Override
    protected void onNetworkChanged() {
        // Example with a 180000 ms trigger and startupUpload true: a last upload 200000 ms ago
        // posts an upload, while one 60000 ms ago is skipped.
        if (Utils.isNetworkAvailable(context)) {
            if (!startupUpload || System.currentTimeMillis() - lastUploadTime > ((UploadConfig) config).getUploadTrigger()) {
                mainHandler.post(new NetworkUploadRunnable(this));
            }
        } else {
            Logger.info(getTag(), "network changed to unavailable, skip upload");
        }
    }

    @Override
    protected void initStore() {
        // The store is reset straight after it is obtained; restoreCache is what refills it from
        // the file.
        store = StatPackageProvider.get(context);
        store.reset();
        pendingEvents = 0;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        timer = new Timer();
        // Reading and at once writing back means a first run stores the current time, so the first
        // interval is counted from then instead of treated as overdue.
        lastUploadTime = prefs.getLong(StatKeys.prefKey("com.leo.stat.lsut"), System.currentTimeMillis());
        prefs.edit().putLong(StatKeys.prefKey("com.leo.stat.lsut"), lastUploadTime).apply();
        if (((UploadConfig) config).getStartupTrigger() == 0) {
            startupUpload = true;
        }
    }

    @Override
    protected void scheduleStartupUpload() {
        // A non-zero startup trigger just waits that long. With 0 the delay comes from the time
        // since the last upload: with a 180000 ms trigger, a last upload 50000 ms ago gives
        // DelayedUploadRunnable 130000 ms, while one 200000 ms ago posts ImmediateUploadRunnable.
        long now = System.currentTimeMillis();
        long interval = now - lastUploadTime;
        if (((UploadConfig) config).getStartupTrigger() != 0) {
            mainHandler.postDelayed(new StartupUploadRunnable(this), ((UploadConfig) config).getStartupTrigger());
        } else {
            if (interval > ((UploadConfig) config).getUploadTrigger()) {
                mainHandler.post(new ImmediateUploadRunnable(this));
            } else {
                int delay = (int) (((UploadConfig) config).getUploadTrigger() - interval);
                mainHandler.post(new DelayedUploadRunnable(this, delay));
            }
        }
    }

    @Override
    protected void initFlushThread() {
        flushThread = new FlushThread(this, StatKeys.threadName("com.leo.stat.datastore.flush"), FLUSH_LOW_PRIO);
        flushThread.start();
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler is bound to the flush thread.
        flushHandler = new Handler(flushThread.getLooper());
        Logger.info(getTag(), "flush thread handler initialized");
    }

    @Override
    protected void restoreCache() {
        loadCache();
    }

    @Override
    protected void onEventAdded() {
        pendingEvents++;

        // With UploadConfig's minimum of 1, every added event triggers a flush.
        if (pendingEvents >= ((UploadConfig) config).getMinEvents()) {
            flush(false);
        }
    }

    /**
     * used to clear all events in store and
     * write the empty store to the cache file
     */
    protected void clearCache() {
        Logger.log(tag, getTag(), "clearCache");

        // Resetting before a forced flush makes the cache file hold the empty store even when no
        // events were pending.
        store.reset();
        flush(true);
    }

}
