/*
 * Turns each AspectJ join point into a Data object through getData and passes it to one abstract
 * hook per advice kind, which subclasses implement. Each final do* entry point builds a fresh Data
 * on every call, so hooks share no state between calls. In doAround, aroundBefore runs first, then
 * the target proceeds with the args Data holds, and then aroundAfter sees the result.
 */
package com.zenlemex.common.aop;

import com.zenlemex.common.entity.Data;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 *
 * 抽象代理切面,实现了Advice进行扩展
 *
 */
public abstract class AbstractAdvice implements Advice{

    /**
     * 前置通知
     * @param data
     */
    protected abstract void before(Data data);

    /**
     * Entry points are final: subclasses supply only the hooks, and each call builds a fresh Data.
     */
    public final void doBefore(JoinPoint joinPoint){
        Data data=getData(joinPoint);
        before(data);
    }

    /**
     * 环绕通知--代理前
     * @param data
     */
    protected abstract void aroundBefore(Data data);

    /**
     * 环绕通知--代理后
     * @param data
     */
    protected abstract void aroundAfter(Data data);

    public final Object doAround(ProceedingJoinPoint pjp) throws Throwable{
        Data data=getData(pjp);
        aroundBefore(data);
        //代理过程直接在代理对象中进行相关操作
        Object result=pjp.proceed(data.getArgs());
        data.setResult(result);
        aroundAfter(data);
        // Returning the stored result rather than the local one lets aroundAfter replace the value
        // the caller gets.
        return data.getResult();
    }

    /**
     * 后置通知
     * @param data
     */
    protected abstract void after(Data data);

    public final void doAfter(JoinPoint joinPoint){
        Data data=getData(joinPoint);
        after(data);
    }

    /**
     * 返回通知
     * @param data
     */
    protected abstract void return0(Data data);

    public final void doReturn(JoinPoint joinPoint,Object returnValue){
        Data data=getData(joinPoint);
        // The result is stored before the hook runs so that return0 can read the returned value.
        data.setResult(returnValue);
        return0(data);
    }

    /**
     * 抛出异常通知
     * @param data
     */
    protected abstract void throwing(Data data);

    public final void doThrowing(JoinPoint joinPoint,Throwable ex){
        Data data =getData(joinPoint);
        data.setThrowing(ex);
        throwing(data);
    }

    /**
     * 获取Data数据
     * @param joinPoint
     * @return
     */
    protected Data getData(JoinPoint joinPoint) {
        Data data = new Data();
        // A null join point yields an empty Data with no args, target or method set.
        if (null != joinPoint) {
            //设置当前代理对象的运行参数
            data.setArgs(joinPoint.getArgs());
            //设置当前代理对象的目标对象实例
            Object target = joinPoint.getTarget();
            data.setTarget(target);
            //设置当前代理对象的方法
            Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
            data.setMethod(method);
        }
        return data;
    }
}
