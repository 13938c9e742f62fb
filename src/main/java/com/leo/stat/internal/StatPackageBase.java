/*
 * Runs one named statistics store. Recorded events are wrapped and posted to a worker thread,
 * which files them into a StatPackage's event lists. Cached packages are later gzipped and
 * encrypted into timestamped files that are POSTed to url. start must run first, after
 * StatServiceInitializer.initialize: it registers the store, sets the cache directory and creates
 * the worker handler that every record call posts to. Subclasses supply getPackage and
 * onConnectivityChanged and hook the lifecycle through onPrepare, onWorkerReady, onStart, onStop
 * and onEventAdded. Upload files go out oldest first and are deleted once sent or found
 * unreadable.
 */
package com.leo.stat.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

import javax.crypto.NoSuchPaddingException;

public abstract class StatPackageBase {

	/**
	 * Whether device info has been written into a package since the last start. start resets it,
	 * so the info goes into only the first zipped package after each start.
	 */
	private boolean extrasAttached;
	
	private DeviceInfoProvider deviceInfo;
	
	/**
	 * Handler on workerThread, null until start succeeds; enqueueEvent checks it before posting.
	 */
	protected Handler workerHandler;
	
	protected HandlerThread workerThread;
	
	/**
	 * Not set in this class; uploadWithRetry checks uploadThread is non-null because uploads block
	 * on the network and sleep between attempts.
	 */
	protected Handler uploadHandler;
	
	protected HandlerThread uploadThread;
	
	private final String name;
	
	protected final Context context;
	
	/**
	 * Directory for upload files, taken from the StoreHandle in start, for example
	 * filesDir/leostat/default for a store named default.
	 */
	protected String cacheDir;
	
	protected final ConnectionConfig config;
	
	/**
	 * Endpoint doUpload opens; nothing in this class assigns it.
	 */
	URL url;
	
	protected final PackageFactory packageFactory;
	
	protected StoreHandle storeHandle;
	
	/**
	 * Only stores the arguments; the store does nothing until start registers it and creates its
	 * worker.
	 */
	public StatPackageBase(Context context, String name, ConnectionConfig config, PackageFactory packageFactory) {
		Logger.i("com.leo.stat.internal.DataStore", "DataStore init");
		Logger.check(name != null, "com.leo.stat.internal.DataStore", "name should not be null");
		Logger.check(config != null, "com.leo.stat.internal.DataStore", "config should not be null");
		Logger.check(packageFactory != null, "com.leo.stat.internal.DataStore", "pkgCreator should not be null");
		this.context = context;
		this.name = name;
		this.config = config;
		this.packageFactory = packageFactory;
	}
	
	protected abstract void onConnectivityChanged();
	
	protected void onPrepare() {
		
	}

	protected void onWorkerReady() {
		
	}
	
	protected void onStart() {
		
	}
	
	protected void onStop() {
		
	}
	
	protected void onEventAdded() {
		
	}
	
	protected abstract StatPackage getPackage(String iconView);
	/**
	 * Runs on the worker thread via AdViewHolder. It picks the list by type (plus extra for named
	 * lists), appends the event and calls onEventAdded so subclasses can react. An unknown type
	 * only logs, and the event is dropped.
	 */
	void putEvent(StatPackage pkg, StatEvent event, int type, String extra) {
		Logger.checkNotNull(workerThread, getLogTag(), "putEvent");
		Logger.d(getLogTag(), "put new event " + event.getJson().toString() + " with time : " + Logger.formatTime(event.getTime()));
		EventList el = pkg.getEventList(type, extra);
		Logger.check(el != null, getLogTag(), "undefined event type ");
		if (el != null) {
			el.putEvent(event);
			Logger.d(getLogTag(), "finish put event, cur cached event size is " + pkg.getEventCount());
			onEventAdded();
		}
	}
	
	protected String getLogTag() {
		return "instance:" + getName() + ":com.leo.stat.internal.DataStore";
	}
	
