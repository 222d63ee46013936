/*
 * Converts strings to and from Base64 AES ciphertext. encrypt and decrypt use ECB with a key made
 * from the string's UTF-8 bytes, so encrypt's output feeds straight into decrypt with the same
 * key. aesDecrypt uses CBC with a string key and a string IV. Any exception inside these methods
 * becomes a null return, so callers must check for null.
 */
package com.valrelin.xxlive.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * The Constant TAG.
     */
    private static final String TAG = AESUtils.class.getSimpleName();
    /**
     * The Constant CHARSET_UTF8.
     */
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    /**
     * The Constant KEY_ALGORITHM.
     */
    private static final String KEY_ALGORITHM = "AES";

    /**
     * The Constant CIPHER_ALGORITHM.
     */
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    /*解密时用到的算法*/
    private static final String CBC_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * Encrypt
     */
    public static String encrypt(String content, String key) {
        try {
            // The UTF-8 key must be 16, 24 or 32 bytes long; any other length makes init throw,
            // which ends in a null return.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // PKCS5 padding rounds up to whole 16-byte blocks: 5 bytes of text give 16 bytes, or
            // 24 Base64 characters, and 16 bytes of text give 32.
            byte[] encryptBytes = cipher.doFinal(content.getBytes(CHARSET_UTF8));
            return base64Encode(encryptBytes);
        } catch (Exception e) {
            // The error is logged under the method's name before null is returned.
            handleException("encrypt", e);
            return null;
        }
    }

    /**
     * Decrypt
     */
    public static String decrypt(String content, String key) {
        try {
            // Malformed Base64 throws here and yields null.
            byte[] decryptBytes = base64Decode(content);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // A wrong key usually fails the padding check, so the result is null rather than
            // garbled text.
            byte[] decryptedBytes = cipher.doFinal(decryptBytes);
            return new String(decryptedBytes, CHARSET_UTF8);
        } catch (Exception e) {
            handleException("decrypt", e);
            return null;
        }
    }

    /**
     * @param content     Base64 密文
     * @param slat_key    密钥
     * @param slat_Iv     向量
     */
    public static String aesDecrypt(String content, String slat_key, String slat_Iv) {
        try {
            //创建密钥
            byte[] raw = slat_key.getBytes(CHARSET_UTF8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, KEY_ALGORITHM);
            //创建cipher
            Cipher cipher = Cipher.getInstance(CBC_CIPHER_ALGORITHM);
            //初始化iv
            byte[] ivBytes = slat_Iv.getBytes(CHARSET_UTF8);
            // CBC needs a 16-byte IV, so slat_Iv must encode to exactly 16 UTF-8 bytes.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            //解密
            byte[] data =base64Decode(content);
            byte[] original = cipher.doFinal(data);
            return new String(original, CHARSET_UTF8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures here are only printed, not sent to Log, before null is returned.
        return null;
    }


    /**
     * Base64 encode.
     *
     * @param bytes the bytes
     */
    public static String base64Encode(byte[] bytes) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Base64 decode.
     *
     * @param base64Code the base64 code
     */
    public static byte[] base64Decode(String base64Code) {
        return Base64.decode(base64Code, Base64.NO_WRAP);
    }

    /**
     * Handle exception.
     *
     * @param method    the method
     * @param exception the exception
     */
    private static void handleException(String method, Exception exception) {
        exception.printStackTrace();
        Log.e(TAG, method + "---->" + exception);
    }

    public static void init() {
    }
}
