/*
 * Registers a FilterScan bean from a custom XML element. Spring calls getBeanClass to learn the
 * bean type and then doParse to copy the element's id, enable, packageName and interfaceName
 * attributes into bean properties; an attribute with no text is left unset.
 */
package com.zenlemex.common.beandefinitionparser;

import com.zenlemex.common.entity.FilterScan;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;

/**
 * @Description 定义过滤扫描解析类
 */
public class filterScanParser extends AbstractSingleBeanDefinitionParser {
	@Override
	protected Class<?> getBeanClass(Element element) {
		return FilterScan.class;
	}
    
	@Override
	protected void doParse(Element element, BeanDefinitionBuilder bean) {
		String id = element.getAttribute("id");  
		String enable = element.getAttribute("enable");  
		String packageName = element.getAttribute("packageName"); 
		String interfaceName = element.getAttribute("interfaceName");

		if(StringUtils.hasText(id)) {  
			bean.addPropertyValue("id", id);  
		}  
		
		// A blank enable leaves the property unset. "0" or "false" in any case gives false, so
		// "FALSE" is false. Any other text gives true, so "yes" is true.
		if (StringUtils.hasText(enable)) {
	        if ((!enable.toLowerCase().equals("0")) && (!enable.toLowerCase().equals("false"))) {
	          bean.addPropertyValue("enable", true);
	        } else {
	          bean.addPropertyValue("enable", false);
	        }
		}

		if(StringUtils.hasText(packageName)) {  
			bean.addPropertyValue("packageName", packageName);  
		}  

		if(StringUtils.hasText(interfaceName)) {  
			bean.addPropertyValue("interfaceName", interfaceName);  
		}  
		
	}
	
}
