/*
 * Implements ICache over sharded Redis. Values are stored as Kryo bytes from SerializeUtil, and
 * keys and hash fields as UTF-8 bytes from getKey. Operations borrow a ShardedJedis from
 * RedisPool, run their commands and hand it back through releaseJedis. Readers deserialize with
 * unserializeByKryo and cast to T unchecked, so clz fixes only the compile-time type. This byte
 * encoding differs from the JSON text that RedisJsonCache stores under the same kind of keys.
 */
package com.zenlemex.common.cache;

import com.zenlemex.common.entity.Enable;
import com.zenlemex.common.util.SerializeUtil;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.ShardedJedis;

/**
 * @Description redis 实现
 */
@Enable(isEnable = true, name = "redisCache",order = 1)
public class RedisCache implements ICache {

  @Override
  public void set(String key, Object value, long timeOut) {
    byte[] k = this.getKey(key);
    byte[] v = SerializeUtil.serializeByKryo(value);
    ShardedJedis jedis = RedisPool.getJedis();
    jedis.set(k, v);
    // A timeOut of zero or less calls persist, which clears any earlier expiry. Otherwise the
    // expiry is in seconds, and the cast to int keeps only the low 32 bits of the long.
    if (timeOut <= 0L) {
      jedis.persist(k);
    } else {
      jedis.expire(k, (int) timeOut);
    }
    RedisPool.releaseJedis(jedis);
  }

  @Override
  public void set(String key, Object value) {
    // Applies the shared default expiry from ICache.EXPIRE_TIME.
    this.set(key, value, EXPIRE_TIME);
  }

  @Override
  public Object get(String key) {
    Object value = null;
    byte[] k = this.getKey(key);
    ShardedJedis jedis = RedisPool.getJedis();
    value = SerializeUtil.unserializeByKryo(jedis.get(k));
    RedisPool.releaseJedis(jedis);
    return value;
  }

  @Override
  public long remove(String key) {
    byte[] k = this.getKey(key);
    ShardedJedis jedis = RedisPool.getJedis();
    // DEL reports how many keys it removed: 1 if the key existed, otherwise 0.
    long count = jedis.del(k);
    RedisPool.releaseJedis(jedis);
    return count;
  }

  @Override
  public boolean clearAll() {
    boolean isOk = true;
    ShardedJedis jedis = null;
    try {
      jedis = RedisPool.getJedis();
      // flushAll runs only on the shard that getShard picks for the empty key, so other shards are
      // left as they are. Any exception turns the result into false.
      jedis.getShard("").flushAll();
    } catch (Exception e) {
      isOk = false;
    } finally {
      // releaseJedis ignores null, so this is safe to reach when getJedis failed before assigning.
      RedisPool.releaseJedis(jedis);
    }
    return isOk;
  }

