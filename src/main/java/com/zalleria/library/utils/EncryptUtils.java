/*
 * Encrypts request text into a single-line Base64 string; any failure propagates to the caller as
 * an exception.
 */
package com.zalleria.library.utils;

import android.util.Base64;

import com.zalleria.library.IConfig;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求体加密：AES/ECB/PKCS5Padding，密钥为签名 key 的 MD5，结果 Base64
 */
public class EncryptUtils {

    public static String encryptByAES(String content) throws Exception {
        // MD5 yields 16 bytes, so the cipher is AES-128. With PKCS5 padding, 20 bytes of content
        // become 32 bytes, written as 44 Base64 characters.
        byte[] key = MessageDigest.getInstance("MD5").digest(IConfig.SING_KEY.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
