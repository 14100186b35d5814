/*
 * Implements ICache over sharded Redis, using JSON text from JsonOfJacksonUtil for values and
 * plain String keys and hash fields. Writers convert each value separately with object2Json. Typed
 * readers turn each returned text back into clz through fromJson or json2Object, while get hands
 * back the stored text unparsed. Like RedisCache, every operation borrows a connection from
 * RedisPool and returns it afterwards.
 */
package com.zenlemex.common.cache;

import com.zenlemex.common.entity.Enable;
import com.zenlemex.common.util.json.JsonOfJacksonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.ShardedJedis;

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
			// Expiry is in seconds, and the cast to int keeps only the low 32 bits of the long.
			jedis.expire(key, (int) timeOut);
		}
		RedisPool.releaseJedis(jedis);
		
	}

	@Override
	public void set(String key, Object value) {
		this.set(key, value, EXPIRE_TIME);	
	}

	@Override
	public Object get(String key) {
		Object value = null;
		ShardedJedis jedis = RedisPool.getJedis();
		// Returns the stored JSON text as a String; callers must parse it themselves.
		value = jedis.get(key);
		RedisPool.releaseJedis(jedis);
		return value;
	}

	@Override
	public long remove(String key) {
		ShardedJedis jedis = RedisPool.getJedis();
		long count = jedis.del(key);
		RedisPool.releaseJedis(jedis);
		return count;
	}

	@Override
	public boolean clearAll() {
		// As RedisCache: flushAll on the shard that getShard returns; a failure answers false.
		boolean isOk = true;
		ShardedJedis jedis = null;
		try {
			jedis = RedisPool.getJedis();
			jedis.getShard("").flushAll();
		} catch (Exception e) {
			isOk = false;
		} finally {
			RedisPool.releaseJedis(jedis);
		}
		return isOk;
	}

	@Override
	public <T extends Serializable> void hmset(String key, Map<String, T> map) {
		ShardedJedis jedis = RedisPool.getJedis();
		Map<String, String> temp = new HashMap<String, String>();
		for (Map.Entry<String, T> item : map.entrySet()) {
			// Each value becomes its own JSON string under an unchanged field name.
			temp.put(item.getKey(), JsonOfJacksonUtil.object2Json(item.getValue()));
		}
		jedis.hmset(key, temp);
		RedisPool.releaseJedis(jedis);
	}

	@Override
	public <T extends Serializable> List<T> hmget(Class<T> clz, String key, String[] itemKey) {
		ShardedJedis jedis = RedisPool.getJedis();
		// Texts arrive in itemKey order. An absent field comes back from Jedis as null and is
		// still passed to json2Object.
		List<T> temp = fromJson(clz, jedis.hmget(key, itemKey));
		RedisPool.releaseJedis(jedis);
		return temp;
	}

	@Override
	public Set<String> hkeys(String key) {
		ShardedJedis jedis = RedisPool.getJedis();
		Set<String> keys = jedis.hkeys(key);
		RedisPool.releaseJedis(jedis);
		return keys;
	}

	@Override
	public <T extends Serializable> List<T> hvals(Class<T> clz, String key) {
		ShardedJedis jedis = RedisPool.getJedis();
		List<T> temp = fromJson(clz, jedis.hvals(key));
		RedisPool.releaseJedis(jedis);
		return temp;
	}

	@Override
	public <T extends Serializable> Map<String, T> hmget(Class<T> clz, String key) {
		ShardedJedis jedis = RedisPool.getJedis();
		Map<String, T> temp = new HashMap<String, T>();
		for (Map.Entry<String, String> item : jedis.hgetAll(key).entrySet()) {
			temp.put(item.getKey(), JsonOfJacksonUtil.json2Object(item.getValue(), clz));
		}
		RedisPool.releaseJedis(jedis);
		return temp;
	}

	@Override
	public boolean exists(String key) {
		ShardedJedis jedis = RedisPool.getJedis();
		boolean isExists = jedis.exists(key);
		RedisPool.releaseJedis(jedis);
		return isExists;
	}

	@Override
	public <T extends Serializable> void lset(String key, List<T> list) {
		ShardedJedis jedis = RedisPool.getJedis();
		for (T data : list) {
			// Appended, so the list reads back in order.
			jedis.rpush(key, JsonOfJacksonUtil.object2Json(data));
		}
		RedisPool.releaseJedis(jedis);
	}

	@Override
	public <T extends Serializable> List<T> lget(Class<T> clz, String key, int start, int end) {
		ShardedJedis jedis = RedisPool.getJedis();
		List<T> temp = fromJson(clz, jedis.lrange(key, start, end));
		RedisPool.releaseJedis(jedis);
		return temp;
	}

	@Override
	public <T extends Serializable> void sset(String key, Set<T> list) {
		ShardedJedis jedis = RedisPool.getJedis();
		for (T data : list) {
			// SADD ignores a member whose JSON text is already in the set.
			jedis.sadd(key, JsonOfJacksonUtil.object2Json(data));
		}
		RedisPool.releaseJedis(jedis);
	}

	@Override
	public <T extends Serializable> Set<T> sget(Class<T> clz, String key) {
		ShardedJedis jedis = RedisPool.getJedis();
		// Copying into a HashSet merges values that T's equals treats as equal, even when their
		// JSON text differed.
		Set<T> temp = new HashSet<T>(fromJson(clz, jedis.smembers(key)));
		RedisPool.releaseJedis(jedis);
		return temp;
	}

	@Override
	public boolean sismember(String key, Object value) {
		ShardedJedis jedis = RedisPool.getJedis();
		// Membership is decided by equality of the JSON text.
		boolean isOk = jedis.sismember(key, JsonOfJacksonUtil.object2Json(value));
		RedisPool.releaseJedis(jedis);
		return isOk;
	}

	@SuppressWarnings("deprecation")
	@Override
	public <T extends Serializable> List<T> pattern(Class<T> clz, String pattern) {
		ShardedJedis jedis = RedisPool.getJedis();
		// As RedisCache: KEYS runs on the shard that the pattern text hashes to.
		List<T> datas = new ArrayList<T>();
		for (String key : jedis.getShard(pattern).keys(pattern)) {
			datas.add(JsonOfJacksonUtil.json2Object(jedis.get(key), clz));
		}
		RedisPool.releaseJedis(jedis);
		return datas;
	}

	/**
	 * Reads each JSON text back as clz.
	 */
	private <T> List<T> fromJson(Class<T> clz, Collection<String> texts) {
		// Keeps the iteration order of texts, which for lists and hash fields is the order Jedis
		// returned them.
		List<T> temp = new ArrayList<T>();
		for (String text : texts) {
			temp.add(JsonOfJacksonUtil.json2Object(text, clz));
		}
		return temp;
	}

}
