package com.zenlemex.common.beantransfromer.converter;

import com.zenlemex.common.util.StringUtil;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

/**
 * @Description 字符串转大数
 */
public class String2BigDecimalConverter implements IConverter<String, BigDecimal> {

	/**
	 * Blank or non-digit input gives null. Dots and a leading minus sign are removed only for the
	 * check, and the original text is parsed, so "-12.50" checks "1250" and gives -12.50.
	 */
	@Override
	public BigDecimal converte(String data) {
		// 空值处理
		if(StringUtils.isBlank(data))return null;
		
		String temp = StringUtils.removeStart(data.replace(".",""), "-");
		if(! StringUtil.isDigit(temp))return null;
		
		BigDecimal value = new BigDecimal(data);
		return value;
	}

}
