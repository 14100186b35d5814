/*
 * Reads a filter init parameter, returning the default when it is missing, empty or whitespace,
 * and the trimmed value otherwise.
 */
package com.zenlemex.common.util;

import javax.servlet.FilterConfig;

import org.apache.commons.lang.StringUtils;

/**
 * Filter工具类
 */
public class FilterUtil {

	/**
	 * 读取filter的init-param, 未配置或为空时返回默认值
	 */
	public static String getPropertyFromInitParams(FilterConfig config, String name, String defaultValue) {
		String value = config.getInitParameter(name);
		return StringUtils.isBlank(value) ? defaultValue : value.trim();
	}
}
