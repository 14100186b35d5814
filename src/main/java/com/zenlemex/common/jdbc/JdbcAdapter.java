package com.zenlemex.common.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;

import org.apache.commons.lang.StringUtils;

/**
 * 特殊JBDCAPI适配类
 * 
 * @desc Special<br>
 * 
 */
public class JdbcAdapter {

	/** jdbc元数据 */
	private static DatabaseMetaData dbMetaData = null;

	/** 数据库类型 */
	private static String databaseProductName = "";

	/**
	 * 通过jdbc类型自动识别那个特殊处理的类
	 * 
	 * @param connection
	 * @return
	 */
	public IJdbcSpecial autoAdapt(Connection connection) {
		/** 特殊处理对象 */
		IJdbcSpecial jdbcSpecial = null;
		try {
			// Metadata is read only on the first call and kept in static fields, so later calls
			// reuse that first product name; the lock lets no call see the one without the other.
			synchronized (JdbcAdapter.class) {
				if (dbMetaData == null) {
					dbMetaData = connection.getMetaData();
					databaseProductName = dbMetaData.getDatabaseProductName();
				}
			}
			String className = StringUtils.deleteWhitespace(databaseProductName);
			// Spaces are removed from the product name, e.g. "Microsoft SQL Server" loads
			// microsoftsqlserver.MicrosoftSQLServerSpecial.
			jdbcSpecial = (IJdbcSpecial) Class.forName("com.zenlemex.common.jdbc." + className.toLowerCase() + "." + className + "Special").newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jdbcSpecial;
	}
}
