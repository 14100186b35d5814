package com.zenlemex.common.aop;

/**
 *
 * advice的基类
 *
 */
public interface Advice{
}
