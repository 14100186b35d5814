/*
 * A one-way conversion from a value of source type S to destination type D.
 */
package com.zenlemex.common.beantransfromer.converter;

/**
 * @Description 定义转换器接口
 */
public interface IConverter <S, D>{
	  D converte(S value);
}