	/**
	 * The three record methods differ only in what they set on the event. Each then stamps the
	 * current time and hands the event to the worker, so callers return at once.
	 */
	public final void recordAccumulatedEvent(String iconView, String type, String tag, int accumulation, int eventType, String extra, Map extrasMap) {
		StatEvent event = new StatEvent(type, tag);
		event.setAccumulation(accumulation);
		event.setExtras(extrasMap);
		event.setCurrentTime();
		enqueueEvent(iconView, event, eventType, extra);
	}
	
	public final void recordEvent(String iconView, String type, String tag, int eventType, String extra, Map extrasMap) {
		StatEvent event = new StatEvent(type, tag);
		event.setExtras(extrasMap);
		event.setCurrentTime();
		enqueueEvent(iconView, event, eventType, extra);
	}
	
	/**
	 * All events go through the single worker looper, so they are filed in the order they were
	 * recorded.
	 */
	private void enqueueEvent(String iconView, StatEvent event, int type, String extra) {
		Runnable taskTemp = new AdViewHolder(this, iconView, event, type, extra);
		Logger.check(workerHandler != null, getLogTag(), "worker thread not intialized");
		workerHandler.post(taskTemp);
	}
	
	/**
	 * Uploads a package file, retrying on transient failures.
	 * @return true if the file was uploaded or discarded
	 */
	protected final boolean uploadWithRetry(UploadPackage upload) {
		// Codes 0 and 3 end the upload as done, 1 gives up at once, and only 2 is retried. With
		// getRetryCount 3 that means up to three attempts with two sleeps of getInterval
		// milliseconds.
		Logger.checkNotNull(uploadThread, getLogTag(), "uploadFile");
		Logger.d(getLogTag(), "begin upload file with time stamp " + Logger.formatTime(upload.getTimestamp()));
		int result = doUpload(upload);
		if ((result == 0) || (result == 3)) {
			return true;
		}
		if (result == 1) {
			return false;
		}
		// The first attempt already counted, so the loop runs getRetryCount minus one more times.
		for (int i = 0; i < config.getRetryCount() - 1; i++) {
			Logger.d(getLogTag(), "upload file failed with break, retry it");
			try {
				Thread.sleep(config.getInterval());
			} catch (InterruptedException e) {
				Logger.check(false, getLogTag(), "upload load thread interepted when sleeping " + e.getMessage());
			}
			result = doUpload(upload);
			if ((result == 0) || (result == 3)) {
				return true;
			}
			if (result == 1) {
				return false;
			}
		}
		Logger.d(getLogTag(), "upload file failed " + config.getRetryCount() + " times, break upload");
		return false;
	}
	
