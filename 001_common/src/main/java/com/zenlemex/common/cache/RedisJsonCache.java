package com.zenlemex.common.cache;

import com.zenlemex.common.entity.Enable;
import com.zenlemex.common.util.SerializeUtil;
import com.zenlemex.common.util.json.JsonOfJacksonUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.ShardedJedis;

/**
 * Stores values as JSON text under plain string keys.
 */
@Enable(isEnable = true, name = "redisJsonCache", order = 2)
public class RedisJsonCache implements ICache {

	@Override
	public void set(String key, Object value, long timeOut) {
		ShardedJedis jedis = RedisPool.getJedis();
		// Stores the text from JsonOfJacksonUtil.object2Json. A timeOut of zero or less leaves the key
		// without expiry.
		jedis.set(key,JsonOfJacksonUtil.object2Json(value));
		if(timeOut <= 0L){
			jedis.persist(key);
		}else{
			jedis.expire(SerializeUtil.serialize(key), Long.valueOf(timeOut).intValue());
		}
		RedisPool.releaseJedis(jedis);
		
	}

	@Override
	public void set(String key, Object value) {
		// Uses ICache.EXPIRE_TIME, which is read once from configuration.
		this.set(key, value, EXPIRE_TIME);	
	}

	@Override
	public Object get(String key) {
		Object value = null;
		ShardedJedis jedis = RedisPool.getJedis();
		// Returns the stored JSON text as is, not a rebuilt object. An absent key gives null.
		value = jedis.get(key);
		RedisPool.releaseJedis(jedis);
		return value;
	}

	@Override
	public long remove(String key) {
		ShardedJedis jedis = RedisPool.getJedis();
		// Returns how many keys were deleted, 0 or 1.
		long count = jedis.del(key);
		RedisPool.releaseJedis(jedis);
		return count;
	}

	@Override
	public boolean clearAll() {
		RedisPool.getJedis();
		
		return false;
	}

	@Override
	public <T extends Serializable> void hmset(String key, Map<String, T> map) {
		
	}

	@Override
	public <T extends Serializable> List<T> hmget(Class<T> clz, String key, String[] itemKey) {
		return null;
	}

	@Override
	public Set<String> hkeys(String key) {
		return null;
	}

	@Override
	public <T extends Serializable> List<T> hvals(Class<T> clz, String key) {
		return null;
	}

	@Override
	public <T extends Serializable> Map<String, T> hmget(Class<T> clz, String key) {
		return null;
	}

	@Override
	public boolean exists(String key) {
		return false;
	}

	@Override
	public <T extends Serializable> void lset(String key, List<T> list) {	
	}

	@Override
	public <T extends Serializable> List<T> lget(Class<T> clz, String key, int start, int end) {
		return null;
	}

	@Override
	public <T extends Serializable> void sset(String key, Set<T> list) {
	}

	@Override
	public <T extends Serializable> Set<T> sget(Class<T> clz, String key) {
		return null;
	}

	@Override
	public boolean sismember(String key, Object value) {
		return false;
	}

	@Override
	public <T extends Serializable> List<T> pattern(Class<T> clz, String pattern) {
		return null;
	}

}
