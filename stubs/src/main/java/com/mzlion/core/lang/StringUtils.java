package com.mzlion.core.lang;

/**
 * Stand-in for {@code com.mzlion.core.lang.StringUtils} of com.mzlion:mzlion-core 1.1.2 (its parent pom is
 * not served).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for a text of length 0; any other object is not empty.
     */
    public static boolean isEmpty(Object str) {
        return str == null || (str instanceof CharSequence && ((CharSequence) str).length() == 0);
    }
}