	/**
	 * Returns false when the network is down or any file fails, stopping at the first failure so
	 * newer files wait and order is kept. Returns true when there is nothing to send or everything
	 * was sent.
	 */
	protected final boolean uploadFormerPackages() {
		if (!Utils.isNetworkAvailable(context)) {
			Logger.d(getLogTag(), "upload former failed for network not available");
			return false;
		}
		File baseDir = new File(cacheDir);
		File[] nCache = baseDir.listFiles(new UploadFileFilter(this, baseDir));
		// The TreeSet orders packages by the timestamp in their names, oldest first. Two files
		// with the same timestamp compare equal, so only one of them is kept for this pass.
		TreeSet<UploadPackage> uploadPackages = new TreeSet<>();
		if (nCache != null) {
			for (int i = 0; i < nCache.length; i++) {
				try {
					// Skip the temp file zipCachedPackage writes to; its suffix would not parse as
					// a timestamp anyway.
					if (!nCache[i].getName().equals("__leostat_upload_package_tmp")) {
						UploadPackage upload = new UploadPackage(nCache[i]);
						uploadPackages.add(upload);
					}
				} catch (NumberFormatException e) {
					Logger.w(getLogTag(), "invalid unupload file : " + nCache[i].getName());
					nCache[i].delete();
				}
			}
		}
		if (uploadPackages.size() == 0) {
			Logger.d(getLogTag(), "no former files to upload, skip");
			return true;
		}
		Iterator<UploadPackage> iterator = uploadPackages.iterator();
		long time = 0L;
		while (iterator.hasNext()) {
			UploadPackage nUpload = (UploadPackage)iterator.next();
			// Checks that iteration really runs in ascending timestamp order.
			if (time > nUpload.getTimestamp()) {
				Logger.check(false, getLogTag(), "upload former wrong time spec");
			}
			time = nUpload.getTimestamp();
			if (!uploadWithRetry(nUpload)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Result codes: 0 uploaded, 1 network unavailable or rejected by server,
	 * 2 I/O failure while talking to the server, 3 upload file unreadable.
	 */
	private int doUpload(UploadPackage update) {
		// result starts at 1, so a non-200 status leaves it at 1. readResult becomes 3 only if
		// reading the file fails partway through.
		int result = 1;
		int readResult = 0;
		if (!Utils.isNetworkAvailable(context)) {
			Logger.d(getLogTag(), "upload file failed for network not available, break upload and wait next timer trigger or network changed");
			result = 1;
		} else {
			HttpURLConnection conn = null;
			OutputStream out = null;
			FileInputStream input = null;
			try {
				input = new FileInputStream(update.getFile());
			} catch (FileNotFoundException e) {
				Logger.e(getLogTag(), "open upload file for read failed ", e);
				// A file that can't be opened is deleted and reported as 3, so callers treat it as
				// done instead of retrying it.
				update.discard();
				
				return 3;
			}
			try {
				// The request is a raw POST of the stored file bytes, already gzipped and
				// encrypted by zipCachedPackage, with caching and redirects off.
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(config.getConnectTimeout());
				conn.setReadTimeout(config.getReadTimeout());
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setDoInput(false);
				conn.setUseCaches(false);
				conn.setInstanceFollowRedirects(false);
				conn.setRequestProperty("Content-Type", "gzip");
				try {
					// The user header is the MD5 digest of Utils.getUserBytes; if MD5 is
					// unavailable, the request goes out without it.
					MessageDigest md5 = MessageDigest.getInstance("MD5");
					byte[] userInfo = Utils.getUserBytes(context);
					String userId = Utils.digest(md5, userInfo);
					conn.setRequestProperty("Leostat-Package-User", userId);
					Logger.d(getLogTag(), " package header Leostat-Package-User = " + userId);
				} catch (NoSuchAlgorithmException e) {
					Logger.e(e, getLogTag(), "can't md5");
				}
				// The time header repeats the timestamp parsed from the file name, which is when
				// the package was written.
				final String timestamp = "" + update.getTimestamp();
				conn.setRequestProperty("Leostat-Package-Time", timestamp);
				Logger.d(getLogTag(), " package header Leostat-Package-Time = " + timestamp);
				conn.connect();
				out = conn.getOutputStream();
				byte[] data = new byte[1024];
				int len = 0;
				// Copies in 1 KB chunks until read returns -1. A read error stops the copy and
				// marks the file as unreadable.
				while (len != -1) {
					try {
						len = input.read(data);
					} catch (IOException e) {
						Logger.e(getLogTag(), "read upload file failed ", e);
						readResult = 3;
						break;
					}
					if (len > 0) {
						out.write(data, 0, len);
					}
				}
				try {
					out.close();
				} catch (IOException e) {
					Logger.e(getLogTag(), "close upload stream writter failed ", e);
				}
				// already closed, keep the cleanup below from closing it again
				out = null;
				// The server status is read only when the whole file was sent.
				if (readResult == 0) {
					int respCode = conn.getResponseCode();
					if (respCode != 200) {
						Logger.d(getLogTag(), "upload to server failed with status code " + respCode);
					} else {
						Logger.d(getLogTag(), "upload to server success with status code 200");
						result = readResult;
					}
				} else {
					result = readResult;
				}
			} catch (IOException e) {
				Logger.d(getLogTag(), "upload to server failed " + e.getMessage());
				result = 2;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						Logger.e(getLogTag(), "close upload stream writter failed ", e);
					}
				}
				try {
					input.close();
				} catch (IOException e) {
					Logger.e(getLogTag(), "close upload file reader failed ", e);
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			// The file is deleted after success or when it is unreadable; on 1 or 2 it stays for a
			// later pass.
			if (result == 0 || result == 3) {
				update.discard();
			}
		}
		return result;
	}
	
	public final void recordDurationEvent(String iconView, String type, String tag, int duration, int eventType, String extra, Map extrasMap) {
		StatEvent event = new StatEvent(type, tag);
		event.setDuration(duration);
		event.setExtras(extrasMap);
		event.setCurrentTime();
		enqueueEvent(iconView, event, eventType, extra);
	}
	
	/**
	 * Returns false when the initializer already holds a store with this name. The order matters:
	 * cacheDir and deviceInfo are set before onPrepare, the thread is started before its looper is
	 * read, and onWorkerReady runs only once workerHandler can accept posts.
	 */
	public boolean start() {
		boolean result;
		storeHandle = StatServiceInitializer.getInstance().register(this);
		if (storeHandle != null) {
			extrasAttached = false;
			deviceInfo = new DeviceInfoProvider(context);
			cacheDir = storeHandle.getDirectory();
			// The worker is keyed by the handle, for example
			// default:com.leo.stat.datastore.worker.
			workerThread = new WorkerThread(this, storeHandle.getKey("com.leo.stat.datastore.worker"), 10);
			onPrepare();
			workerThread.start();
			workerHandler = new Handler(workerThread.getLooper());
			onWorkerReady();
			Logger.d(getLogTag(), "worker thread handler initialized");
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * Returns null when the package has no events or writing fails, otherwise the new upload file.
	 * The package's events are not cleared here.
	 */
	protected final UploadPackage zipCachedPackage(StatPackage cache) {
		UploadPackage upload = null;
		Logger.checkNotNull(workerThread, getLogTag(), "zipCachedPackage");
		if (cache.getEventCount() == 0) {
			Logger.d(getLogTag(), "no new event in cache, skip upload");
		} else {
			cache.updateTimestamp();
			if (!extrasAttached) {
				cache.putDeviceInfo(deviceInfo);
				extrasAttached = true;
			}
			String content = cache.toString();
			long timestamp = System.currentTimeMillis();
			// Content goes to a fixed temp name first and is renamed only after the writer is
			// closed, so uploadFormerPackages never sees a half-written timestamped file.
			File tmpFile = new File(cacheDir, "__leostat_upload_package_tmp");
			if (!tmpFile.getParentFile().exists()) {
				tmpFile.getParentFile().mkdirs();
			}

			BufferedWriter bw = null;
			try {
				// The text is gzipped, then encrypted, then written to the file;
				// UploadPackage.discard reverses this by decrypting, then gunzipping.
				bw = new BufferedWriter(new OutputStreamWriter(new GZIPOutputStream(CipherStreams.createEncryptStream(new FileOutputStream(tmpFile)))));
				bw.write(content);
			} catch (IOException e) {
				Logger.check(false, getLogTag(), "can't open unupload file to write");
				return upload;
			} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e1) {
				Logger.e(e1, getLogTag(), "invalid leo crypto");
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException e) {
						Logger.w(getLogTag(), "can't close unupload");
					}
				}
			}
			
			// The name is the fixed prefix plus System.currentTimeMillis, for example
			// __leostat_upload_package_12345, which UploadPackage parses back into 12345.
			File uploadFile = new File(cacheDir, "__leostat_upload_package_" + timestamp);
			tmpFile.renameTo(uploadFile);
			if (!uploadFile.exists()) {
				Logger.check(false, getLogTag(), "rename tmp file to " + uploadFile.getName() + " failed ");
			} else {
				Logger.d(getLogTag(), "write " + cache.getEventCount() + " events to file : " + uploadFile.getName() + " with time : " + Logger.formatTime(timestamp));
				try {
					upload = new UploadPackage(uploadFile);
				} catch (NumberFormatException e) {
					Logger.check(false, getLogTag(), "upload content file name invalid " + uploadFile.getName());
					uploadFile.delete();
				}
			}
		}
	
		return upload;
	}

	public String getName() {
		return name;
	}
}
