/*
 * Maps between IDescription enum constants and their index or description by scanning
 * clz.getEnumConstants(), which requires clz to be an enum type. Lookups throw AssertionError when
 * nothing matches.
 */
package com.zenlemex.common.util;

import com.zenlemex.common.enums.IDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 枚举类工具类
 * 
 *  
 */
public class EnumUtils {

    public static <E extends IDescription> E getEnum(Class<E> clz, int index) {
        E[] types = clz.getEnumConstants();
        // Linear scan; with duplicate indexes the first declared constant wins.
        for (E type : types) {
            if (type.getIndex() == index) {
                return type;
            }
        }

        throw new AssertionError("不能够映射:" + index + "到枚举"
                + clz.getSimpleName());

    }

    public static <E extends IDescription> E getEnum(Class<E> clz, String description) {
        E[] types = clz.getEnumConstants();
        for (E type : types) {
            // Objects.equals lets a null description match a constant whose description is null.
            if (Objects.equals(type.getDescription(), description)) {
                return type;
            }
        }

        throw new AssertionError("不能够映射:" + description + "到枚举"
                + clz.getSimpleName());

    }

    /**
     * 返回枚举描述列表
     * 
     * 
     * @param clz
     * @return
     */
    public static <E extends IDescription> List<String> getDescriptions(Class<E> clz) {
        List<String> descriptions = new ArrayList<String>();
        E[] types = clz.getEnumConstants();
        for (E type : types) {
            // The list follows the enum's declaration order.
            descriptions.add(type.getDescription());
        }
        return descriptions;
    }
}
