/*
 * Reads a whole BLOB as UTF-8 text or a whole CLOB as a string, wrapping any failure in
 * IllegalArgumentException.
 */
package com.zenlemex.common.util;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * 大字段转字符串
 */
public class LobToStringUtil {

	/**
	 * BLOB的内容按UTF-8解码
	 */
	public static String BLOB2String(Blob blob) {
		try {
			// JDBC LOB positions start at 1, so this reads from the first byte to the end.
			byte[] bytes = blob.getBytes(1, (int) blob.length());
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String ClobToString(Clob clob) {
		try {
			return clob.getSubString(1, (int) clob.length());
		} catch (SQLException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
