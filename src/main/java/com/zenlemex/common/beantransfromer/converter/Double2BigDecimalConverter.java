/*
 * Converts a Double to a BigDecimal, returning null for a null input.
 */
package com.zenlemex.common.beantransfromer.converter;

import java.math.BigDecimal;

/**
 * 
 * Double 转换层 BigDecimal
 *
 */
public class Double2BigDecimalConverter implements IConverter<Double, BigDecimal> {

	@Override
	public BigDecimal converte(Double input) {
		if(input == null){
			return null;
		}
		
		// valueOf goes through the double's string form, so 0.1 becomes exactly 0.1 rather than
		// its binary expansion.
		BigDecimal value = BigDecimal.valueOf(input);
		return value;
	}

}
