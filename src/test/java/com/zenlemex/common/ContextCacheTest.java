/*
 * Checks that Context's cache is backed by a Redis server the test reads directly: a stored value
 * carries the given expiry, and clearCache empties the whole database.
 */
package com.zenlemex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import redis.clients.jedis.Jedis;

public class ContextCacheTest {

    @Test
    public void sharedCacheIsTheConfiguredRedisCache() {
        Context.setByCache("context.key", "value", 100);
        assertEquals("value", Context.getByCache("context.key"));
        Jedis jedis = new Jedis("127.0.0.1", 6391);
        try {
            jedis.auth("common");
            long ttl = jedis.ttl("context.key");
            // ttl reports seconds, so a value in (0, 100] shows that the 100 passed to setByCache
            // was applied as the expiry.
            assertTrue(ttl > 0 && ttl <= 100);
            Context.clearCache();
            assertTrue(jedis.keys("*").isEmpty());
        } finally {
            jedis.close();
        }
        assertNull(Context.getByCache("context.key"));
    }
}
