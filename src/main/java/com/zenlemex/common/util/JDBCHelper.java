/*
 * Opens plain JDBC connections with the driver, URL and credentials read from jdbc.properties
 * through ConfigurationInfoUtil's cached file lookup.
 */
package com.zenlemex.common.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * 使用原始JDBC操作数据库
 * 
 *  
 */
public class JDBCHelper {
	/**
	 * 配置文件路径
	 */
	private static String fileName = "jdbc.properties";

	static {
		try {
			// Loads the driver class once, when this class is initialized.
			Class.forName(ConfigurationInfoUtil.get(fileName, "jdbc.driver_class"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static Connection getConnection() {
		try {
			return DriverManager.getConnection(ConfigurationInfoUtil.get(fileName, "jdbc.url"),
					ConfigurationInfoUtil.get(fileName, "jdbc.username"),
					ConfigurationInfoUtil.get(fileName, "jdbc.password"));
		} catch (SQLException e) {
			e.printStackTrace();
			// Callers receive null on failure and must check for it.
			return null;
		}
	}
}
