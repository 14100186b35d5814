/*
 * Jackson counterpart of the fastjson enum deserializer. It reads the current token's text,
 * resolves the field's declared type from the current value's class and JSON name, and maps the
 * index to an IDescription constant through EnumUtils.getEnum.
 */
package com.zenlemex.common.enums.serializer;

import com.zenlemex.common.enums.IDescription;
import com.zenlemex.common.util.BeanInfoUtil;
import com.zenlemex.common.util.EnumUtils;
import com.zenlemex.common.util.StringUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

public class EnumForJacksonDeserialize extends JsonDeserializer<IDescription> {

    @Override
    public IDescription deserialize(JsonParser jp, DeserializationContext context) throws IOException, JsonProcessingException {
        String index = jp.getText();
        // Text such as "abc" or "" is replaced with "0", so the constant with index 0 is looked
        // up.
        if (StringUtils.isBlank(index) || !StringUtil.isDigit(index)) {
            //防止序列化失败后值为null
            index = "0";
        }
        IDescription temp = (IDescription) get(BeanInfoUtil.getFieldType(jp.getCurrentValue().getClass(), jp.getCurrentName())
                , index);
        return temp;
    }
    public Object get(Class<IDescription> clz, String index) {
        Object value = null;
        try {
            // Failures are printed and give null, so deserialize returns null for the field
            // instead of throwing.
            value = EnumUtils.getEnum(clz, Integer.parseInt(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
