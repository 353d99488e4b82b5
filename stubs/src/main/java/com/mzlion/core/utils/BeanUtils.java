package com.mzlion.core.utils;

/**
 * Stand-in for {@code com.mzlion.core.utils.BeanUtils} of com.mzlion:mzlion-core 1.1.2 (its parent pom is not
 * served): copies the readable properties of the source onto the same-named writable ones of the target
 * (Spring's bean copier).
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
