package com.solvelor.smartpeace.gathersx.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them: "yyyy-MM-dd HH:mm:ss".
 */
public class HYDateTimeUtils {

    /**
     * Milliseconds of a server time, or 0 when it is empty or not in that format.
     */
    public static long getStringToLong(String time) {
        if (time == null || time.isEmpty()) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The day of a time, e.g. "2024-03-01": equal for two times on the same day.
     */
    public static String getDate2String(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * The day of a time as a heading, e.g. "2024年03月01日".
     */
    public static String getDate2String2(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(time));
    }
}
