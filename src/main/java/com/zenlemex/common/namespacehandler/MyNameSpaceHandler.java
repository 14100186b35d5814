/*
 * Spring calls init to map the custom XML elements test and filterScan to their bean definition
 * parsers.
 */
package com.zenlemex.common.namespacehandler;

import com.zenlemex.common.beandefinitionparser.DseParser;
import com.zenlemex.common.beandefinitionparser.filterScanParser;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class MyNameSpaceHandler extends NamespaceHandlerSupport{
	public void init() {
		registerBeanDefinitionParser("test", new DseParser());
		registerBeanDefinitionParser("filterScan",new filterScanParser());
	}
}
