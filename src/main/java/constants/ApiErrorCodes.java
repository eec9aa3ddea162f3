package constants;

/**
 * HTTP statuses whose answer still carries the server's envelope: they become an ApiException with
 * the reason phrase rather than an HttpException.
 */
public final class ApiErrorCodes {
    /**
     * RetryCodes shares this very array, so edits change both.
     */
    public static final int[] codes = {400, 401, 403, 404, 500};
}
