/*
 * Annotation kept at runtime, so reflection can read its enabled flag, order and name.
 */
package com.zenlemex.common.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Enable {

    boolean isEnable() default true;

    int order() default 1;

    String name() default "";
}
