/*
 * Stand-in for blankj utilcode's RegexUtils (see CrashUtils for why the served library is not
 * used). A mainland China mobile number: 11 digits, starting 13 to 19.
 */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
