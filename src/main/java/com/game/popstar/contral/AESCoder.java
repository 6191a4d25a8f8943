/*
 * Encrypts text with AES under a fixed key and turns the cipher bytes into uppercase hex, and
 * converts hex back to bytes. decrypt takes raw bytes, so hex from a reply must go through
 * parseHexStr2Byte first.
 */
package com.game.popstar.contral;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与排行服务器通信的AES加解密, 固定密钥
 */
public class AESCoder {
	private static final String KEY = "popstar@callalia";
	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

	//加密后转成十六进制串
	public static String encrypt(String content) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
		return parseByte2HexStr(cipher.doFinal(content.getBytes("UTF-8")));
	}

	//解密, 失败时返回null
	public static byte[] decrypt(byte[] content) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
			return cipher.doFinal(content);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String parseByte2HexStr(byte[] buf) {
		StringBuilder sb = new StringBuilder();
		for (byte b : buf) {
			// Masking with 0xFF keeps a negative byte to two hex digits: -1 becomes "FF".
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	public static byte[] parseHexStr2Byte(String hexStr) {
		// An odd-length string drops its last character ("0A1" gives one byte, 0x0A). A non-hex
		// pair throws NumberFormatException.
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
		}
		return result;
	}
}
