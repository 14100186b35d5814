/*
 * Turns a Blob into a String by passing it to LobToStringUtil.BLOB2String.
 */
package com.zenlemex.common.beantransfromer.converter;

import com.zenlemex.common.util.LobToStringUtil;

import java.sql.Blob;

/**
 * 二进制转换器
 */
public class Blob2StrConverter implements IConverter<Blob, String> {

	@Override
	public String converte(Blob data) {
		return LobToStringUtil.BLOB2String(data);
	}

}
