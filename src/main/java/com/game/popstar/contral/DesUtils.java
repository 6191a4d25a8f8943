/*
 * Encrypts and decrypts text with DES under a built-in key. It reuses one Cipher per direction,
 * made in the constructor, and AESCoder's hex helpers for the text form.
 */
package com.game.popstar.contral;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加解密, 默认密钥
 */
public class DesUtils {
	private static final String strDefaultKey = "popstar!";
	private Cipher encryptCipher;
	private Cipher decryptCipher;

	public DesUtils() throws Exception {
		SecretKeySpec key = new SecretKeySpec(strDefaultKey.getBytes("UTF-8"), "DES");
		encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	//加密成十六进制串
	public String encrypt(String strIn) throws Exception {
		return AESCoder.parseByte2HexStr(encryptCipher.doFinal(strIn.getBytes("UTF-8"))).toLowerCase();
	}

	//解密十六进制串
	public String decrypt(String strIn) throws Exception {
		// The input may be in either case, since base-16 parsing accepts both. That matters
		// because encrypt returns lowercase.
		return new String(decryptCipher.doFinal(AESCoder.parseHexStr2Byte(strIn)), "UTF-8");
	}
}
