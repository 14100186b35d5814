/*
 * AbstractAdvice subclass whose overridden hooks have empty bodies, except aroundBefore, which
 * prints a fixed line to standard output on each call.
 */
package com.zenlemex.common.aop;

import com.zenlemex.common.entity.Data;

/**
 *
 * 默认代理切面
 *
 */
public class DefaultAdvice extends AbstractAdvice{
    @Override
    protected void before(Data data) {
    }

    @Override
    protected void aroundBefore(Data data) {
        System.out.println("ddddddd");
    }

    @Override
    protected void aroundAfter(Data data) {
    }

    @Override
    protected void after(Data data) {
    }

    @Override
    protected void return0(Data data) {
    }

    @Override
    protected void throwing(Data data) {
    }
}
