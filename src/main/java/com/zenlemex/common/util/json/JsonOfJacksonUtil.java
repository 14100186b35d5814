/*
 * Converts objects to JSON text and back with one Jackson ObjectMapper, which both static methods
 * share.
 */
package com.zenlemex.common.util.json;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 对象和字符串的转换
 * 
 *
 */
public class JsonOfJacksonUtil{

	private static ObjectMapper mapper = new ObjectMapper();
	
	public static String object2Json(Object info){
		// Stays null if writing fails, so callers get null rather than an exception.
		String json = null;
		try {
			json = mapper.writeValueAsString(info);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return json;
	} 
	
	public static<T> T json2Object(String data,Class<T> clz){
		T bean = null;
		try {
			bean = mapper.readValue(data, clz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
}
