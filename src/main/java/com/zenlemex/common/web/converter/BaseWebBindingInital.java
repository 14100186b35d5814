/*
 * Spring calls initBinder when it sets up a data binder; the binder gets a StatusPropertyEditor,
 * so request values bound to logback Status fields go through that editor.
 */
package com.zenlemex.common.web.converter;

import ch.qos.logback.core.status.Status;

import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.support.WebBindingInitializer;
import org.springframework.web.context.request.WebRequest;

/**
 * 
 * 基础自定义属性编辑器
 * 
 */
public class BaseWebBindingInital implements WebBindingInitializer {

	@Override
	public void initBinder(WebDataBinder binder, WebRequest request) {
		//附属性编辑器
		binder.registerCustomEditor(Status.class, new StatusPropertyEditor());
		
	}

}
