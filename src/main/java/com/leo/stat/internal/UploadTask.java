/*
 * Timer task that, when it fires on the Timer thread, posts the upload work to the owner's main
 * handler inside GuardedRunnable, so the upload itself runs on the main thread.
 */
package com.leo.stat.internal;

import java.util.TimerTask;

/**
 * the upload task
 * used to schedule upload task
 */
class UploadTask extends TimerTask {

    final StatUploader owner;

    UploadTask(StatUploader uploader) {
        owner = uploader;
    }

    @Override
    public void run() {
        //run the task in main thread
        owner.mainHandler.post(owner.wrap(new UploadTaskRunnable(this)));
    }
}
