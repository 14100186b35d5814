/*
 * Jackson serializer that writes any IDescription as its numeric index, so a value with index 2 is
 * written as "2".
 */
package com.zenlemex.common.enums.serializer;

import com.zenlemex.common.enums.IDescription;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class EnumForJacksonSerializer extends JsonSerializer<IDescription> {
    @Override
    public void serialize(IDescription idescription, JsonGenerator generator, SerializerProvider provider)
            throws IOException, JsonProcessingException {
        // Written as a string, not a number, which matches the quoted digit form the deserializers
        // parse.
        generator.writeString(String.valueOf(idescription.getIndex()));
    }
}
