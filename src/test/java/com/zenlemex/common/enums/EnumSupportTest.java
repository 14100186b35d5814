/*
 * Checks that Operation is handled by its index wherever the library converts enums: EnumUtils
 * lookups, the fastjson and Jackson codecs, the JAXB adapter and the select tag. UPDATE is index 1
 * and DELETE index 2, and getDescriptions lists the three descriptions. The fastjson test
 * registers its codecs on the global configurations, which stay changed for the rest of the JVM.
 */
package com.zenlemex.common.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.zenlemex.common.enums.serializer.EnumDeserializer;
import com.zenlemex.common.enums.serializer.EnumForJacksonDeserialize;
import com.zenlemex.common.enums.serializer.EnumForJacksonSerializer;
import com.zenlemex.common.enums.serializer.EnumSerializer;
import com.zenlemex.common.jaxb.adapter.EnumAdapter;
import com.zenlemex.common.tag.ForEachTag;
import com.zenlemex.common.util.EnumUtils;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class EnumSupportTest {

    /**
     * Jackson reaches the index codecs through these annotations. fastjson gets its codecs from
     * the registration in its own test instead.
     */
    public static class Bean {
        private Operation type;

        @JsonSerialize(using = EnumForJacksonSerializer.class)
        public Operation getType() { return type; }

        @JsonDeserialize(using = EnumForJacksonDeserialize.class)
        public void setType(Operation type) { this.type = type; }
    }

    @Test
    public void enumsByIndexAndDescription() {
        assertEquals(Operation.UPDATE, EnumUtils.getEnum(Operation.class, 1));
        assertEquals(Operation.DELETE, EnumUtils.getEnum(Operation.class, "删除"));
        assertEquals(Arrays.asList("新增", "修改", "删除"), EnumUtils.getDescriptions(Operation.class));
        // An unknown index raises an AssertionError whose message includes the index.
        try {
            EnumUtils.getEnum(Operation.class, 9);
            fail();
        } catch (AssertionError e) {
            assertTrue(e.getMessage().contains("9"));
        }
    }

    @Test
    public void fastjsonWritesAndReadsTheIndex() {
        // The host registers the codecs; fastjson's generated serializers would write enums by name.
        SerializeConfig.getGlobalInstance().setAsmEnable(false);
        SerializeConfig.getGlobalInstance().put(Operation.class, new EnumSerializer());
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        ParserConfig.getGlobalInstance().putDeserializer(Operation.class, new EnumDeserializer());
        Bean bean = new Bean();
        bean.setType(Operation.DELETE);
        String json = JSON.toJSONString(bean);
        // The index is written as a JSON string, not a number.
        assertEquals("{\"type\":\"2\"}", json);
        assertEquals(Operation.DELETE, JSON.parseObject(json, Bean.class).getType());
        // A value that is not an index reads back as ADD.
        assertEquals(Operation.ADD, JSON.parseObject("{\"type\":\"x\"}", Bean.class).getType());
    }

    @Test
    public void jacksonWritesAndReadsTheIndex() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        Bean bean = new Bean();
        bean.setType(Operation.UPDATE);
        String json = mapper.writeValueAsString(bean);
        assertEquals("{\"type\":\"1\"}", json);
        assertEquals(Operation.UPDATE, mapper.readValue(json, Bean.class).getType());
        // An empty string likewise reads back as ADD.
        assertEquals(Operation.ADD, mapper.readValue("{\"type\":\"\"}", Bean.class).getType());
    }

    @Test
    public void jaxbAdapterMarshalsTheIndex() throws Exception {
        EnumAdapter adapter = new EnumAdapter();
        assertEquals("2", adapter.marshal(Operation.DELETE));
        assertNull(adapter.unmarshal("2"));
        try {
            // Text that is not a number fails with NumberFormatException.
            adapter.unmarshal("two");
            fail();
        } catch (NumberFormatException e) {
            // expected
        }
    }

    @Test
    public void tagWritesASelectWithTheValueSelected() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // UTF-8 lets getContentAsString return the option descriptions intact.
        response.setCharacterEncoding("UTF-8");
        ForEachTag tag = new ForEachTag();
        tag.setPageContext(new MockPageContext(null, null, response));
        tag.setId("op");
        tag.setName("type");
        tag.setEnumPath(Operation.class.getName());
        // The value is matched against each option's index, so 1 selects UPDATE.
        tag.setValue("1");
        tag.doStartTag();
        String html = response.getContentAsString();
        assertTrue(html, html.startsWith("<select"));
        assertTrue(html, html.contains("name='type'"));
        // Splitting on a token gives one more piece than it occurs, so subtracting one counts
        // three options, one per constant.
        assertEquals(html, 3, html.split("<option").length - 1);
        assertTrue(html, html.contains("<option selected value='1'>修改</option>"));
        // Only the matching option is marked selected.
        assertEquals(html, 1, html.split("selected").length - 1);
    }
}
