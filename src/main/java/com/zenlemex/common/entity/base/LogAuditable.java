package com.zenlemex.common.entity.base;

/**
 * 业务请求时候是否记录日志的标识接口
 */
public interface LogAuditable {
}
