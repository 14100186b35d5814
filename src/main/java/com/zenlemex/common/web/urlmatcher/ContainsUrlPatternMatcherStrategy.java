/*
 * Matches a URL when it contains any one of the semicolon-separated fragments held in pattern; a
 * blank or unset pattern matches nothing.
 */
package com.zenlemex.common.web.urlmatcher;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * url包含匹配策略
 * 
 */
public class ContainsUrlPatternMatcherStrategy  implements
	UrlPatternMatcherStrategy {
	private String pattern;

	@Override
	public boolean matches(String url) {
		boolean isMatch = false;
		if (StringUtils.isNotBlank(pattern)) {
			String[] items = pattern.split(";");
			for (String item : items) {
				// E.g. pattern "/login;/static" matches "/app/static/a.css".
				if (url.indexOf(item) != -1) {
					isMatch = true;
					break;
				}
			}
		}
		return isMatch;
	}

	@Override
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
}
