/*
 * Marker annotation with no members, retained at runtime and inherited.
 */
package com.zenlemex.common.annotations;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface LogAudit {
}
