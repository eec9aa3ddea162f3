package cipher;

import java.security.SecureRandom;

public final class CryptoUtils {
    /** Source of the random AES keys. */
    public static final SecureRandom random = new SecureRandom();
}
