package token;

/**
 * Kind of value a node yields.
 */
public enum ResultType implements ValueType {
    /**
     * These tag nodes by the value they produce, not by token.
     */
    CONSTANT,
    NUMBER,
    VARIABLE,
    OPERATOR_RESULT
}
