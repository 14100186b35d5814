/*
 * Turns a Character into a String of one character.
 */
package com.zenlemex.common.beantransfromer.converter;

public class Character2StringConverter implements IConverter<Character, String> {

	@Override
	public String converte(Character value) {
		return value.toString();
	}

}
