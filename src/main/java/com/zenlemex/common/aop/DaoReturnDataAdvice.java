/*
 * Empty class; it declares no fields, methods or supertype.
 */
package com.zenlemex.common.aop;

public class DaoReturnDataAdvice {
}
