/*
 * Stand-in for blankj utilcode's CrashUtils. The only served utilcode (com.blankj:utilcodex, the
 * androidx build; 1.30.7 is not on the registry, 1.31.1 is) cannot run beside the support library
 * with androidx excluded: its Utils registers activity-lifecycle callbacks that use
 * androidx.lifecycle.Lifecycle$Event on every activity start (CrashUtils.init and PhoneUtils.dial
 * both set that up through Utils.getApp()), and RegexUtils' static initialiser creates an
 * androidx.collection.SimpleArrayMap. So the four classes the tree calls are written here.
 *
 * init() keeps the previous default handler and, before handing an uncaught exception on to it,
 * writes the stack trace to a file in the app's "crash" folder (external files, else internal).
 */
package com.blankj.utilcode.util;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashUtils {
    private CrashUtils() {
    }

    public static void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashLogger) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(current));
    }

    private static final class CrashLogger implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        CrashLogger(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            try {
                Application app = Utils.getApp();
                File base = app.getExternalFilesDir(null);
                File dir = new File(base != null ? base : app.getFilesDir(), "crash");
                if (dir.isDirectory() || dir.mkdirs()) {
                    String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
                    try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")))) {
                        out.println("Time: " + time);
                        out.println("Thread: " + thread.getName());
                        e.printStackTrace(out);
                    }
                }
            } catch (Throwable ignored) {
                // The crash itself is what matters; it still goes to the previous handler.
            }
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        }
    }
}
