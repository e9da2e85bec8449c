/*
 * Encrypts text with Triple DES in CBC mode with PKCS5 padding, using a fixed key and IV, and
 * returns Base64 without line breaks.
 */
package commonlibrary.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加密（CBC，结果 Base64），密钥与服务器保持一致
 */
public class Des3 {

    private static final String SECRET_KEY = "YOUR_DES3_SECRET_KEY_24B";
    private static final String IV = "01234567";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encryption(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            // DESedeKeySpec uses the first 24 bytes of the key, and the 8-byte IV matches the 3DES
            // block size; a fresh Cipher is built for each call.
            cipher.init(Cipher.ENCRYPT_MODE,
                    SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes(UTF_8))),
                    new IvParameterSpec(IV.getBytes(UTF_8)));
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null plainText, is rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
