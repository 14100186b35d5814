/*
 * Describes one stored-procedure argument: its direction, the value to bind for IN and IN_OUT, and
 * the database type needed to register OUT and IN_OUT results. ProcedureWork sets the index to the
 * 1-based position at execution, so callers need not fill it in.
 */
package com.zenlemex.common.entity;

import com.zenlemex.common.enums.InOut;

/**
 * 存储过程参数
 */
public class Param {

    /** 参数位置, 从1开始, 执行时设置 */
    private int index;

    /** 参数类型: in、out、inout */
    private InOut type;

    /** in、inout参数的值 */
    private Object value;

    /** out、inout参数的数据库类型 */
    private ParamType paramType;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public InOut getType() {
        return type;
    }

    public void setType(InOut type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public ParamType getParamType() {
        return paramType;
    }

    /**
     * Must be non-null for OUT and IN_OUT parameters, because ProcedureWork reads its database
     * type when registering them.
     */
    public void setParamType(ParamType paramType) {
        this.paramType = paramType;
    }
}
