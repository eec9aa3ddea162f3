package cipher;

import java.util.Base64;

/** Base64 of the encrypted request and response fields (standard alphabet, no line breaks). */
public final class Base64Codec {
    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    public static byte[] decode(byte[] data) {
        // Throws IllegalArgumentException when data is not valid Base64.
        return Base64.getDecoder().decode(data);
    }
}
