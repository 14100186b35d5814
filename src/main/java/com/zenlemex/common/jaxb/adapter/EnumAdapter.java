/*
 * JAXB adapter that writes an IDescription as its index in decimal text. Reading only checks that
 * the text parses as an integer and yields null even then.
 */
package com.zenlemex.common.jaxb.adapter;

import com.zenlemex.common.enums.IDescription;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class EnumAdapter extends XmlAdapter<String, IDescription> {

    @Override
    public String marshal(IDescription value) throws Exception {
        if(value == null) {
            return null;
        }
        return Integer.toString(value.getIndex());
    }

    @Override
    public IDescription unmarshal(String value) throws Exception {
        if(value == null) {
            return null;
        }
        //只校验是否为数字，不转换为枚举
        Integer.parseInt(value);
        // Example: "3" returns null, while "x" throws NumberFormatException from the parse above.
        return null;
    }

}
