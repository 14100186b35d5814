/*
 * Turns the rows of a JDBC ResultSet into a list of beans or a list of column-label maps,
 * depending on whether a target class is given. Both readers consume the cursor to its end without
 * closing it, print any exception and return the rows read up to that point.
 */
package com.zenlemex.common.util;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将结果集转换成beans
 * 
 *  
 */
public class ResultHandler4ProcedureUtil {
	/**
	 * 获取列表数据,通过JDBC直接获取，列明一定要和实体类属性名一致
	 * 
	 * @param rs
	 * @return
	 */
	public static <T> Object getBeans4Cursor(ResultSet rs, Class<T> clz) {
		Object result = null;
		if (clz != null) {
			result = getBeans4Cursor0(rs, clz);
		} else {
			// A null clz selects the map form.
			result = getBeans4Cursor1(rs);
		}
		return result;
	}

	/**
	 * 得到beans
	 * 
	 * @param rs
	 * @return
	 */

	public static <T> List<T> getBeans4Cursor0(ResultSet rs, Class<T> clz) {
		List<T> beans = new ArrayList<T>();
		try {
			T bean = null;
			if (rs != null && clz != null) {
				int columnCount = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					bean = clz.newInstance();
					for (int count = 1; count <= columnCount; count++) {
						String columnName = rs.getMetaData().getColumnLabel(count);
						// Each column label is handed to ReflectionUtil.setValue as the property
						// name, so labels must match the bean's properties.
						ReflectionUtil.setValue(bean, columnName, rs.getObject(count), true);
					}
					beans.add(bean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beans;
	}

	/**
	 * 得到beans
	 * 
	 * @param rs
	 * @return
	 */

	public static List<Map<String, Object>> getBeans4Cursor1(ResultSet rs) {
		List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
		try {
			Map<String, Object> bean = null;
			if (rs != null) {
				int columnCount = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					bean = new HashMap<String, Object>();
					for (int count = 1; count <= columnCount; count++) {
						String columnName = rs.getMetaData().getColumnLabel(count);
						// Keys are column labels; two columns sharing a label leave only the later
						// value.
						bean.put(columnName, rs.getObject(count));
					}
					beans.add(bean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return beans;
	}
}
