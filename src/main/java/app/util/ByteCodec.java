package app.util;

/**
 * Turns the CloudShield key text into bytes for Cipher2 (KeyLoader.decodeKey), its only use. That
 * key is one of the strings the code hides, and it stays hidden, so this holds
 * no working decoder: decode always throws, and KeyLoader reports the key as unreadable.
 */
public class ByteCodec {
    public static byte[] decode(String text) {
        throw new UnsupportedOperationException("CloudShield key stays hidden: no decoder");
    }
}
