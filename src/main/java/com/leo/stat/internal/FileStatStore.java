/*
 * StatUploader whose getRequestTimeout step first runs the base step, then points cacheDir at a
 * leostat folder under the app's internal files directory.
 */
package com.leo.stat.internal;

import android.content.Context;

class FileStatStore extends StatUploader {

        FileStatStore(Context ctx, String id, UploadConfig config, PackageFactory factory) {
            super(ctx, id, config, factory);
        }

        @Override
        protected void getRequestTimeout() {
            super.getRequestTimeout();
            cacheDir = context.getFilesDir().getPath() + "/" + "leostat";
        }

}
