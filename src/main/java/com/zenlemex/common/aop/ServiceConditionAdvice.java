/*
 * AbstractAdvice subclass whose six overridden hooks, before, aroundBefore, aroundAfter, after,
 * return0 and throwing, all have empty bodies.
 */
package com.zenlemex.common.aop;

import com.zenlemex.common.entity.Data;

public class ServiceConditionAdvice extends AbstractAdvice {

    @Override
    protected void before(Data data) {

    }

    @Override
    protected void aroundBefore(Data data) {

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
