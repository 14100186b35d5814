/*
 * Error codes exposed through IDescription as an index and a description; COMMON_ERROR, with index
 * 0, is the only constant.
 */
package com.zenlemex.common.enums;

/**
 * 异常编码
 */
public enum ExceptionCode implements IDescription {
    COMMON_ERROR(0, "系统异常");

    private final int index;

    private final String description;

    ExceptionCode(int index, String description) {
        this.index = index;
        this.description = description;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
