/*
 * For each custom XML element it parses, registers a bean whose class is DseParser itself, as
 * getBeanClass returns.
 */
package com.zenlemex.common.beandefinitionparser;

import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.w3c.dom.Element;

/**
 * @Description test元素的解析类, 元素定义一个DseParser bean
 */
public class DseParser extends AbstractSingleBeanDefinitionParser {

	@Override
	protected Class<?> getBeanClass(Element element) {
		return DseParser.class;
	}
}
