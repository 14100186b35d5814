package com.zenlemex.common.enums;

/**
 * 带索引与描述的枚举接口
 */
public interface IDescription {

    /**
     * Stored and transferred form of the constant, e.g. a database column or a JSON string.
     */
    int getIndex();

    String getDescription();
}
