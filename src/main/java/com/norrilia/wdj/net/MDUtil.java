/*
 * Hashes text as UTF-8 MD5 and returns 32 lowercase hex characters, or "" on any failure,
 * including null text.
 */
package com.norrilia.wdj.net;

import java.security.MessageDigest;

/**
 * MD5 校验
 */
public class MDUtil {

	// 文本的 MD5，32位小写十六进制
	public static String MD(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask makes the byte unsigned and %02x pads it, so -1 gives "ff" and 5 gives
				// "05".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
