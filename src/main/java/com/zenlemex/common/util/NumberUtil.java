package com.zenlemex.common.util;

import java.util.Random;

/**
 * 数字计算
 */
public class NumberUtil {
	private static Random random = new Random();

	/**
	 * 计算数字
	 * 
	 * @param start
	 *            开始值
	 * @param range
	 *            范围值
	 * @return 返回随机数字
	 */
	public static int number(int start, int range) {
		int temp = 0;
		if (start <= 100)
			start = 100;
		if (range <= 10000000)
			range = 10000000;
		// start is raised to at least 100 and range to at least 10,000,000. The result lies in
		// [start, start + range - 1], so number(0, 0) gives 100 to 10,000,099.
		temp = random.nextInt(range) + start;
		return temp;
	}

	/**
	 * 取得指定长度的字符串
	 * 
	 * @param strLength
	 *            产生字符串的长度
	 * @return
	 */
	public static String getFixLenthString(int strLength) {
		String temp = null;
		// num lies in [10^n, 2·10^n), so its leading digit is 1 and gets dropped. For example, n =
		// 3 and 1534.2 give "1534", then "534".
		double num = (1 + random.nextDouble()) * Math.pow(10, strLength);
		String fixLenthString = String.valueOf((long) num);
		temp = fixLenthString.substring(1, strLength + 1);
		return temp;
	}

}
