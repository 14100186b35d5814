/*
 * setPattern supplies the pattern that later matches calls test each URL against.
 */
package com.zenlemex.common.web.urlmatcher;

/**
 * 
 * url匹配策略处理
 * 
 */
public interface UrlPatternMatcherStrategy {

	public boolean matches(String url);

	public void setPattern(String pattern); 
}
