/*
 * Supplies the endpoint, timeouts, attempt count and retry delay that StatPackageBase uses when
 * uploading.
 */
package com.leo.stat.internal;

import java.net.URL;

public abstract interface ConnectionConfig {
	public abstract URL getUrl();

	public abstract int getConnectTimeout();

	public abstract int getReadTimeout();

	public abstract int getRetryCount();

	public abstract int getInterval();
}
