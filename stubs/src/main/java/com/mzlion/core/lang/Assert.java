package com.mzlion.core.lang;

/**
 * Stand-in for {@code com.mzlion.core.lang.Assert} of com.mzlion:mzlion-core 1.1.2 (its parent pom is not
 * served).
 */
public final class Assert {

    private Assert() {
    }

    /**
     * Throws IllegalArgumentException with the message when the object is null.
     */
    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
