/*
 * Direction of a stored-procedure parameter, which ProcedureWork reads to bind and register it.
 */
package com.zenlemex.common.enums;

/**
 * 存储过程参数类型
 */
public enum InOut {
    IN, OUT, IN_OUT
}
