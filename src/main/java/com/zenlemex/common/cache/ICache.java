/*
 * A contract for a key-value cache with plain values, hashes, lists and sets, modelled on Redis
 * commands. RedisCache and RedisJsonCache implement it and differ in how they encode values.
 * EXPIRE_TIME is parsed once from configuration when the interface initializes, so a non-numeric
 * setting fails at that point.
 */
package com.zenlemex.common.cache;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.util.ConfigurationInfoUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description 定义缓存基类
 */
public interface ICache {
	//过期时间
	public final long EXPIRE_TIME = Long.parseLong(ConfigurationInfoUtil.getString(CONSTANT.KEY_DEFAULT_CACHE_EXPIRE_TIME));
    /**
     * 缓存指定的键值 并设置过期时间
     * 
     * @param key
     * @param value
     */
    public void set(String key, Object value, long timeOut);

    /**
     * 缓存指定的键值 使用全局过期时间
     * 
     * @param key
     * @param value
     */
    public void set(String key, Object value);

    /**
     * 获取指定键的缓存值
     * 
     * @param key
     */
    public Object get(String key);

    /**
     * Returns how many keys were deleted; both Redis implementations give 0 or 1.
     */
    public long remove(String key);

    public boolean clearAll();

    /**
     * Writes every map entry as a field of the hash at key; fields not in the map stay in place.
     */
    public <T extends Serializable> void hmset(String key, Map<String, T> map);

    /**
     * Results follow the order of itemKey. The overload without itemKey returns all fields as a
     * map.
     */
    public <T extends Serializable> List<T> hmget(Class<T> clz, String key, String[] itemKey);

    public Set<String> hkeys(String key);

    public <T extends Serializable> List<T> hvals(Class<T> clz, String key);

    public <T extends Serializable> Map<String, T> hmget(Class<T> clz,
            String key);

    /**
     * <p>
     * 描述: 判断某个 key是否存在
     * </p>
     */
    public boolean exists(String key);

    public <T extends Serializable> void lset(String key, List<T> list);

    /**
     * start and end go to LRANGE: both are inclusive, and negative values count from the end, so 0
     * and -1 return the whole list.
     */
    public <T extends Serializable> List<T> lget(Class<T> clz, String key,
            int start, int end);

    public <T extends Serializable> void sset(String key, Set<T> list);

    public <T extends Serializable> Set<T> sget(Class<T> clz, String key);

    /**
     * <p>
     * 描述: 判断value 是否在key对应的集合中
     * </p>
     * 
     * @param key
     * @param value
     * @return boolean 返回类型
     */
    public boolean sismember(String key, Object value);

    /**
     * Returns the values of keys whose names match a glob-style pattern.
     */
    public <T extends Serializable> List<T> pattern(Class<T> clz,
            String pattern);
}
