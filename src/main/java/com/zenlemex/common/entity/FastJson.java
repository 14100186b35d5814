/*
 * Marker annotation with no members, placed on types; through @Inherited, subclasses of an
 * annotated class also carry it.
 */
package com.zenlemex.common.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME) // 注解会在class中存在，运行时可以通过反射获取
@Target(value = {ElementType.TYPE}) // 目标是类上
@Inherited
public @interface FastJson {
}
