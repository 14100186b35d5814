/*
 * Servlet filter that, when its isSetting init parameter turns it on, hands each request to
 * Context.set before passing it down the chain; otherwise requests pass through untouched.
 */
package com.zenlemex.common.web.filter;

import com.zenlemex.common.Context;
import com.zenlemex.common.util.FilterUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 
 * 数据库参数设置filter
 * 
 * 实现Filter接口
 * 
 */
public class ContextFilter implements Filter {

	private String isSetting = "false";// 是否设置数据库参数,如果设置true,则可以通过Context.get()获取params和files

	// 过滤器的销毁方法在项目关闭时执行，销毁过滤器占用的资源
	public void destroy() {
	}
	
	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws IOException, ServletException {

		// Any value except "false" or "0" counts as on, e.g. "true" or "1"; the comparison is
		// case-sensitive, so "FALSE" also turns it on.
		if (!isSetting.equals("false") && !isSetting.equals("0")) {
			Context.set(req);
		}
		chain.doFilter(req, resp);
	}
	
	// 过滤器的初始化方法,在项目启动时执行持有过滤器的引用。
	public void init(FilterConfig config) throws ServletException {
		this.isSetting = FilterUtil.getPropertyFromInitParams(config,
				"isSetting", "false");
	}
}
