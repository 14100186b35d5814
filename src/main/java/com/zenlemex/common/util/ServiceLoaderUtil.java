/*
 * Uses ServiceLoader to instantiate each provider of the given type listed in META-INF/services
 * files visible to the context class loader, and returns them in discovery order; the list is
 * empty when there are none.
 */
package com.zenlemex.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Java SPI机制工具类
 *
 */
public class ServiceLoaderUtil {

	/**
	 * <p>获取ServiceLoader加载实例</p>
	 * @param clz
	 * @return
	 */
	public static <S> List<S> getService(Class<S> clz) {
		List<S> services = new ArrayList<>();
		// 获取加载的Service实例
		ServiceLoader<S> loader = ServiceLoader.load(clz);
		Iterator<S> items = loader.iterator();
		while (items.hasNext()) {
			services.add(items.next());
		}
		return services;
	}
}
