/*
 * Tests ConfigurationInfoUtil against the test settings and properties files on the classpath, and
 * that JDBCHelper can open a connection. The settings tests cover plain lookups, splitting a value
 * on a regex, listing values and keys under a prefix, integer reads and writes at runtime. Reading
 * a properties file that does not exist gives null, not an error.
 */
package com.zenlemex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ConfigurationInfoUtilTest {

    @Test
    public void settingsOfConfigXml() {
        assertEquals("redisCache", ConfigurationInfoUtil.getString("default_cache_name"));
        assertNull(ConfigurationInfoUtil.getString("no.such.key"));
        // The separator is a regex, so the pipe is escaped; the stored value splits into x and y.
        assertEquals(Arrays.asList("x", "y"), ConfigurationInfoUtil.getString("split.value", "\\|"));
        assertEquals(Arrays.asList("2", "3"), ConfigurationInfoUtil.getList("prefix.b"));
        Map<String, List<String>> byPrefix = new HashMap<String, List<String>>();
        byPrefix.put("prefix.a", Arrays.asList("1"));
        byPrefix.put("prefix.b", Arrays.asList("2", "3"));
        assertEquals(byPrefix, ConfigurationInfoUtil.getListByKeyPrefix("prefix"));
        // Keys under the prefix come back without it: prefix.a and prefix.b give a and b.
        assertEquals(Arrays.asList("a", "b"), ConfigurationInfoUtil.getKeysByPrefix("prefix"));
        // This is the limit of 1 that SessionManagerTest relies on.
        assertEquals(1, ConfigurationInfoUtil.getInt("loginCountLimit"));
        ConfigurationInfoUtil.setString("set.by.test", "value");
        assertEquals("value", ConfigurationInfoUtil.getString("set.by.test"));
    }

    @Test
    public void propertiesFiles() throws Exception {
        assertEquals("2", ConfigurationInfoUtil.get("lines.properties", "second"));
        assertNull(ConfigurationInfoUtil.get("missing.properties", "second"));
        assertEquals("org.h2.Driver", ConfigurationInfoUtil.getProperties("jdbc.properties").get("jdbc.driver_class"));
        // Without a key, the file comes back keyed by line number as a string, and each value is
        // the raw line.
        assertEquals("default_cache_name=redisCache", ConfigurationInfoUtil.get("conf/common.properties").get("1"));
        Connection connection = JDBCHelper.getConnection();
        // isValid waits at most one second for the connection to answer.
        assertTrue(connection.isValid(1));
        connection.close();
    }
}
