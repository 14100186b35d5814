/*
 * Uses BigDecimal.toString, which can give exponent notation such as "1E+3".
 */
package com.zenlemex.common.beantransfromer.converter;

import java.math.BigDecimal;

/**
 * @Description 大数转字符串转换器
 */
public class BigDecimal2StringConverter implements IConverter<BigDecimal, String> {

	@Override
	public String converte(BigDecimal value) {
		return value.toString();
	}

}
