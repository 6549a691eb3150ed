/*
 * Encrypts and decrypts strings with AES in CBC mode: encrypt draws a fresh random IV, puts it in
 * front of the ciphertext and Base64-encodes the pair, while decrypt splits the same layout apart
 * again. Both derive the 32-byte key by hashing the key string with SHA-256, so a key string of
 * any length gives an AES-256 key.
 */
package com.telteria.common;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 功能描述: AES加解密, 密钥由密钥字符串的SHA-256摘要得出, 密文为Base64(IV + 数据)
 */
public class AESEncryptor {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /**
     * 功能描述: 加密
     *
     * @param key  the key string <br/>
     * @param text the plain text <br/>
     * @return 示例: Base64密文
     */
    public static String encrypt(String key, String text) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(text.getBytes("utf-8"));
        // copyOf makes an array of IV_LENGTH + data.length bytes with the IV already in its first
        // 16 bytes; the next line fills the rest with the ciphertext.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + data.length);
        System.arraycopy(data, 0, out, IV_LENGTH, data.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * 功能描述: 解密, 数据错误时抛出异常
     *
     * @param key  the key string <br/>
     * @param data the Base64 data from encrypt <br/>
     * @return 示例: 明文
     */
    public static String decrypt(String key, String data) throws Exception {
        byte[] in = Base64.decode(data, Base64.NO_WRAP);
        // Valid data holds at least one padded block after the IV, so 16 bytes or fewer cannot
        // decrypt and are rejected before the cipher is set up.
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("AES data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "utf-8");
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes("utf-8")), "AES");
    }
}
