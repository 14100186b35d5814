/*
 * Runs RedisCache and RedisJsonCache through the same ICache calls and checks the stored data both
 * through the caches and directly in Redis. The ttl helper opens its own Jedis connection, so
 * expiry checks read Redis rather than the cache under test. clear wipes everything after each
 * test, so keys do not carry over.
 */
package com.zenlemex.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/** Both caches against the Redis that .ci/run starts. */
public class RedisCacheTest {

    /**
     * Equality and hash use only name, so freshly built Items match values read back from Redis in
     * list, set and map comparisons.
     */
    public static class Item implements Serializable {
        private String name;

        public Item() {
        }

        public Item(String name) {
            this.name = name;
        }

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }

        @Override
        public boolean equals(Object o) {
            return o instanceof Item && ((Item) o).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    /**
     * Reads the TTL straight from Redis, which returns -1 for a key without expiry and -2 for a
     * missing key.
     */
    private static long ttl(String key) {
        Jedis jedis = new Jedis("127.0.0.1", 6391);
        try {
            jedis.auth("common");
            return jedis.ttl(key);
        } finally {
            jedis.close();
        }
    }

    @After
    public void clear() {
        // clearAll must report success here as well as inside sharedSurface.
        assertTrue(new RedisCache().clearAll());
    }

    /** The surface both caches share; values are read back as Item. */
    private void sharedSurface(ICache cache) {
        // The third argument is seconds: 100 gives a TTL in (0, 100], while 0 stores the key with
        // no expiry.
        cache.set("k.timed", new Item("a"), 100);
        long ttl = ttl("k.timed");
        assertTrue(ttl > 0 && ttl <= 100);
        cache.set("k.kept", new Item("b"), 0);
        assertEquals(-1, ttl("k.kept"));
        assertTrue(cache.exists("k.kept"));
        // remove returns the number of keys deleted: 1 the first time, 0 once the key is gone.
        assertEquals(1, cache.remove("k.kept"));
        assertEquals(0, cache.remove("k.kept"));
        assertFalse(cache.exists("k.kept"));

        Map<String, Item> hash = new LinkedHashMap<String, Item>();
        hash.put("f1", new Item("x"));
        hash.put("f2", new Item("y"));
        cache.hmset("h", hash);
        // Values come back in the order the fields are asked for, f2 then f1, not the order they
        // were stored.
        assertEquals(Arrays.asList(new Item("y"), new Item("x")), cache.hmget(Item.class, "h", new String[] {"f2", "f1"}));
        assertEquals(hash, cache.hmget(Item.class, "h"));
        assertEquals(hash.keySet(), cache.hkeys("h"));
        assertEquals(new HashSet<Item>(hash.values()), new HashSet<Item>(cache.hvals(Item.class, "h")));

        cache.lset("l", Arrays.asList(new Item("1"), new Item("2"), new Item("3")));
        // Indexes follow Redis ranges: 0 to -1 is the whole list, and 1 to 1 is only the middle
        // item.
        assertEquals(Arrays.asList(new Item("1"), new Item("2"), new Item("3")), cache.lget(Item.class, "l", 0, -1));
        assertEquals(Arrays.asList(new Item("2")), cache.lget(Item.class, "l", 1, 1));

        cache.sset("s", new HashSet<Item>(Arrays.asList(new Item("p"), new Item("q"))));
        assertEquals(new HashSet<Item>(Arrays.asList(new Item("p"), new Item("q"))), cache.sget(Item.class, "s"));
        assertTrue(cache.sismember("s", new Item("p")));
        assertFalse(cache.sismember("s", new Item("z")));

        cache.set("pat.one", new Item("o"), 0);
        // Only pat.one matches pat.*, because the other keys here start with k., h, l or s.
        assertEquals(Collections.singletonList(new Item("o")), cache.pattern(Item.class, "pat.*"));
        assertTrue(cache.clearAll());
        assertFalse(cache.exists("h"));
    }

    @Test
    public void redisCacheStoresObjects() {
        RedisCache cache = new RedisCache();
        cache.set("k", new Item("v"));
        assertEquals(new Item("v"), cache.get("k"));
        // set without a TTL still leaves a positive expiry on the key.
        assertTrue(ttl("k") > 0);
        sharedSurface(cache);
    }

    @Test
    public void redisJsonCacheStoresJsonText() {
        RedisJsonCache cache = new RedisJsonCache();
        cache.set("k", new Item("v"));
        // Read without a class, the JSON cache returns the stored JSON text itself.
        assertEquals("{\"name\":\"v\"}", cache.get("k"));
        assertTrue(ttl("k") > 0);
        sharedSurface(cache);
    }
}
