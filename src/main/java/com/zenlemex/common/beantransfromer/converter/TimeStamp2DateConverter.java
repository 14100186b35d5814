/*
 * Converts an Oracle TIMESTAMP to a java.util.Date through IConverter, returning null whenever the
 * conversion throws, including for a null value.
 */
package com.zenlemex.common.beantransfromer.converter;

import java.util.Date;

import oracle.sql.TIMESTAMP;

/**
 * 
 *  oracle.sql.TIMESTAMP 转换 java.util.Date
 */
public class TimeStamp2DateConverter implements IConverter<TIMESTAMP, Date> {

	@Override
	public Date converte(TIMESTAMP value) {
		try{
			// The Date is built from the epoch milliseconds of the java.sql.Timestamp returned by
			// timestampValue.
			return new Date(value.timestampValue().getTime());
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

}
