package com.mzlion.core.lang;

import java.util.Collection;

/**
 * Stand-in for {@code com.mzlion.core.lang.CollectionUtils} of com.mzlion:mzlion-core 1.1.2 (its parent pom
 * is not served).
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
