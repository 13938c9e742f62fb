/*
 * Runnable that uploads one named package from a PackageManager2 and then either removes it or
 * resets it for further events. It then posts a FinishTask to the manager's statHandler. When no
 * package has that name, nothing is uploaded and no FinishTask is posted.
 */
package com.leo.stat.internal;

class CommitTask implements Runnable {

        final PackageManager2 owner;
        final String name;
        final boolean delete;

        CommitTask(PackageManager2 packageManager, String id, boolean deletePackage) {
            owner = packageManager;
            name = id;
            delete = deletePackage;
        }

        @Override
        public void run() {
            StatPackage pkg = owner.getPackage(name);
            if (pkg != null) {
                owner.uploadPackage(pkg);
                if (delete) {
                    owner.deletePackage(name);
                } else {
                    pkg.reset();
                }
                owner.statHandler.post(new FinishTask(this));
            }
        }

}
