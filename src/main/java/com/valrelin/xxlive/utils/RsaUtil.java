/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 of its X.509 encoding, using
 * PKCS#1 v1.5 padding, and returns unwrapped Base64.
 */
package com.valrelin.xxlive.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the caller's public key (Base64 X.509); the result is Base64.
 */
public class RsaUtil {

    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // doFinal encrypts a single block, so data longer than the key size less 11 bytes throws.
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
