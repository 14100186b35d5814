/*
 * Finds every implementation of a service type registered through the JDK ServiceLoader and
 * returns new instances in a list; the list is empty when none is registered.
 */
package com.zenlemex.common.servicemanager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 远程服务管理
 *
 */
public class ServiceManager {
	public static <S> List<S> getService(Class<S> clz){
		List<S> services = new ArrayList<S>();
		// 利用ServiceLoader类加载service实现类，
		// 实现类需在jar包的META-INF/services/clz文件中登记，
		// 其中clz就是对应服务类的全限定名，文件内容为实现类的全限定名
		ServiceLoader<S> loader = ServiceLoader.load(clz);
		Iterator<S> items = loader.iterator();
		while(items.hasNext()){
			services.add(items.next());
		}
		return services;
	}
}
