/*
 * Checks that Java and Kryo serialization in SerializeUtil each round-trip an Item back to an
 * equal object, and that each direction returns null for null input.
 */
package com.zenlemex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlemex.common.cache.RedisCacheTest.Item;

import org.junit.Test;

public class SerializeUtilTest {

    @Test
    public void javaAndKryoRoundTrips() {
        assertEquals(new Item("a"), SerializeUtil.unserialize(SerializeUtil.serialize(new Item("a"))));
        assertEquals(new Item("b"), SerializeUtil.unserializeByKryo(SerializeUtil.serializeByKryo(new Item("b"))));
        assertNull(SerializeUtil.serialize(null));
        assertNull(SerializeUtil.serializeByKryo(null));
        assertNull(SerializeUtil.unserialize(null));
        assertNull(SerializeUtil.unserializeByKryo(null));
    }
}
