/*
 * Holds the text from an AES step and provides helpers that check AES key lengths and turn bytes
 * into lowercase hex.
 */
package cipher;

/** The text an AES step produced, null when it failed. */
public final class CryptoResult {
    public final String data;

    public CryptoResult(String data) {
        this.data = data;
    }

    /** AES takes 128, 192 or 256-bit keys: 16, 24 or 32 characters. */
    public static boolean isValidKey(String key) {
        return key != null && (key.length() == 16 || key.length() == 24 || key.length() == 32);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // A negative byte still gives two digits, because %x on a byte adds 256 first: -1
            // becomes "ff".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
