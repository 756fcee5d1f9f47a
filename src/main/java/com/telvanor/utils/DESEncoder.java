/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding. The string methods turn the
 * password into key bytes through MD5Encoder.encodeTobytes, call the byte methods, and carry
 * ciphertext as Base64. On failure they log and return null instead of throwing. The byte methods
 * take the IV from the key itself through getIv, so the same key always gives the same IV.
 */
package com.telvanor.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESEncoder {

	private static String DES = "DES";

	public static byte[] encrypt(byte[] src, byte[] key) throws Exception {
		// DESKeySpec uses only the first 8 bytes of key and throws if fewer than 8 are given.
		DESKeySpec dks = new DESKeySpec(key);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
		SecretKey securekey = keyFactory.generateSecret(dks);

		Cipher cipher = Cipher.getInstance(DES + "/CBC/PKCS5Padding");
		IvParameterSpec param = new IvParameterSpec(getIv(key));
		cipher.init(Cipher.ENCRYPT_MODE, securekey, param);

		// PKCS5 padding always adds bytes up to the next multiple of 8, e.g. 5 bytes in give 8 out
		// and 8 bytes in give 16.
		return cipher.doFinal(src);
	}

	public static byte[] decrypt(byte[] src, byte[] key) throws Exception {

		DESKeySpec dks = new DESKeySpec(key);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
		SecretKey securekey = keyFactory.generateSecret(dks);

		Cipher cipher = Cipher.getInstance(DES + "/CBC/PKCS5Padding");
		IvParameterSpec param = new IvParameterSpec(getIv(key));
		cipher.init(Cipher.DECRYPT_MODE, securekey, param);
		return cipher.doFinal(src);
	}
	
	public static final String decrypt(String data, String key) {
		String result=null;
		try {
			byte[] keyBytes = MD5Encoder.encodeTobytes(key);
			// 加密过的密文byte数组
			byte[] eData = Base64.decode(data,Base64.DEFAULT);
			// 使用DES解密后的byte数组
			byte[] dData = decrypt(eData, keyBytes);
			// Decoded as UTF-8 to match how encrypt turns the text into bytes.
			result = new String(dData, "utf-8");
		} catch (Exception e) {
			// Bad Base64, a wrong key or bad padding all end here, so callers get null.
			LogUtils.e(e.getMessage());
		}
		return result;
	}

	public static final String encrypt(String data, String password) {
		String result=null;
		try {
			byte[] keyBytes = MD5Encoder.encodeTobytes(password);
			// A null data throws here and is caught below, so the result is null.
			byte[] dData = data.getBytes("utf-8");
			// 使用DES加密后的byte数组
			result = Base64.encodeToString(encrypt(dData, keyBytes), Base64.DEFAULT);
		} catch (Exception e) {
			LogUtils.e(e.getMessage()); 
		}
		return result;
	}

	// IV: first 8 bytes of the key, zero-padded
	protected static byte[] getIv(byte[] key) {
		byte[] iv = key;
		byte[] ivBytes = new byte[8];
		// A null or empty key leaves the IV all zero; a 5-byte key gives 5 copied bytes followed
		// by 3 zeros.
		if (iv != null && iv.length != 0) {
			for (int i = 0; i < 8; i++) {
				if (i < iv.length) {
					ivBytes[i] = iv[i];
				}
			}
		}
		return ivBytes;
	}
}
