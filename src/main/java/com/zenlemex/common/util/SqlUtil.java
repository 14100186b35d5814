/*
 * Strips a final order by clause from SQL.
 */
package com.zenlemex.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SQL工具类
 */
public class SqlUtil {

	private static final Pattern ORDER_BY = Pattern.compile("order\\s+by[^)]*$", Pattern.CASE_INSENSITIVE);

	/**
	 * 去掉语句末尾的order by, 供count使用; 括号中的order by保留
	 */
	public static String removeOrders(String sql) {
		Matcher m = ORDER_BY.matcher(sql);
		// find tries each order by in turn, and the first one with no ")" after it matches, so
		// "select a from (select b from t order by b) x order by a" loses only the outer clause.
		return m.find() ? sql.substring(0, m.start()) : sql;
	}
}
