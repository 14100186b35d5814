/*
 * Formats a date with a pattern and shifts a date by whole days.
 */
package com.zenlemex.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

	/**
	 * 按格式输出日期, 如 yyyyMMdd
	 */
	public static String date2String(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 在date上加days天, 0得到同一时刻
	 */
	public static Date getDate(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Adding to DAY_OF_MONTH rolls over months and years, so Jan 31 plus 1 gives Feb 1;
		// negative days go back.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}
}
