/*
 * Runtime-retained method annotation that gives an interface a unique name and a debounce expiry
 * in milliseconds; both are required, while type defaults to an empty string.
 */
package com.lanlania.fastboot.quatatec.idempotent;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Idempotent {

    /**
     * 定义每个接口的唯一名称
     */
    String value();

    /**
     * 防抖超时时间
     */
    long expireMillis();

    String type() default "";

}
