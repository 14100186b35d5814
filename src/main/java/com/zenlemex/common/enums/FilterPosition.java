/*
 * Layer a filter runs in; SERVICE is the only value.
 */
package com.zenlemex.common.enums;

/**
 * 过滤器所在的层
 */
public enum FilterPosition {
    SERVICE
}
