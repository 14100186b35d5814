/*
 * Turns a BigDecimal into an Integer with intValue, so any fraction is dropped: 12.9 gives 12.
 */
package com.zenlemex.common.beantransfromer.converter;

import java.math.BigDecimal;

/**
 * @Description 大数转整数转换器
 */
public class BigDecimal2IntergerConverter implements IConverter<BigDecimal, Integer> {

	@Override
	public Integer converte(BigDecimal value) {
		
		return value.intValue();
	}

}
