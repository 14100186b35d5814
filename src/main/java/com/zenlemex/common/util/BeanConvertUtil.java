/*
 * Copies bean properties into fresh instances of a target class through Commons BeanUtils, one
 * object at a time or across a list, where Map elements are copied by key and other elements by
 * property. convertQueryResult uses the list form to rebuild a QueryResult with the same total.
 * Each target class needs a public no-argument constructor, and any copy failure propagates as an
 * exception.
 */
package com.zenlemex.common.util;

import com.zenlemex.common.result.QueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Bean转换
 * 
 * 
 */
public class BeanConvertUtil {
	@SuppressWarnings("unchecked")
	public static <D> D convert(Object origin, Class<D> clz) throws Exception {
		D dest = null;
		// A List origin yields null rather than a bean; lists go through convertByList instead.
		if (null != origin && !(origin instanceof List)) {
			dest = clz.newInstance();
			BeanUtils.copyProperties(dest, origin);
		}
		return dest;
	}

	@SuppressWarnings("unchecked")
	public static <D> List<D> convertByList(List beans, Class<D> clz) throws Exception {
		List<D> items = null;
		if (null != beans && beans instanceof List) {
			items = new ArrayList<D>();
			for (Object bean : beans) {
				if (bean instanceof Map) {
					Map<String, Object> temp = (Map<String, Object>) bean;
					items.add(convertByMap(temp, clz));
				} else {
					items.add(convert(bean, clz));
				}
			}
		}
		return items;
	}

	@SuppressWarnings("unchecked")
	public static <D> D convertByMap(Map<String, Object> data, Class<D> clz) throws Exception {
		D dest = null;
		if (null != data && data instanceof Map) {
			dest = clz.newInstance();
			BeanUtils.copyProperties(dest, data);
		}
		return dest;
	}

    @SuppressWarnings("unchecked")
    public static <D> QueryResult<D> convertQueryResult(QueryResult result, Class<D> clz) throws Exception {
        QueryResult<D> temp = new QueryResult<D>();
        // A null result list stays null in the new QueryResult, because convertByList returns null
        // for null input.
        temp.setResult(convertByList(result.getResult(), clz));
        temp.setTotal(result.getTotal());
        return temp;
    }
}
