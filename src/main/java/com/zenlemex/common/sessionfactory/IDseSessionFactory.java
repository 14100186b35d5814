package com.zenlemex.common.sessionfactory;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * 操作session的接口
 *
 */
public interface IDseSessionFactory {
	/**
	 * 获取session工厂
	 */
	SessionFactory getSessionFactory();
	/**
	 * 获取session
	 */
	Session getSession();
}
