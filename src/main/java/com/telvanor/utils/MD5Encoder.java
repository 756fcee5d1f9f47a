package com.telvanor.utils;

import java.security.MessageDigest;

/**
 * MD5摘要，用作DES的密钥。
 */
public class MD5Encoder {

	/** The 16-byte MD5 digest of the string's UTF-8 bytes. */
	public static byte[] encodeTobytes(String str) throws Exception {
		return MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
	}
}
