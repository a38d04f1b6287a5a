/*
 * Stand-in for hyhttp's upload progress callback (library served by no registry). The request
 * reports the bytes written from its I/O thread; onUIResponseProgress runs on the main thread.
 */
package com.solvelor.hyhttp.body;

import android.os.Handler;
import android.os.Looper;

public abstract class UIProgressResponseCallBack {

    public abstract void onUIResponseProgress(long bytesWritten, long contentLength, boolean done);

    /** Called from any thread; hands the progress to onUIResponseProgress on the main thread. */
    public void onResponseProgress(final long bytesWritten, final long contentLength, final boolean done) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onUIResponseProgress(bytesWritten, contentLength, done);
            }
        });
    }
}
