package com.zenlemex.common;

import com.zenlemex.common.cache.ICache;
import com.zenlemex.common.check.ICheck;
import com.zenlemex.common.entity.Enable;
import com.zenlemex.common.servicemanager.ServiceManager;
import com.zenlemex.common.util.ConfigurationInfoUtil;
import com.zenlemex.common.util.ReflectionUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Per-thread key/value store plus an optional shared cache. The thread map is removed only by
 * clear(), so on pooled threads values carry into the next request unless clear() runs.
 */
public class Context {
	
	private static ThreadLocal<Map<String, Object>> threadParams = new ThreadLocal<>();
	
	private static ICache cache = null;
	
	static{
		List<ICache> caches= ServiceManager.getService(ICache.class);
		if(caches!=null){
			for(ICache temp : caches){
				boolean isTrue =ReflectionUtil.checkAnnotation(temp.getClass(), Enable.class, new ICheck<Enable>() {
					@Override
					public boolean check(Class clz, Enable anno) {
						if(anno.isEnable() && anno.name().equals(ConfigurationInfoUtil.getString(CONSTANT.KEY_DEFAULT_CACHE_NAME))){
							return true;
						}
						return false;
					}
				});
				if(isTrue){
					cache = temp;
					break;
				}
			}
		}
	}
	
	public static void set(String key, Object value) {
		Map<String, Object> temp = threadParams.get();
		if (null != temp) {
			temp.put(key, value);
		} else {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put(key, value);
			threadParams.set(param);
		}
	}
	
	public static void set(String key, Object value, boolean isCache, long expire){
		if(isCache){
			setByCache(key, value, expire);
		}else{
			set(key, value);
		}
	}
	
	/**
	 * With no map yet, the caller's map itself becomes the thread map, so later set calls write
	 * into it.
	 */
	public static void set(Map<String, Object> params) {
		Map<String, Object> temp = threadParams.get();
		if (null != temp) {
			temp.putAll(params);
		} else {
			threadParams.set(params);
		}
	}
	
	public static void set(Map<String, Object> params, boolean isCache, long expire){
		if(isCache){
			setByCache(params, expire);
		}else{
			set(params);
		}
	}
	/**
	 * 将list存储进 ThreadLocal中
	 * @param params
	 */
	public static void set(List<Object> params){
		Map<String, Object> temp = threadParams.get();
		if (null != temp) {
			temp.put(CONSTANT.KEY_THREAD_PARAM_LIST, params);
		} else {
			temp = new HashMap<String, Object>();
			temp.put(CONSTANT.KEY_THREAD_PARAM_LIST, params);
			threadParams.set(temp);
		}
	}
	
	/**
	 * request 信息
	 * @param req
	 */
	public static void set(ServletRequest req){
		// Throws ClassCastException for non-HTTP requests. getSession() creates a session if none
		// exists. Attributes are copied as they stand now; later changes to the request are not
		// seen.
		HttpServletRequest request = (HttpServletRequest) req;
		HttpSession session = request.getSession();
		Map<String, Object> temp = threadParams.get();
		Map reqParams = request.getParameterMap();
		Map<String, Object> attrs = new HashMap<String, Object>();
		Enumeration names = request.getAttributeNames(); //获取所有值域对象名
		while(names.hasMoreElements()){
			String key = names.nextElement().toString();
			Object value = request.getAttribute(key);
			attrs.put(key, value);
		}
		if (null != temp) {
			temp.put(CONSTANT.KEY_THREAD_PARAM_REQ_PARAMETER, reqParams);
			temp.put(CONSTANT.KEY_THREAD_PARAM_REQ_ATTRIBUTE, attrs);
			temp.put(CONSTANT.KEY_THREAD_PARAM_SESSION, session);
		} else {
			temp = new HashMap<String, Object>();
			temp.put(CONSTANT.KEY_THREAD_PARAM_REQ_PARAMETER, reqParams);
			temp.put(CONSTANT.KEY_THREAD_PARAM_REQ_ATTRIBUTE, attrs);
			temp.put(CONSTANT.KEY_THREAD_PARAM_SESSION, session);
			threadParams.set(temp);
		}
	}
			
	/**
	 * Null unless set(ServletRequest) ran on this thread since the last clear().
	 */
	public static HttpSession getSession(){
		HttpSession session = null;
		Map<String, Object> temp = threadParams.get();
		if(null != temp){
			Object s = temp.get(CONSTANT.KEY_THREAD_PARAM_SESSION);
			if(null != s){
				session = (HttpSession) s;
			}
		}
		return session;
	}
	
	/**
	 * 获取当前登录的用户信息
	 * @return
	 */
	public static Object getUser(){
		// Reads the session attribute USER_INFO; null when there is no session or no such
		// attribute.
		System.out.println(Thread.currentThread().getName() + " >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		HttpSession session = getSession();
		Object user = null;
		if(null != session){
			ConfigurationInfoUtil.getString(CONSTANT.KEY_SESSION_USER);
			user = session.getAttribute(CONSTANT.USER_INFO);
		}
		return user;
	}
	
	/**
	 * 获取当前登录用户的Id
	 * @return
	 */
	public static String getUserId(){
	String userId = null;
	Object user = getUser();
		if(user!=null){
			// The user's "id" field must hold a String, or the cast throws.
			userId = (String) ReflectionUtil.getFieldValue(user, "id");
		}
		return userId;
	}
	
	public static Object get(String key) {
		Object value = null;
		Map<String, Object> temp = threadParams.get();
		if (null != temp) {
			value = temp.get(key);
		}
		return value;
	}
	
	public static void setByCache(String key, Object value, long expire){
		if(cache!=null){
			cache.set(key, value, expire);
		}
	}
	
	public static void setByCache(String key, Object value){
		setByCache(key, value, -1);
	}
	
	public static void setByCache(Map<String, Object> params, long expire){
		// Null params or no cache: nothing is stored.
		if(params != null && cache != null){
			Iterator<String> keys = params.keySet().iterator();
			String key;
			Object value;
			while(keys.hasNext()){
				key = keys.next();
				value = params.get(key);
				cache.set(key, value, expire);
			}
		}
	}
	
	public static void setByCache(Map<String, Object> params){
		setByCache(params, -1);
	}
	
	public static Object getByCache(String key){
		Object value = null;
		if(cache != null){
			value = cache.get(key);
		}
		return value;
	}

	public static void clear() {
		System.out.println(threadParams.get() + "   }}}}}}}}}}}}}}}}}}}}tttttt    " + Thread.currentThread().getName());
		threadParams.remove();   
		System.out.println(threadParams.get() + "   }}}}}}}}}}}}}}}}}}}}bbbbbbbb   " + Thread.currentThread().getName());  
	}
	
	public static void clearCache(){
		if(cache != null){
			cache.clearAll();
		}
	}
}
