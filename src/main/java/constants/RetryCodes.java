package constants;

/**
 * HTTP statuses whose body is still read (decrypted) like a success, so the server's message can
 * be taken from it.
 */
public final class RetryCodes {
    /**
     * The same array object as ApiErrorCodes.codes, not a copy.
     */
    public static final int[] codes = ApiErrorCodes.codes;
}
