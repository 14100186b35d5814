/*
 * When a filter runs; AFTER is the only value.
 */
package com.zenlemex.common.enums;

/**
 * 过滤器执行时机
 */
public enum FilterType {
    AFTER
}
