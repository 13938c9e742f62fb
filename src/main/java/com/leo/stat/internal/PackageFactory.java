/*
 * Lets a manager build packages without knowing their subclass; PackageManager2 resets each result
 * right after create.
 */
package com.leo.stat.internal;

import android.content.Context;

public interface PackageFactory {

        StatPackage create(Context context);
}
