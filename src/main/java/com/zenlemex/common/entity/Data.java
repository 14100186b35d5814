/*
 * Mutable holder for one method invocation: its arguments, its target and its Method, and
 * afterwards its return value or thrown exception. Each field starts null and is set on its own,
 * so nothing here stops result and throwing from both being null or both being set.
 */
package com.zenlemex.common.entity;

import java.lang.reflect.Method;

/**
 * 切面与过滤器之间传递的调用数据
 */
public class Data {

    /** 调用参数 */
    private Object[] args;

    /** 目标对象 */
    private Object target;

    /** 调用的方法 */
    private Method method;

    /** 返回值 */
    private Object result;

    /** 抛出的异常 */
    private Throwable throwing;

    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Throwable getThrowing() {
        return throwing;
    }

    /**
     * A null value means no exception was recorded, which is also the state before the call
     * finishes.
     */
    public void setThrowing(Throwable throwing) {
        this.throwing = throwing;
    }
}
