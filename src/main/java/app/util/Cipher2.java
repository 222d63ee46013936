package app.util;

import java.security.GeneralSecurityException;

/**
 * Decrypts the CloudShield key (KeyLoader.decodeKey), and nothing else uses it. That key is one of
 * the strings the code hides, and it stays hidden: this class holds no working
 * decrypt. decrypt always throws, so KeyLoader reports the key as unreadable through its own error
 * path (loadKey returns null, CloudShield calls onError). A KeyBean that a caller puts in
 * KeyLoader.instance.keyBean is used as it is.
 */
public class Cipher2 {
    public byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException {
        throw new GeneralSecurityException("CloudShield key stays hidden: no decrypt");
    }
}
