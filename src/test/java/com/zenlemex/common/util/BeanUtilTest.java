/*
 * Tests the bean utilities on small fixtures. Source and Dest share the properties userName and
 * age; Named has an entity name of U and an embedded Key holding userId. BeanCopyUtil and
 * BeanConvertUtil copy matching properties from beans, and in the convert utility also from maps.
 * Their QueryResult conversions keep the total and convert each row. BeanInfoUtil resolves entity
 * names, the id path used for counts, field types and accessors from property names.
 */
package com.zenlemex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlemex.common.result.QueryResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

import org.junit.Test;

public class BeanUtilTest {

    public static class Source {
        private String userName;
        private int age;

        public Source() {
        }

        /**
         * Package-private constructor for the tests; the public no-argument one is left for
         * reflective creation.
         */
        Source(String userName, int age) {
            this.userName = userName;
            this.age = age;
        }

        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
    }

    public static class Dest {
        private String userName;
        private int age;

        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
    }

    public static class Key {
        private String userId;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
    }

    /**
     * The entity name U and the embedded key give getEntityName and getFieldOfCount something
     * other than their defaults to find.
     */
    @Entity(name = "U")
    public static class Named {
        private Key pk;

        @EmbeddedId
        public Key getPk() { return pk; }
        public void setPk(Key pk) { this.pk = pk; }
    }

    /**
     * Builds a QueryResult whose total can differ from the row count, so the tests can show that
     * conversion keeps the given total.
     */
    private static QueryResult<Object> result(List<Object> rows, long total) {
        QueryResult<Object> result = new QueryResult<Object>();
        result.setResult(rows);
        result.setTotal(total);
        return result;
    }

    @Test
    public void beanCopyUtilCopiesMatchingProperties() throws Exception {
        assertEquals("ann", BeanCopyUtil.copy(new Source("ann", 3), Dest.class).getUserName());
        Map<String, Object> map = Collections.<String, Object>singletonMap("userName", "x");
        // Only one element comes back from a bean and a map, so this copy utility skips the map.
        List<Dest> list = BeanCopyUtil.convertByList(Arrays.asList(new Source("a", 1), map), Dest.class);
        assertEquals(1, list.size());
        QueryResult<Dest> converted = BeanCopyUtil.convertQueryResult(result(Arrays.<Object>asList(new Source("b", 2)), 7), Dest.class);
        assertEquals(7, converted.getTotal());
        assertEquals(2, converted.getResult().get(0).getAge());
    }

    @Test
    public void beanConvertUtilConvertsBeansAndMaps() throws Exception {
        assertEquals(4, BeanConvertUtil.convert(new Source("a", 4), Dest.class).getAge());
        // A list is not a bean to convert, so the result is null.
        assertNull(BeanConvertUtil.convert(Arrays.asList(1), Dest.class));
        Map<String, Object> map = Collections.<String, Object>singletonMap("userName", "m");
        assertEquals("m", BeanConvertUtil.convertByMap(map, Dest.class).getUserName());
        List<Dest> list = BeanConvertUtil.convertByList(Arrays.asList(new Source("a", 1), map), Dest.class);
        // Unlike BeanCopyUtil, this utility converts the map too; it ends up at index 1, after the
        // bean.
        assertEquals("m", list.get(1).getUserName());
        QueryResult<Dest> converted = BeanConvertUtil.convertQueryResult(result(Arrays.<Object>asList(map), 9), Dest.class);
        assertEquals(9, converted.getTotal());
        assertEquals("m", converted.getResult().get(0).getUserName());
    }

    @Test
    public void beanInfoUtilFindsNamesTypesAndMethods() {
        assertEquals("U", BeanInfoUtil.getEntityName(Named.class));
        assertEquals("Source", BeanInfoUtil.getEntityName(Source.class));
        // For an embedded id, the count path runs alias o, then the id property, then the key's
        // field. A class with no such id gives null.
        assertEquals("o.pk.userId", BeanInfoUtil.getFieldOfCount(Named.class));
        assertNull(BeanInfoUtil.getFieldOfCount(Source.class));
        assertEquals(int.class, BeanInfoUtil.getFieldType(Source.class, "age"));
        assertEquals("getUserName", BeanInfoUtil.getMethod(Source.class, "userName", true).getName());
        // The property name matches case-insensitively, and the flag chooses the getter (true) or
        // the setter (false).
        assertEquals("setUserName", BeanInfoUtil.getMethod(Source.class, "USERNAME", false).getName());
        // getMethod0 also matches underscored names such as USER_NAME, and returns null when
        // nothing matches.
        assertEquals("getUserName", BeanInfoUtil.getMethod0(Source.class, "USER_NAME", true).getName());
        assertNull(BeanInfoUtil.getMethod0(Source.class, "nothing", true));
    }
}
