package com.solvelor.smartpeace.gathersx.tools;

import android.content.Context;

import java.io.File;

/**
 * The app's folders. The constructor must run (BaseApplication.onCreate) before anything reads
 * SD_PATH. Every path ends with "/", so SD_PATH + COMPRESS_IMG is a folder path.
 */
public class HYFileConstant {
    /** The app's folder in its external files dir (its internal files dir when there is none). */
    public static String SD_PATH = "";
    /** Compressed images, below SD_PATH. */
    public static String COMPRESS_IMG = "compressImg/";
    /** Crash logs, below SD_PATH. */
    public static String CRASH_PATH = "crash/";
    /** A marker file whose absence means the app starts for the first time. */
    public static String RES_FIRST_DATA = "";
    public static boolean isFirstStartUp;

    public boolean sdCardIsExist;

    public HYFileConstant(Context context, String appDirName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        SD_PATH = base.getAbsolutePath() + "/" + appDirName + "/";
        RES_FIRST_DATA = SD_PATH + "first.dat";
    }
}
