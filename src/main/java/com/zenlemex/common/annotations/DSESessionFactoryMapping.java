/*
 * Runtime-visible, inherited annotation naming a session factory, defaulting to a constant key,
 * with an optional description; usable on types, fields, methods and constructors.
 */
package com.zenlemex.common.annotations;

import com.zenlemex.common.CONSTANT;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
@Inherited
public @interface DSESessionFactoryMapping {
	String name() default CONSTANT.KEY_FIELD_SESSION_FACTORY;
	
	String desc() default "";
}
