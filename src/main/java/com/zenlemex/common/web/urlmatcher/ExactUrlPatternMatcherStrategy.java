/*
 * Matches a URL only when it equals one semicolon-separated entry of pattern; a blank or unset
 * pattern matches nothing.
 */
package com.zenlemex.common.web.urlmatcher;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * url精确匹配策略
 * 
 */
public class ExactUrlPatternMatcherStrategy implements UrlPatternMatcherStrategy {
	private String pattern;

	@Override
	public boolean matches(String url) {
		boolean isMatch = false;
		if (StringUtils.isNotBlank(pattern)) {
			String[] items = pattern.split(";");
			for (String item : items) {
				// Case-sensitive whole-string test, so "/a/" does not match "/a".
				if (url.equals(item)) {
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
