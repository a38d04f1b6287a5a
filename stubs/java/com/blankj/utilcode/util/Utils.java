/*
 * Helper of the utilcode stand-ins in this folder (see CrashUtils for why they replace the served
 * library): the running Application, found without an init call, as the tree never makes one.
 */
package com.blankj.utilcode.util;

import android.app.Application;

final class Utils {
    private Utils() {
    }

    static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
    }
}
