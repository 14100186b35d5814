/*
 * Copies properties between classes with cglib BeanCopier, caching one copier per source/target
 * class pair in a shared concurrent map so repeated copies skip copier generation. The list and
 * QueryResult helpers both route each element through copy.
 */
package com.zenlemex.common.util;

import com.zenlemex.common.result.QueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.cglib.beans.BeanCopier;

/**
 * 类似BeanUtils.copyProperty()用法，只要在初始化类的时候加上类字段的set和get方法就不报错。
 * 
 *  
 */
public class BeanCopyUtil {
	/**
	 * Keyed by genKey; entries are never removed, so the map grows with each distinct class pair
	 * used.
	 */
	public static Map<String, BeanCopier> copiers = new ConcurrentHashMap<String, BeanCopier>();

	private static String genKey(Class<?> sourceClass, Class<?> targetClass) {
		// Plain concatenation of the two full class names, so classes a.A and b.C give "a.Ab.C".
		return sourceClass.getName() + targetClass.getName();
	}
	
    /**
     * 将源对象的属性复制到clz的新实例中，BeanCopier按类型缓存
     * 
     * @param source
     *            源对象
     * @param clz
     *            目标类型
     * @return 目标对象
     */
	@SuppressWarnings("unchecked")
	public static <T> T copy(Object source, Class<T> clz) {
		T target = null;
		if (source != null && clz != null) {
			String key = genKey(source.getClass(), clz);
			BeanCopier copier = null;
			// Check-then-put is not atomic, so two threads may each build a copier for a new pair;
			// the later put wins.
			if (!copiers.containsKey(key)) {
				// With no converter, only properties whose getter and setter names and types match
				// are copied.
				copier = BeanCopier.create(source.getClass(), clz, false);
				copiers.put(key, copier);
			} else {
				copier = copiers.get(key);
			}

			try {
				target = clz.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}

			copier.copy(source, target, null);
			return target;
		}

		return target;

	}

    /**
     * 转换列表对象
     * 
     * 
     * @param beans
     * @param clz
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public static <D> List<D> convertByList(List beans, Class<D> clz)
            throws Exception {
        List<D> items = null;
        if (null != beans && beans instanceof List) {
            items = new ArrayList<D>();
            for (Object bean : beans) {
                // Map elements are skipped rather than copied, so the returned list can be shorter
                // than beans.
                if (!(bean instanceof Map)) {
                    items.add(copy(bean, clz));
                }
            }
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    public static <D> QueryResult<D> convertQueryResult(QueryResult result,
            Class<D> clz) throws Exception {
        QueryResult<D> temp = new QueryResult<D>();
        temp.setResult(convertByList(result.getResult(), clz));
        temp.setTotal(result.getTotal());
        return temp;
    }
}
