package com.solvelor.smartpeace.gathersx.tools;

import android.os.SystemClock;

/**
 * Guards against double taps: a second call within MIN_INTERVAL ms of the last accepted one is a
 * fast double click.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = Long.MIN_VALUE / 2;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
