package exception;

/**
 * A request the server answered with a code other than success: the code of the envelope (or the
 * HTTP status) and the server's message.
 */
public final class ApiException extends Exception {
    /**
     * The envelope's code, or the HTTP status for ApiErrorCodes answers.
     */
    public final Integer code;

    public ApiException(Integer code, String message) {
        super(message);
        this.code = code;
    }
}
