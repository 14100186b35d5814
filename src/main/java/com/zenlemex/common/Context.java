/*
 * Keeps per-thread key/value context in a ThreadLocal map, and can also forward values to one
 * shared cache chosen when the class loads. The static block goes through the ICache services and
 * keeps the first one whose Enable annotation is enabled and whose name matches the configured
 * default cache name. If none matches, every cache method does nothing or returns null. The set
 * overloads create the thread map on the first write. set(ServletRequest) stores the request
 * parameters, attributes and session under fixed keys, which getSession, getUser and getUserId
 * read back. Values stay on the thread until clear is called.
 */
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

import org.apache.commons.lang.StringUtils;

/**
 *
 * 功能描述:上下文线程缓存中取参数
 *
 */
public class Context {
    /**
     * Each thread sees only its own map, which is null until that thread's first set and again
     * after clear.
     */
    private static ThreadLocal<Map<String, Object>> threadParams = new ThreadLocal<Map<String,Object>>();
    /**
     * Null unless a matching cache service was found, in which case every cache-backed method is
     * silently a no-op.
     */
    private static ICache cache=null;

    static{
        // A null service list leaves the cache unset rather than failing class loading.
        List<ICache> caches = ServiceManager.getService(ICache.class);
        if (null!=caches){
            for (ICache temp:caches) {
                boolean isDefaultCache = ReflectionUtil.checkAnnotation(temp.getClass(), Enable.class, new ICheck<Enable>() {
                    @Override
                    public boolean check(Class clz, Enable anno) {
                        // String.equals returns false for a null configured name, so a missing
                        // setting matches no cache.
                        if (anno.isEnable() && anno.name().equals(ConfigurationInfoUtil.getString(CONSTANT.KEY_DEFAULT_CACHE_NAME))) {
                            return true;
                        }
                        return false;
                    }
                });
                // The first matching cache wins and later matches are never examined.
                if (isDefaultCache){
                    cache=temp;
                    break;
                }
            }
        }

    }
    /**
     * 用于存放非http请求的上下文信息
     * @param key
     * @param value
     */
    public static void set(String key, Object value) {
        // The existing thread map is reused; otherwise a new HashMap holding just this entry is
        // created and bound to the thread.
        Map<String,Object> temp=threadParams.get();
        if(null!=temp){
            temp.put(key, value);
        }else{
            Map<String, Object> param=new HashMap<String, Object>();
            param.put(key, value);
            threadParams.set(param);
        }

    }
    /**
     *
     * 用于存放是否放入缓存的非http请求的上下文信息
     * @param key
     * @param value
     * @param isCache 是否缓存上下文信息
     * @param expire 过期时长
     */
    public static void set(String key, Object value,boolean isCache,long expire) {
        // With isCache true the value goes only to the shared cache, so get(key) will not see it;
        // read it with getByCache.
        if (isCache){
            setByCache(key,value,expire);
        }else{
            set(key,value);
        }
    }

    /**
     *
     * 将params的信息放入上下文缓存中(非http请求)
     * @param params
     */
    public static void set(Map<String,Object> params){
        // When the thread has no map yet, the caller's map itself becomes the thread map, so later
        // set calls write into that same object.
        Map<String,Object> temp=threadParams.get();
        if(null!=temp){
            temp.putAll(params);
        }else{
            threadParams.set(params);
        }
    }
    /**
     * 将params的值放入上下文或缓存
     * @param params
     * @param isCache 是否缓存上下文信息
     * @param expire 有效时间
     */
    public static void set(Map<String,Object> params,boolean isCache,long expire){
        if (isCache){
            setByCache(params,expire);
        }else {
            set(params);
        }
    }

    /**
     * The whole list is stored under one fixed key, replacing any list stored earlier on this
     * thread.
     */
    public static void set(List<Object> params){
        Map<String,Object> temp=threadParams.get();
        if(null!=temp){
            temp.put(CONSTANT.KEY_THREAD_PARAM_LIST, params);
        }else{
            temp=new HashMap<String, Object>();
            temp.put(CONSTANT.KEY_THREAD_PARAM_LIST, params);
            threadParams.set(temp);
        }
    }

