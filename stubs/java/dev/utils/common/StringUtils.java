package dev.utils.common;

/** Stand-in for DevJava's StringUtils (library not served by any registry). */
public final class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
