/*
 * Audit operation types ADD, UPDATE and DELETE, with indices 0, 1 and 2. LogAudit stores the
 * ordinal, which equals these indices only while the declaration order stays the same.
 */
package com.zenlemex.common.enums;

/**
 * 审计日志的操作类型
 */
public enum Operation implements IDescription {
    ADD(0, "新增"),
    UPDATE(1, "修改"),
    DELETE(2, "删除");

    private final int index;

    private final String description;

    Operation(int index, String description) {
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
