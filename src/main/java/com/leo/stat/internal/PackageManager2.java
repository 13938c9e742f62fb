/*
 * StatPackageBase that keeps one StatPackage per session name in a map. Create, delete and commit
 * requests are posted to the worker as tasks. Those tasks call back into createPackage,
 * deletePackage, getPackage and uploadPackage.
 */
package com.leo.stat.internal;

import android.content.Context;

import java.util.HashMap;

public class PackageManager2 extends StatPackageBase {

        /**
         * This map is assigned only in getInterval, so getPackage, createPackage and deletePackage
         * need that step to have run first.
         */
        private HashMap packages;

        public PackageManager2(Context context, String name, UrlConfig config, PackageFactory factory) {
            super(context, name, config, factory);
        }

        @Override
        protected StatPackage getPackage(String id) {
            return (StatPackage) packages.get(id);
        }

        public void commitPackage(String id, boolean delete) {
            worker.post(new CommitTask(this, id, delete));
        }

        public void createPackageAsync(String id) {
            worker.post(new CreatePackageTask(this, id));
        }

        protected void createPackage(String id) {
            Logger.check(ready, getTag(),
                    "createPackage");
            // A new package is reset before it is stored, so its JSON exists before any event
            // arrives; putting an id that is already present replaces the old package and any
            // events it still held.
            StatPackage pkg = factory.create(context);
            pkg.reset();
            packages.put(id, pkg);
        }

        @Override
        protected void getRetryCount() {
            // StartTask is posted only when the network is reachable; otherwise this step does
            // nothing.
            if (Utils.isNetworkAvailable(context)) {
                statHandler.post(new StartTask(this));
            }
        }

        public void deletePackageAsync(String id) {
            worker.post(new DeletePackageTask(this, id));
        }

        @Override
        protected void getInterval() {
            packages = new HashMap();
        }

        protected void deletePackage(String id) {
            Logger.check(ready, getTag(),
                    "deletePackage");
            packages.remove(id);
        }

}
