/*
 * Runtime-retained marker for methods or parameters that should be audit-logged, carrying an
 * optional description that defaults to empty.
 */
package com.zenlemex.common.logaudit.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.PARAMETER, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface LogAudit {
	
	/**
	 * 审计日志描述
	 */
	String description() default "";
}
