/*
 * Helpers for turning camel case into underscore names, checking for digits and reading true
 * flags.
 */
package com.zenlemex.common.util;

import org.apache.commons.lang.StringUtils;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 驼峰转下划线, 如 userName 转为 user_name
	 */
	public static String underLineName(String name) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isUpperCase(c)) {
				// The i > 0 check keeps a leading capital from adding an underscore: UserName
				// gives user_name, and URL gives u_r_l.
				if (i > 0) {
					result.append('_');
				}
				result.append(Character.toLowerCase(c));
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * 是否全部由数字组成, 空串为false
	 */
	public static boolean isDigit(String str) {
		// isNumeric treats an empty string as numeric, hence the isNotEmpty guard.
		return StringUtils.isNotEmpty(str) && StringUtils.isNumeric(str);
	}

	/**
	 * "true"(不区分大小写)或"1"为true, 其余(含null)为false
	 */
	public static boolean isTrue(String str) {
		// " TRUE " counts after trimming; trimming null gives null, so null is false.
		return "true".equalsIgnoreCase(StringUtils.trim(str)) || "1".equals(StringUtils.trim(str));
	}
}
