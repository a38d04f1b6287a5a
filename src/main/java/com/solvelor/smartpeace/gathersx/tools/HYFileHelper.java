package com.solvelor.smartpeace.gathersx.tools;

import android.os.Environment;

import java.io.File;

public class HYFileHelper {

    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    public static boolean isExistSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Creates the app's folders: SD_PATH with its compressed-image and crash-log folders.
     */
    public static void makeDir() {
        new File(HYFileConstant.SD_PATH + HYFileConstant.COMPRESS_IMG).mkdirs();
        new File(HYFileConstant.SD_PATH + HYFileConstant.CRASH_PATH).mkdirs();
    }

    /**
     * Bytes of all files under dir; 0 for a folder that does not exist.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (!dir.isDirectory()) return dir.length();
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }
}
