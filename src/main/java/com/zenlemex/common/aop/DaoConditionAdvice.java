/*
 * Empty class with no members and no declared supertype.
 */
package com.zenlemex.common.aop;

public class DaoConditionAdvice {
}
