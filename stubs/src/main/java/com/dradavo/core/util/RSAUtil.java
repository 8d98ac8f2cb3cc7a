package com.dradavo.core.util;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * RSA：1024位密钥对("public"/"private")，原始RSA解密(去掉前导零字节)。
 */
public class RSAUtil {
	public static HashMap<String, Object> generateKeyPair() throws NoSuchAlgorithmException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("public", pair.getPublic());
		map.put("private", pair.getPrivate());
		return map;
	}

	public static byte[] hexStringToBytes(String hex) {
		return new BigInteger(hex, 16).toByteArray();
	}

	public static byte[] decrypt(RSAPrivateKey key, byte[] data) {
		byte[] plain = new BigInteger(1, data).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray();
		int start = 0;
		while (start < plain.length - 1 && plain[start] == 0) {
			start++;
		}
		return Arrays.copyOfRange(plain, start, plain.length);
	}
}
