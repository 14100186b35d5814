/*
 * Converts a value fetched from JDBC to a requested Java type through a fixed table of IConverter
 * instances. The static block fills the table once with keys of the form "<lower-case source
 * simple name>_<full target class name>", and converter classifies the value into the same source
 * prefix and looks up that key. Values already of the target type bypass the table.
 */
package com.zenlemex.common.util;

import com.zenlemex.common.beantransfromer.converter.BigDecimal2IntergerConverter;
import com.zenlemex.common.beantransfromer.converter.BigDecimal2StringConverter;
import com.zenlemex.common.beantransfromer.converter.Blob2StrConverter;
import com.zenlemex.common.beantransfromer.converter.Character2StringConverter;
import com.zenlemex.common.beantransfromer.converter.Clob2StrConverter;
import com.zenlemex.common.beantransfromer.converter.Double2BigDecimalConverter;
import com.zenlemex.common.beantransfromer.converter.IConverter;
import com.zenlemex.common.beantransfromer.converter.String2BigDecimalConverter;
import com.zenlemex.common.beantransfromer.converter.String2StringConverter;
import com.zenlemex.common.beantransfromer.converter.TimeStamp2DateConverter;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import oracle.sql.TIMESTAMP;

/**
 * 类型转换工具类
 *  
 */
public class ConverterTypeUtil {

    /**
     * Filled only in the static block and only read afterwards.
     */
    private static Map<String, IConverter> converters = new HashMap<String, IConverter>();

    static {
        converters.put(
                Clob.class.getSimpleName().toLowerCase() + "_"
                        + String.class.getName(), new Clob2StrConverter());
        converters.put(
                Blob.class.getSimpleName().toLowerCase() + "_"
                        + String.class.getName(), new Blob2StrConverter());
        // Gives the key "bigdecimal_java.lang.Integer".
        converters.put(BigDecimal.class.getSimpleName().toLowerCase() + "_"
                + Integer.class.getName(), new BigDecimal2IntergerConverter());
        converters.put(String.class.getSimpleName().toLowerCase() + "_"
                + String.class.getName(), new String2StringConverter());
        converters.put(String.class.getSimpleName().toLowerCase() + "_"
                + BigDecimal.class.getName(), new String2BigDecimalConverter());
        converters.put(BigDecimal.class.getSimpleName().toLowerCase() + "_"
                + String.class.getName(), new BigDecimal2StringConverter());
        converters.put(Character.class.getSimpleName().toLowerCase() + "_"
                + String.class.getName(), new Character2StringConverter());
        converters.put(Double.class.getSimpleName().toLowerCase() + "_"
                + BigDecimal.class.getName(), new Double2BigDecimalConverter());
        // oracle.sql.TIMESTAMP's simple name lower-cased is "timestamp", matching the prefix that
        // converter picks for that type.
        converters.put(TIMESTAMP.class.getSimpleName().toLowerCase() + "_"
                + Date.class.getName(), new TimeStamp2DateConverter());
    }

    /**
     * 将对象转换成对应的转换类型
     * @param value
     * @param clz
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T converter(Object value, Class<T> clz) {
        T result = null;
        if (value == null) {
            return null;
        }
        // Any instance of the target type or a subtype returns unchanged; for example, a
        // java.sql.Timestamp requested as java.util.Date, since Timestamp extends Date.
        if (clz.isAssignableFrom(value.getClass())) {
            return (T) value;
        }
        String prefix = "";
        // The first match in this chain wins; types not listed, such as Integer, are treated as
        // strings, so Integer to String looks up "string_java.lang.String".
        if (value instanceof Clob) {
            prefix = "clob";
        } else if (value instanceof Blob) {
            prefix = "blob";
        } else if (value instanceof Timestamp) {
            prefix = "date";
        } else if (value instanceof BigDecimal) {
            prefix = "bigdecimal";
        } else if (value instanceof Character) {
            prefix = "character";
        } else if (value instanceof Double) {
            prefix = "double";
        } else if (value instanceof TIMESTAMP) {
            prefix = "timestamp";
        } else {
            prefix = "string";
        }
        // A BigDecimal wanted as Integer forms "bigdecimal_java.lang.Integer".
        String key = prefix + "_" + clz.getName();
        IConverter converter = converters.get(key);
        // Without a registered pair the result is null, the same as for a null value.
        if (converter != null) {
            result = (T) converter.converte(value);
        }
        return result;
    }
}