  @Override
  public <T extends Serializable> void hmset(String key, Map<String, T> map) {
    ShardedJedis jedis = RedisPool.getJedis();
    // A byte[] key hashes by identity, but each field gets a fresh array from unique String keys,
    // so no entries collapse.
    Map<byte[], byte[]> temp = new HashMap<byte[], byte[]>();
    Iterator<Map.Entry<String, T>> items = map.entrySet().iterator();
    while (items.hasNext()) {
      Map.Entry<String, T> item = items.next();
      byte[] ky = this.getKey(item.getKey());
      byte[] value = SerializeUtil.serializeByKryo(item.getValue());
      temp.put(ky, value);
    }
    jedis.hmset(this.getKey(key),temp);
    RedisPool.releaseJedis(jedis);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends Serializable> List<T> hmget(Class<T> clz, String key, String[] itemKey) {
    ShardedJedis jedis = RedisPool.getJedis();
    int len = itemKey.length;
    byte[][] keys = new byte[len][];
    for (int i = 0; i < len; i++) {
      keys[i] = this.getKey(itemKey[i]);
    }
    // Jedis returns one entry for each requested field in the same order, with null for a field
    // that is absent.
    List<byte[]> datas = jedis.hmget(this.getKey(key), keys);
    List<T> temp = new ArrayList<T>();
    for (byte[] data : datas) {
      T value = (T) SerializeUtil.unserializeByKryo(data);
      temp.add(value);
    }
    RedisPool.releaseJedis(jedis);
    return temp;
  }
  
  @Override
  public Set<String> hkeys(String key) {
    ShardedJedis jedis = RedisPool.getJedis();
    Set<byte[]> keys = jedis.hkeys(this.getKey(key));
    Set<String> temp = new HashSet<String>();
    for(byte[] ky : keys) {
      // Field names are decoded as UTF-8, the same encoding getKey used to write them.
      temp.add(new String(ky, StandardCharsets.UTF_8));
    }
    RedisPool.releaseJedis(jedis);
    return temp;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends Serializable> List<T> hvals(Class<T> clz, String key) {
    ShardedJedis jedis = RedisPool.getJedis();
    Collection<byte[]> datas = jedis.hvals(this.getKey(key));
    Iterator<byte[]> items = datas.iterator();
    List<T> temp = new ArrayList<T>();
    while(items.hasNext()) {
      byte[] value = items.next();
      temp.add((T) SerializeUtil.unserializeByKryo(value));
    }
    RedisPool.releaseJedis(jedis);
    return temp;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends Serializable> Map<String, T> hmget(Class<T> clz, String key) {
    ShardedJedis jedis = RedisPool.getJedis();
    Map<byte[], byte[]> datas = jedis.hgetAll(this.getKey(key));
    Map<String, T> temp = new HashMap<String, T>();
    Iterator<Map.Entry<byte[], byte[]>> items = datas.entrySet().iterator();
    while (items.hasNext()) {
      Map.Entry<byte[], byte[]> item = items.next();
      byte[] ky = item.getKey();
      byte[] value = item.getValue();
      temp.put(new String(ky, StandardCharsets.UTF_8),(T) SerializeUtil.unserializeByKryo(value));
    }
    RedisPool.releaseJedis(jedis);
    return temp;
  }

  @Override
  public boolean exists(String key) {
    boolean isExists = false;
    ShardedJedis jedis = RedisPool.getJedis();
    // Unlike the other methods, this passes the String key to Jedis directly instead of going
    // through getKey.
    isExists = jedis.exists(key);
    RedisPool.releaseJedis(jedis);
    return isExists;
  }

  @Override
  public <T extends Serializable> void lset(String key, List<T> list) {
    ShardedJedis jedis = RedisPool.getJedis();
    for (T data : list) {
      // rpush appends each element and keeps any existing list, so the list reads back in order.
      jedis.rpush(this.getKey(key), SerializeUtil.serializeByKryo(data));
    }
    RedisPool.releaseJedis(jedis);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends Serializable> List<T> lget(Class<T> clz, String key, int start, int end) {
    List<T> temp = null;

    ShardedJedis jedis = RedisPool.getJedis();
    // The range is inclusive at both ends; for example, 0 and 2 return up to three elements.
    List<byte[]> datas = jedis.lrange(this.getKey(key), start, end);
    temp = new ArrayList<T>();
    for (byte[] data : datas) {
      temp.add((T) SerializeUtil.unserializeByKryo(data));
    }
    RedisPool.releaseJedis(jedis);

    return temp;
  }

  @Override
  public <T extends Serializable> void sset(String key, Set<T> list) {
    ShardedJedis jedis = RedisPool.getJedis();
    for (T data : list) {
      // Redis sets compare members by bytes, so values that serialize identically are stored once.
      jedis.sadd(this.getKey(key), SerializeUtil.serializeByKryo(data));
    }
    RedisPool.releaseJedis(jedis);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends Serializable> Set<T> sget(Class<T> clz, String key) {
    ShardedJedis jedis = RedisPool.getJedis();
    Set<byte[]> datas = jedis.smembers(this.getKey(key));
    // Deserialized members are gathered by T's equals and hashCode.
    Set<T> temp = new HashSet<T>();
    Iterator<byte[]> items = datas.iterator();
    while (items.hasNext()) {
      byte[] value = items.next();
      temp.add((T) SerializeUtil.unserializeByKryo(value));
    }
    RedisPool.releaseJedis(jedis);
    return temp;
  }

  @Override
  public boolean sismember(String key, Object value) {
    boolean isOk = true;
    ShardedJedis jedis = RedisPool.getJedis();
    // Matches only if value serializes to exactly the bytes stored by sset.
    isOk = jedis.sismember(this.getKey(key), SerializeUtil.serializeByKryo(value));
    RedisPool.releaseJedis(jedis);
    return isOk;
  }

  @SuppressWarnings({"deprecation", "unchecked"})
@Override
  public <T extends Serializable> List<T> pattern(Class<T> clz, String pattern) {
	ShardedJedis jedis = RedisPool.getJedis();
    // KEYS runs on the shard that getShard selects for the pattern text. Each matched key is then
    // read with get and deserialized, in set iteration order.
    Set<byte[]> keys = jedis.getShard(pattern).keys(pattern.getBytes());
    List<T> datas = new ArrayList<T>();
    Iterator<byte[]> items = keys.iterator();
    while (items.hasNext()) {
      byte[] key = items.next();
      T value = (T) SerializeUtil.unserializeByKryo(jedis.get(key));
      datas.add(value);
    }
    RedisPool.releaseJedis(jedis);
    return datas;
  }


  /**
   * Encodes the key as UTF-8. A null or blank key gives null, and an encoding exception is printed
   * and also gives null.
   */
  private byte[] getKey(String key){
	byte[] ky = null;
	try {
		if(StringUtils.isNotBlank(key))ky = key.getBytes("UTF-8");
	} catch (Exception e) {
		e.printStackTrace();
	}
	return ky;
  }
}
