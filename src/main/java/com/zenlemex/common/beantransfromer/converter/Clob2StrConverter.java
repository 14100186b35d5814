/*
 * Turns a Clob into a String by passing it to LobToStringUtil.ClobToString.
 */
package com.zenlemex.common.beantransfromer.converter;

import com.zenlemex.common.util.LobToStringUtil;

import java.sql.Clob;

/**
 * 字符转换器
 */
public class Clob2StrConverter implements IConverter<Clob, String> {

	@Override
	public String converte(Clob data) {
		return LobToStringUtil.ClobToString(data);
	}
}
