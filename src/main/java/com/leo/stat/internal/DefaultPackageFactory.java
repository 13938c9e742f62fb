/*
 * Gives each store a fresh DefaultStatPackage bound to the given context.
 */
package com.leo.stat.internal;

import android.content.Context;

public class DefaultPackageFactory implements PackageFactory {
	@Override
	public StatPackage create(Context context) {
		return new DefaultStatPackage(context);
	}
}
