/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and wraps the ciphertext
 * in Android Base64 so it can travel as text. Each one-argument method forwards to its
 * two-argument twin with DEFAULT_KEY. Decrypt only round-trips output that encrypt made with the
 * same key. Both directions catch any exception, print its stack trace and return null.
 */
package com.cyvidex.usm.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    public static final String DEFAULT_KEY = "YOUR_AES_KEY_16B";
    public static String encrypt(String value) {
        return encrypt(value, DEFAULT_KEY);
    }
    /**
     * The key string's UTF-8 bytes become the raw AES key, so they must number 16, 24 or 32. Any
     * other length makes init throw, and the method then returns null.
     */
    public static String encrypt(String value, String key) {
        try {
            byte[] raw = value.getBytes("UTF-8");

            // 得到 key 的 byte[]
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            // AES 加密
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 参数 1.加密或者解密 2.密钥
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // 指定开始加密
            byte[] encrypted = cipher.doFinal(raw);
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String value) {
        return decrypt(value, DEFAULT_KEY);
    }
    public static String decrypt(String value, String key) {
        try {
            byte[] raw = Base64.decode(value, Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 解密
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // 开始解密
            byte[] original = cipher.doFinal(raw);
            if (original != null) {
                return new String(original, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
