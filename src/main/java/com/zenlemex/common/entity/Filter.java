/*
 * Runtime type annotation that describes a filter by queue, on/off flag, order, position and type.
 */
package com.zenlemex.common.entity;

import com.zenlemex.common.enums.FilterPosition;
import com.zenlemex.common.enums.FilterType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Filter {
    String queueName() default "default";

    boolean enable() default true;

    int order() default 1;

    /**
     * Position and type have no default, so every use of the annotation must give them.
     */
    FilterPosition position();

    FilterType type();
}
