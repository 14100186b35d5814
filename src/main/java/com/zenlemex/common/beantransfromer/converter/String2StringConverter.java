/*
 * Identity conversion that returns the same String instance.
 */
package com.zenlemex.common.beantransfromer.converter;

public class String2StringConverter implements IConverter<String, String> {

	@Override
	public String converte(String value) {
		return value;
	}

}
