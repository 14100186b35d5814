package com.zenlemex.common.entity;

public @interface Enable {

    boolean isEnable() default true;

    int order() default 1;

    String name() default "";
}