    /**
     * 用于http请求的上下文信息
     * @param req
     */
    public static void set(ServletRequest req) {
        // Non-HTTP requests fail this cast, and getSession() creates a session if the request has
        // none.
        HttpServletRequest request = (HttpServletRequest) req;
        HttpSession session = request.getSession();
        //设置到请求线程上下文中
        Map<String,Object> temp=threadParams.get();
        @SuppressWarnings("rawtypes")
        Map reqParams = request.getParameterMap();
        Map<String, Object> attrs=new HashMap<String, Object>();
        String key;
        Object value;
        // Attributes are copied at call time, so attributes added to the request afterwards are
        // not seen through the context.
        Enumeration<String> names=request.getAttributeNames();
        while(names.hasMoreElements()){
            key=names.nextElement().toString();
            value=request.getAttribute(key);
            attrs.put(key, value);
        }
        // Only these three keys are overwritten; other entries already on the thread stay.
        if(null!=temp){
            temp.put(CONSTANT.KEY_THREAD_PARAM_REQ_PARAMETER, reqParams);
            temp.put(CONSTANT.KEY_THREAD_PARAM_REQ_ATTRIBUTE, attrs);
            temp.put(CONSTANT.KEY_THREAD_PARAM_SESSION, session);
        }else{
            temp=new HashMap<String, Object>();
            temp.put(CONSTANT.KEY_THREAD_PARAM_REQ_PARAMETER, reqParams);
            temp.put(CONSTANT.KEY_THREAD_PARAM_REQ_ATTRIBUTE, attrs);
            temp.put(CONSTANT.KEY_THREAD_PARAM_SESSION, session);
            threadParams.set(temp);
        }
    }

    /**
     *
     * 功能描述: 获取session对象
     *
     */
    public static HttpSession getSession() {
        // Returns null when the thread has no map or never stored a session, e.g. code that never
        // called set(ServletRequest).
        HttpSession session = null;
        Map<String,Object> temp=threadParams.get();
        if(null!=temp){
            Object s=temp.get(CONSTANT.KEY_THREAD_PARAM_SESSION);
            if(null!=s){
                session = (HttpSession) s;
            }
        }
        return session;
    }

    /**
     *
     * 获取当前登录用户对象,根据不同需求进行类型转换
     */
    public static Object getUser() {
        HttpSession session = getSession();
        Object user = null;
        if (null != session) {
            // The attribute named by session_user holds the user; without that setting, user_info.
            String userKey = ConfigurationInfoUtil.getString(CONSTANT.KEY_SESSION_USER);
            user = session.getAttribute(StringUtils.isBlank(userKey) ? CONSTANT.USER_INFO : userKey);
        }
        return user;
    }

    /**
     *
     * 功能描述:获取当前登录的用户Id
     *
     * @return UserId
     */
    public static String getUserId(){
        String userId=null;
        Object user=getUser();
        if(user!=null){
            // Reads the user's field named id by reflection and casts it to String; a non-String
            // id throws ClassCastException.
            userId = (String) ReflectionUtil.getFieldValue(user, "id");
        }
        return userId;
    }
    /**
     * 功能描述:从线程上下文缓存中获取
     *
     * @param key
     * @return Object
     */
    public static Object get(String key) {
        // Reads only the thread map; values written by setByCache are not visible here.
        Object value = null;
        Map<String,Object> temp=threadParams.get();
        if(null!=temp){
            value = temp.get(key);
        }
        return value;
    }

    /**
     *
     * 将上下文信息放入缓存中
     * @param key
     * @param value
     * @param expire
     */
    public static void setByCache(String key,Object value,long expire){
        // Without a cache the value is dropped with no error.
        if(cache!=null){
            cache.set(key,value,expire);
        }
    }
    /**
     *
     * 将上下文信息放入缓存中
     * @param key
     * @param value
     */
    public static void setByCache(String key,Object value){
        // Passes -1 as the expire value; how it is treated is left to the ICache implementation.
        setByCache(key,value,-1);
    }

    /**
     *
     * 将params中的信息缓存起来
     * @param params
     * @param expire
     */
    public static void setByCache(Map<String,Object> params,long expire){
        // A null map is ignored; otherwise each entry is written separately with the same expire
        // value.
        if(null!=params&&cache!=null){
            Iterator<String> keys=params.keySet().iterator();
            String key;
            Object value;
            while(keys.hasNext()){
                key=keys.next();
                value=params.get(key);
                cache.set(key, value, expire);
            }
        }
    }

    /**
     *
     * 将params中的信息缓存起来
     * @param params
     */
    public static void setByCache(Map<String,Object> params){
        setByCache(params, -1);
    }

    /**
     *
     * 根据key从缓存中获取对象
     * @param key
     */
    public static Object getByCache(String key){
        Object value=null;
        if(cache!=null){
            value=cache.get(key);
        }
        return value;
    }
    /**
     * 功能描述:销毁本次请求的线程上下文缓存
     */
    public static void clear() {
        // Unbinds the map instead of emptying it, so a map handed to set(Map) keeps its entries
        // and the next set starts a new map.
        threadParams.set(null);
    }
    /**
     * 功能描述:销毁所有缓存
     */
    public static void clearCache(){
        // The cache is static and shared, so this affects every thread, not only the current one.
        if(cache!=null){
            cache.clearAll();
        }
    }
}
