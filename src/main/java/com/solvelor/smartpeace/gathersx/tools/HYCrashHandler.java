/*
 * Installs a process-wide uncaught-exception handler that saves a crash report and then passes the
 * exception on. getInstance returns the single lazily created instance. init must run before any
 * crash can be caught: it keeps the application context and makes this the default handler,
 * remembering the handler it replaces. On a crash, uncaughtException writes the log first and only
 * then calls the remembered handler.
 */
package com.solvelor.smartpeace.gathersx.tools;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to a log file under HYFileConstant.SD_PATH + CRASH_PATH, then
 * hands it on to the handler that was the default before init.
 */
public class HYCrashHandler implements Thread.UncaughtExceptionHandler {
    private static HYCrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private HYCrashHandler() {
    }

    public static synchronized HYCrashHandler getInstance() {
        if (instance == null) {
            instance = new HYCrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init call must not record this object as its own previous handler, or
        // uncaughtException would call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashLog(Thread thread, Throwable ex) {
        try {
            File dir = new File(HYFileConstant.SD_PATH + HYFileConstant.CRASH_PATH);
            dir.mkdirs();
            // The milliseconds in the name stop crashes within the same second from sharing a file
            // name, which FileWriter would overwrite.
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINA).format(new Date());
            File file = new File(dir, "crash-" + time + ".log");
            try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
                writer.println("time: " + time);
                writer.println("version: " + (context == null ? "" : HYAppUtils.getAppVersionName(context)));
                writer.println("thread: " + thread.getName());
                ex.printStackTrace(writer);
            }
        } catch (Exception ignored) {
            // A failure to write the log must not hide the original crash.
        }
    }
}
