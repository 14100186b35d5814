/*
 * Outcome of a service call, with SUCCESS as index 1 and FAILURE as index 0.
 */
package com.zenlemex.common.enums;

/**
 * 服务调用结果状态
 */
public enum InvokeResultStatus implements IDescription {
    /**
     * Indices differ from ordinals: SUCCESS is ordinal 0 but index 1, so compare by getIndex or
     * status rather than ordinal.
     */
    SUCCESS(1, "成功"),
    FAILURE(0, "失败");

    private final int index;

    private final String description;

    InvokeResultStatus(int index, String description) {
        this.index = index;
        this.description = description;
    }

    /**
     * The status code carried by InvokeResult and DubboInvokeResult.
     */
    public Integer status() {
        // Boxes the same value getIndex returns; SUCCESS gives 1.
        return index;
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
