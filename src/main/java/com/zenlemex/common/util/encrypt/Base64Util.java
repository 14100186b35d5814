package com.zenlemex.common.util.encrypt;

import java.util.Base64;

/**
 * <p>base64算法加密</p>
 *
 */
public class Base64Util {
	
	/**
	 * 加密
	 * @param data
	 * @return
	 */
	public static String encrypt(String data) {
		byte[] datas = null;
		String temp = null;
		try {
			if (null == data) {
				return temp;
			}
			// Text is UTF-8 encoded here and decrypt reads it back as UTF-8, so non-ASCII
			// characters survive the round trip. A null input gives null.
			datas = data.getBytes("UTF-8");
			// base64加密
			temp = Base64.getEncoder().encodeToString(datas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * <p>解密</p>
	 * @param data
	 * @return
	 */
	public static String decrypt(String data) {
		byte[] datas = null;
		String result = null;
		if (data != null) {
			// The MIME decoder skips line breaks, as the text of older encoders holds them.
			Base64.Decoder decoder = Base64.getMimeDecoder();
			try {
				datas = decoder.decode(data);
				result = new String(datas, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public static void main(String[] args) {
		String data = "ddddeeeee";
		System.out.println(encrypt(data));
	}
	
}
