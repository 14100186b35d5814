/*
 * Small checks on several utilities: the shape of generated identifiers, fixed-length digit
 * strings, Base64 and Jackson round trips, and discovery of ICache implementations. Each test
 * stands alone and shares no state.
 */
package com.zenlemex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlemex.common.cache.ICache;
import com.zenlemex.common.cache.RedisCache;
import com.zenlemex.common.cache.RedisCacheTest.Item;
import com.zenlemex.common.cache.RedisJsonCache;
import com.zenlemex.common.idgenerator.DefaultIdentifierGenerator;
import com.zenlemex.common.servicemanager.ServiceManager;
import com.zenlemex.common.util.encrypt.Base64Util;
import com.zenlemex.common.util.json.JsonOfJacksonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class SmallUtilitiesTest {

    @Test
    public void identifiersAreGdTodayAndSixDigits() {
        String id = (String) new DefaultIdentifierGenerator().generate(null, null);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // An id is "GD", then today's date as yyyyMMdd, then six digits, for example GD followed
        // by eight date digits and six more.
        assertTrue(id, id.matches("GD" + today + "\\d{6}"));
    }

    @Test
    public void fixLengthStringsAreDigitsOfTheGivenLength() {
        // Lengths of 3, 7 and 15 check that the result has exactly n digits at each size.
        for (int n : new int[] {3, 7, 15}) {
            String digits = NumberUtil.getFixLenthString(n);
            assertTrue(digits, digits.matches("\\d{" + n + "}"));
        }
    }

    @Test
    public void base64RoundTrip() {
        String text = "审计日志 and more text, long enough for the encoders that break lines at 76";
        assertEquals(text, Base64Util.decrypt(Base64Util.encrypt(text)));
        String encoded = Base64Util.encrypt(text);
        // A newline inserted at position 40 must not change what decodes, so decoding has to
        // tolerate line breaks; the text is longer than 76 characters so line-breaking encoders
        // really split it.
        assertEquals(text, Base64Util.decrypt(encoded.substring(0, 40) + "\n" + encoded.substring(40)));
    }

    @Test
    public void jsonRoundTrip() {
        assertEquals(new Item("a"), JsonOfJacksonUtil.json2Object(JsonOfJacksonUtil.object2Json(new Item("a")), Item.class));
    }

    @Test
    public void registeredCachesAreFound() {
        // Both lookups must find the same two caches in the same order, RedisCache then
        // RedisJsonCache; the raw List array triggers an unchecked conversion.
        for (List<ICache> caches : new List[] {ServiceLoaderUtil.getService(ICache.class), ServiceManager.getService(ICache.class)}) {
            assertEquals(2, caches.size());
            assertTrue(caches.get(0) instanceof RedisCache);
            assertTrue(caches.get(1) instanceof RedisJsonCache);
        }
    }
}
