/*
 * Wraps one upload file and the timestamp parsed from its name. It orders packages by that
 * timestamp, so a TreeSet yields the oldest first, and discard deletes the file.
 */
package com.leo.stat.internal;

import com.leo.stat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class UploadPackage implements Comparable {
	private long timestamp;
	
	private File file;
	
	public UploadPackage(File file) {
		// The name must be a 25-character prefix followed by digits, for example
		// __leostat_upload_package_12345 gives 12345. Anything else throws NumberFormatException,
		// which callers catch.
		this.timestamp = Long.valueOf(file.getName().substring(25));
		this.file = file;
	}

	public int compare(UploadPackage another) {
		if (timestamp > another.timestamp) {
			return 1;
		}
		if (timestamp < another.timestamp) {
			return -1;
		}
		return 0;
	}
	
	public File getFile() {
		return file;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public void discard() {
		// In debug mode the file is first copied to a leostat folder on external storage, and its
		// decrypted, gunzipped content is logged. Failures there are only logged, and the file is
		// deleted either way.
		if (StatService.isDebugOn()) {
			File sdroot = new File("/mnt/sdcard/leostat/");
			if (!sdroot.exists()) {
				sdroot.mkdirs();
			}
			try {
				FileInputStream input = new FileInputStream(file);
				FileOutputStream out = new FileOutputStream(new File(sdroot, file.getName()));
				byte[] data = new byte[1024];
				while (true) {
					int len = input.read(data);
					if (len <= 0) {
						break;
					}
					out.write(data, 0, len);
				}
				input.close();
				out.close();
			} catch (IOException e) {
				Logger.e(e, "com.leo.stat.internal.DataStore", "move zip file to sd root failed");
			}
			Logger.d("com.leo.stat.internal.DataStore", "move zip file to sd root");
			try {
				GZIPInputStream ginput = new GZIPInputStream(CipherStreams.createDecryptStream(new FileInputStream(file)));
				byte[] data = new byte[1024];
				StringBuilder out = new StringBuilder();
				while (true) {
					int len = ginput.read(data);
					if (len <= 0) {
						break;
					}
					out.append(new String(data, 0, len));
				}
				Logger.d("com.leo.stat.internal.DataStore", "content in zip file " + file.getName() + " is : \n" + out.toString());
				ginput.close();
			} catch (Exception e) {
				Logger.e(e, "com.leo.stat.internal.DataStore", "get content in zip file " + file.getName() + " failed ");
			}
		}
		file.delete();
	}

	@Override
	public int compareTo(Object o) {
		return compare((UploadPackage) o);
	}

}
