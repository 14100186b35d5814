/*
 * Reflection helpers for entity and DAO code: resolving a superclass type argument, collecting @Id
 * property names, creating instances, reading and writing fields and properties, and checking
 * class annotations. Field access goes through getField, which walks up the superclass chain.
 * Method lookups go through BeanInfoUtil.getMethod0, which gets true where a getter is invoked and
 * false where setValue invokes a setter. Reflection failures are rethrown as
 * IllegalArgumentException, except in setValue, which declares Exception.
 */
package com.zenlemex.common.util;

import com.zenlemex.common.check.ICheck;

import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Id;

/**
 * 反射工具类
 */
public class ReflectionUtil {

	/**
	 * 获取父类的第一个泛型参数类型, 如 UserDao extends BaseDao&lt;User, String&gt; 得到 User.
	 * Climbs past subclasses that declare no type arguments (such as proxies); null when none is
	 * found.
	 */
	public static Class getGenericTypeOfSuperClass(Class clz) {
		Class<?> current = clz;
		while (current != null && current != Object.class) {
			Type type = current.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				// The first parameterized superclass ends the search: if its first argument is a
				// type variable or a nested generic, the result is null rather than a search
				// further up.
				return arg instanceof Class ? (Class) arg : null;
			}
			current = current.getSuperclass();
		}
		return null;
	}

	/**
	 * 获取标注了@Id的字段名称, 包括父类中的字段, 以及getter上标注了@Id的属性名称
	 */
	public static List<String> getFieldNamesOfId(Class<?> clz) {
		List<String> names = new ArrayList<String>();
		// Fields are gathered from the class upward, stopping before Object, so subclass names
		// come before superclass names.
		for (Class<?> c = clz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Id.class)) {
					names.add(field.getName());
				}
			}
		}
		PropertyDescriptor[] pds = BeanInfoUtil.getPropertyDescriptors(clz);
		for (int i = 0; pds != null && i < pds.length; i++) {
			Method read = pds[i].getReadMethod();
			// A property already named by an annotated field is skipped, so @Id on both a field
			// and its getter yields the name once.
			if (read != null && read.isAnnotationPresent(Id.class) && !names.contains(pds[i].getName())) {
				names.add(pds[i].getName());
			}
		}
		return names;
	}

	/**
	 * 通过无参构造函数创建实例
	 */
	public static <T> T instance(Class<T> clz) {
		try {
			// Needs an accessible no-argument constructor; any failure is wrapped with the class
			// named in the message.
			return clz.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("无法实例化[" + clz + "]", e);
		}
	}

	/**
	 * 调用属性的getter方法, 如 "id" 调用 getId()
	 */
	public static Object invokeGetterMethod(Object obj, String propertyName) {
		Method method = BeanInfoUtil.getMethod0(obj.getClass(), propertyName, true);
		if (method == null) {
			throw new IllegalArgumentException("[" + obj.getClass().getName() + "]没有属性[" + propertyName + "]的getter方法");
		}
		try {
			// An exception thrown by the getter itself arrives wrapped in
			// InvocationTargetException and is wrapped again here.
			return method.invoke(obj);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 直接读取字段的值, 字段可以定义在父类中
	 */
	public static Object getFieldValue(Object obj, String fieldName) {
		Field field = getField(obj.getClass(), fieldName);
		try {
			field.setAccessible(true);
			return field.get(obj);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 直接设置字段的值, 字段可以定义在父类中
	 */
	public static void setFieldValue(Object obj, String fieldName, Object value) {
		Field field = getField(obj.getClass(), fieldName);
		try {
			field.setAccessible(true);
			// A value of the wrong type makes Field.set throw IllegalArgumentException, which
			// passes through unwrapped because only IllegalAccessException is caught.
			field.set(obj, value);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 获取字段的类型, 字段可以定义在父类中
	 */
	public static Class getFieldType(Class<?> clz, String fieldName) {
		return getField(clz, fieldName).getType();
	}

	private static Field getField(Class<?> clz, String fieldName) {
		for (Class<?> c = clz; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				// getDeclaredField sees only the class's own fields, hence the loop; the nearest
				// declaring class wins, so a subclass field hides a superclass field of the same
				// name.
				return c.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				// 继续在父类中查找
			}
		}
		throw new IllegalArgumentException("[" + clz.getName() + "]没有字段[" + fieldName + "]");
	}

	/**
	 * 类上有指定注解, 且注解通过check时返回true
	 */
	public static <A extends Annotation> boolean checkAnnotation(Class<?> clz, Class<A> annotationClass, ICheck<A> check) {
		A annotation = clz.getAnnotation(annotationClass);
		// The check is called only when the annotation is present.
		return annotation != null && check.check(clz, annotation);
	}

	/**
	 * 按属性名设置值, 属性名可以是大写、小写或下划线形式(如列名USER_NAME对应userName);
	 * isConvert为true时先通过ConverterTypeUtil转换成属性的类型. 没有对应属性时忽略.
	 */
	public static void setValue(Object bean, String name, Object value, boolean isConvert) throws Exception {
		Method method = BeanInfoUtil.getMethod0(bean.getClass(), name, false);
		if (method != null) {
			// Conversion targets the setter's first parameter type; without it, a value of another
			// type makes invoke throw IllegalArgumentException.
			Object temp = isConvert ? ConverterTypeUtil.converter(value, method.getParameterTypes()[0]) : value;
			method.invoke(bean, temp);
		}
	}
}
