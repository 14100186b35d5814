/*
 * AbstractAdvice subclass that writes the target class name, method name, arguments and result at
 * info level from the before, aroundBefore and aroundAfter hooks. The after, return0 and throwing
 * hooks record nothing.
 */
package com.zenlemex.common.aop;

import com.zenlemex.common.entity.Data;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 日志切面
 *
 */
public class LogAdvice extends AbstractAdvice {
    private static Logger log=LoggerFactory.getLogger(LogAdvice.class);
    @Override
    protected void before(Data data) {
        log.info(buildLog(data));
    }

    @Override
    protected void aroundBefore(Data data) {
        log.info(buildLog(data));
    }

    @Override
    protected void aroundAfter(Data data) {
        log.info(buildLog(data));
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

    /**
     * Arrays.toString prints each argument with its toString, and a null argument array or result
     * appears as the text null.
     */
    public String buildLog(Data data){
        StringBuffer bf=new StringBuffer("{");
        bf.append("class:"+data.getTarget().getClass().getName()+",");
        bf.append("method:"+data.getMethod().getName()+",");
        bf.append("参数值:"+ Arrays.toString(data.getArgs())+",");
        bf.append("返回值:"+data.getResult()+"}");
        return bf.toString();
    }
}
