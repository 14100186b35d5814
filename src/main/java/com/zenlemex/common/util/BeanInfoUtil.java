/*
 * Looks up JavaBeans metadata through java.beans.Introspector: entity names from the JPA @Entity
 * annotation, getter and setter methods, property types, and a count expression for entities with
 * an @EmbeddedId. getPropertyInfo builds a name-variant index of each class's descriptors once and
 * keeps it in fieldInfo, and getMethod0 resolves accessors through that index, while getMethod and
 * getFieldType introspect afresh on every call. Introspection exceptions are printed and turn into
 * a null result.
 */
package com.zenlemex.common.util;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

import org.apache.commons.lang.StringUtils;

/**
 * bean信息
 * 
 *  
 */
public class BeanInfoUtil {

	/**
	 * 字段缓存
	 */
	public static Map<String, Map<String, PropertyDescriptor>> fieldInfo = new ConcurrentHashMap<String, Map<String, PropertyDescriptor>>();

	/**
	 * 得到实体名称
	 * 
	 * @param clz
	 * @return
	 */
	public static String getEntityName(Class<?> clz) {
		String entityName = null;
		if (null != clz) {
			// Falls back to the simple class name when @Entity is absent or its name is blank.
			entityName = clz.getSimpleName();
			Entity entity = clz.getAnnotation(Entity.class);
			if (null != entity && StringUtils.isNotBlank(entity.name()))
				entityName = entity.name();
		}
		return entityName;
	}

	/**
	 * 取Count字段
	 * 
	 * @param clz
	 * @return
	 */
	public static String getFieldOfCount(Class<?> clz) {
		String fieldNames = null;
		if (null != clz) {
			PropertyDescriptor[] pDescriptors;
			try {
				pDescriptors = Introspector.getBeanInfo(clz).getPropertyDescriptors();
				for (PropertyDescriptor pDescriptor : pDescriptors) {
					Method method = pDescriptor.getReadMethod();
					// Only the first property whose getter carries @EmbeddedId is used.
					if (method != null && method.isAnnotationPresent(EmbeddedId.class)) {
						PropertyDescriptor[] ps = Introspector.getBeanInfo(pDescriptor.getPropertyType())
								.getPropertyDescriptors();
						// Builds "o.<idProperty>.<keyProperty>", taking the id type's second
						// descriptor name unless that is "class", in which case the first; id
						// property "pk" and chosen name "code" give "o.pk.code".
						fieldNames = "o." + pDescriptor.getName() + "."
								+ (!ps[1].getName().equals("class") ? ps[1].getName() : ps[0].getName());
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fieldNames;
	}

	/**
	 * 得到PropertyDescriptor[]对象
	 * 
	 * @param clz
	 * @return
	 */
	public static PropertyDescriptor[] getPropertyDescriptors(Class<?> clz) {
		PropertyDescriptor[] pds = null;
		try {
			if (null != clz) {
				BeanInfo beaninfo = Introspector.getBeanInfo(clz);
				pds = beaninfo.getPropertyDescriptors();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pds;
	}

	/**
	 * 得到读取或写入方法
	 * 
	 * @param clz
	 * @param fieldName
	 * @param isReadMethod
	 *            true获取readMethod
	 * @return
	 */
	public static Method getMethod(Class<?> clz, String fieldName, boolean isReadMethod) {
		Method method = null;
		PropertyDescriptor[] pds = null;
		try {
			if (null != clz) {
				BeanInfo beaninfo = Introspector.getBeanInfo(clz);
				pds = beaninfo.getPropertyDescriptors();
				for (PropertyDescriptor pd : pds) {
					// The name match ignores case here, unlike getFieldType, which needs an exact
					// match.
					if (pd.getName().equalsIgnoreCase(fieldName)) {
						if (isReadMethod) {
							method = pd.getReadMethod();
						} else {
							method = pd.getWriteMethod();
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return method;
	}

	/**
	 * 得到属性类型
	 * 
	 * @param clz
	 * @param fieldName
	 * @return
	 */
	public static Class getFieldType(Class<?> clz, String fieldName) {
		Class fieldType = null;
		PropertyDescriptor[] pds = null;
		try {
			if (null != clz) {
				BeanInfo beaninfo = Introspector.getBeanInfo(clz);
				pds = beaninfo.getPropertyDescriptors();
				for (PropertyDescriptor pd : pds) {
					if (pd.getName().equals(fieldName)) {
						fieldType = pd.getPropertyType();
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fieldType;
	}

	/**
	 * 
	 * @param clz
	 * @return
	 */
	public static Map<String, PropertyDescriptor> getPropertyInfo(Class clz) {
		Map<String, PropertyDescriptor> mappedFields = new HashMap<String, PropertyDescriptor>();
		// clz must be non-null, since its name is the cache key.
		String className = clz.getName();
		if (!fieldInfo.containsKey(className)) {
			PropertyDescriptor[] pds = getPropertyDescriptors(clz);
			for (PropertyDescriptor pd : pds) {
				String name = pd.getName();
				// Each descriptor is stored under six keys: its name as is, lower-cased and
				// upper-cased, plus the StringUtil.underLineName form in the same three cases.
				// Differently written column or field names therefore reach the same descriptor,
				// and a later descriptor overwrites an earlier one on a clashing key.
				mappedFields.put(name, pd);
				mappedFields.put(name.toLowerCase(), pd);
				mappedFields.put(name.toUpperCase(), pd);
				String underName = StringUtil.underLineName(name);
				mappedFields.put(underName, pd);
				mappedFields.put(underName.toLowerCase(), pd);
				mappedFields.put(underName.toUpperCase(), pd);
			}
			// The index is built once per class name; later calls return the cached map, which all
			// callers share.
			fieldInfo.put(className, mappedFields);
		} else {
			mappedFields = fieldInfo.get(className);
		}
		return mappedFields;
	}

	/**
	 * 得到读取或写入方法
	 * 
	 * @param clz
	 * @param fieldName
	 * @param isReadMethod
	 *            true获取readMethod
	 * @return
	 */
	public static Method getMethod0(Class<?> clz, String fieldName, boolean isReadMethod) {
		Method method = null;
		Map<String, PropertyDescriptor> mappedFields = getPropertyInfo(clz);
		// fieldName must equal one of the stored variants exactly; otherwise the result is null.
		if (mappedFields.containsKey(fieldName)) {
			if (isReadMethod) {
				method = mappedFields.get(fieldName).getReadMethod();
			} else {
				method = mappedFields.get(fieldName).getWriteMethod();
			}
		}
		return method;
	}
}
