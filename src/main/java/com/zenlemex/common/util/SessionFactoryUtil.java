/*
 * Injects a Hibernate SessionFactory into a bean by reflection, looking the factory up by bean
 * name in the Spring context through SpringContextHelper. setSessionFactory tries a
 * DSESessionFactoryMapping annotation first on the bean's class, then on its declared fields, then
 * on its public methods. If none reports success, setDefaultSessionFactory fills the superclass
 * field named by CONSTANT.KEY_FIELD_SESSION_FACTORY. A bean name that resolves to null raises an
 * Exception, while a failed reflective set or invoke is only printed.
 */
package com.zenlemex.common.util;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.annotations.DSESessionFactoryMapping;
import com.zenlemex.common.helper.SpringContextHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.hibernate.SessionFactory;

public class SessionFactoryUtil {

	/**
	 * <p>设置sessionFactory</p>
	 * @param bean
	 */
	public static void setSessionFactory(Object bean) throws Exception {
		// 优先级 class, field, method
		if (!setSessionFactoryByClass(bean) && !setSessionFactoryByField(bean) && !setSessionFactoryByMethod(bean)) {
			// Reached only when all three lookups returned false; because && short-circuits, each
			// later lookup runs only if every earlier one returned false.
			setDefaultSessionFactory(bean);
		}
	}
	
	/**
	 * 默认bean的父类的sessionFactory
	 * @param bean
	 * @throws Exception 
	 */
	public static void setDefaultSessionFactory(Object bean)  throws Exception {
		Class<?> clz = bean.getClass();
		Field field = null;
		// Only the immediate superclass is searched, and getDeclaredField throws
		// NoSuchFieldException to the caller when the field is not declared there, so the bean
		// must directly extend the class that declares it.
		field = clz.getSuperclass().getDeclaredField(CONSTANT.KEY_FIELD_SESSION_FACTORY);
		if (null != field) {
			// 获取自定义sessionFactory名称
			String name = ConfigurationInfoUtil.getString(CONSTANT.KEY_DEFAULT_SESSION_FACTORY);
			// A configured default bean name wins; without one, the field name itself serves as
			// the Spring bean name.
			if (null == name) {
				name = CONSTANT.KEY_FIELD_SESSION_FACTORY;
			}
			SessionFactory sessionFactory = (SessionFactory) SpringContextHelper.getBean(name);
			if (null == sessionFactory) {
				throw new Exception("SesssionFactory没有找到");
			}
			try {
				field.setAccessible(true);
				field.set(bean, sessionFactory);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				field.setAccessible(false);
			}
		}
		
	}
	
	/**
	 * 从class设置sessionFactory
	 * @param bean
	 * @return
	 * @throws NoSuchFieldException
	 * @throws SecurityException
	 * @throws Exception
	 */
	public static boolean setSessionFactoryByClass(Object bean)  throws NoSuchFieldException, SecurityException, Exception {
		boolean isOk = false;
		Class<?> clz = bean.getClass();
		Field field = null;
		// The annotation's name() chooses the bean, and the target is the same superclass field
		// that the default path uses.
		if (clz.isAnnotationPresent(DSESessionFactoryMapping.class)) {
			DSESessionFactoryMapping map = (DSESessionFactoryMapping) clz.getAnnotation(DSESessionFactoryMapping.class);
			field = clz.getSuperclass().getDeclaredField(CONSTANT.KEY_FIELD_SESSION_FACTORY);
			if (null != field) {
				String sessionFactoryName = map.name();
				SessionFactory sessionFactory = (SessionFactory) SpringContextHelper.getBean(sessionFactoryName);
				if (null == sessionFactory) {
					throw new Exception("SesssionFactory没有找到");
				}
				try {
					field.setAccessible(true);
					field.set(bean, sessionFactory);
					// isOk turns true only after a successful set, so a failed set lets
					// setSessionFactory fall through to the field lookup.
					isOk = true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					field.setAccessible(false);
				}
			}
		}
		return isOk;
	}
	
	/**
	 * 根据fileld自定义注解
	 * @param bean
	 * @return
	 * @throws Exception
	 */
	public static boolean setSessionFactoryByField(Object bean)  throws Exception {
		boolean isOk = false;
		Class<?> clz = bean.getClass();
		// getDeclaredFields covers only the bean's own class, not inherited fields. Every
		// annotated field is filled with its own named factory, and the result is true if any set
		// succeeded.
		Field[] fields = clz.getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(DSESessionFactoryMapping.class)) {
				DSESessionFactoryMapping map = field.getAnnotation(DSESessionFactoryMapping.class);
				String sessionFactoryName = map.name();
				SessionFactory sessionFactory = (SessionFactory) SpringContextHelper.getBean(sessionFactoryName);
				if (null == sessionFactory) {
					throw new Exception("SesssionFactory没有找到");
				}
				field.setAccessible(true);
				try {
					field.set(bean, sessionFactory);
					isOk = true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					field.setAccessible(false);
				}
			}
		}
		return isOk;
	}
	
	/**
	 * 根据方法自定义注解
	 * @param bean
	 * @return
	 * @throws Exception
	 */
	public static boolean setSessionFactoryByMethod(Object bean)  throws Exception {
		boolean isOk = false;
		Class<?> clz = bean.getClass();
		// Unlike the field lookup, getMethods includes inherited public methods. Each annotated
		// method is invoked with the factory as its only argument, so it must take exactly one
		// parameter that accepts a SessionFactory; otherwise invoke fails and the error is only
		// printed.
		Method[] methods = clz.getMethods();
		for (Method method : methods) {
			if (method.isAnnotationPresent(DSESessionFactoryMapping.class)) {
				DSESessionFactoryMapping map = method.getAnnotation(DSESessionFactoryMapping.class);
				String sessionFactoryName = map.name();
				SessionFactory sessionFactory = (SessionFactory) SpringContextHelper.getBean(sessionFactoryName);
				if (null == sessionFactory) {
					throw new Exception("SesssionFactory没有找到");
				}
				method.setAccessible(true);
				try {
					method.invoke(bean, sessionFactory);
					isOk = true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					method.setAccessible(false);
				}
			}
		}
		return isOk;
	}
}
