/*
 * Fastjson serializer that writes an IDescription as its index in quoted string form, the shape
 * EnumDeserializer reads back.
 */
package com.zenlemex.common.enums.serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.zenlemex.common.enums.IDescription;

import java.io.IOException;
import java.lang.reflect.Type;

public class EnumSerializer implements ObjectSerializer {

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {

        SerializeWriter writer = serializer.getWriter();
        // A null field is written as JSON null before the cast and getIndex call are reached.
        if (null == object) {
            writer.writeNull();
            return;
        }

        IDescription e = (IDescription) object;

        writer.writeString(Integer.toString(e.getIndex()));
    }
}
