/*
 * Fastjson deserializer that turns a JSON string holding a numeric index into the IDescription
 * constant of the field being filled. It reads the raw token text and substitutes "0" when that
 * text is blank or not digits. It then uses reflection to find the declared type of the named
 * field on the object currently being built, and looks up the constant through EnumUtils.getEnum.
 */
package com.zenlemex.common.enums.serializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.zenlemex.common.enums.IDescription;
import com.zenlemex.common.util.EnumUtils;
import com.zenlemex.common.util.ReflectionUtil;
import com.zenlemex.common.util.StringUtil;

import java.lang.reflect.Type;

import org.apache.commons.lang.StringUtils;

public class EnumDeserializer implements ObjectDeserializer {

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.getLexer();

        String index = lexer.stringVal();
        if (StringUtils.isBlank(index) || !StringUtil.isDigit(index)) {
            //防止序列化失败后值为null
            index = "0";
        }
        //获取当前对象 然后通过反射获取类型
        Class clz = parser.getContext().getObject().getClass();
        Object temp = get(
                (Class<IDescription>) ReflectionUtil.getFieldType(clz, (String) fieldName)
                , index);
        return (T) temp;

    }

    public Object get(Class<IDescription> clz, String index) {
        Object value = null;
        try {
            // Any exception from parseInt or the lookup, for example an index beyond int range, is
            // printed and null is returned.
            value = EnumUtils.getEnum(clz, Integer.parseInt(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }
}
