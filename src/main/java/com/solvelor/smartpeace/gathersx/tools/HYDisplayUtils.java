/*
 * Reads the screen size in pixels from an Activity's default display, and converts dp to pixels
 * with the display density.
 */
package com.solvelor.smartpeace.gathersx.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class HYDisplayUtils {

    public static int getScreenWidthPixels(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeightPixels(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 5 dp at
        // density 2.75 is 13.75, which becomes 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
