/*
 * Binds request text to a logback InfoStatus whose message is the text and whose origin is null,
 * and renders a Status back as its message; null stays null both ways.
 */
package com.zenlemex.common.web.converter;

import ch.qos.logback.core.status.InfoStatus;
import ch.qos.logback.core.status.Status;

import java.beans.PropertyEditorSupport;

/**
 * 请求文本与Status之间的转换: 文本作为Status的消息
 */
public class StatusPropertyEditor extends PropertyEditorSupport {

	@Override
	public void setAsText(String text) {
		setValue(text == null ? null : new InfoStatus(text, null));
	}

	@Override
	public String getAsText() {
		Status status = (Status) getValue();
		return status == null ? null : status.getMessage();
	}
}
