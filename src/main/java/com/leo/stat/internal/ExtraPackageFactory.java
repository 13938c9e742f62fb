/*
 * PackageFactory that gives every package it creates the same extras map, so all sessions of one
 * realtime instance carry identical extras.
 */
package com.leo.stat.internal;

import android.content.Context;

import java.util.Map;

class ExtraPackageFactory implements PackageFactory {

        private Map extra;

        public ExtraPackageFactory(Map extra) {
            this.extra = extra;
        }

        @Override
        public StatPackage create(Context context) {
            return new ExtraPackage(context, extra);
        }

}
