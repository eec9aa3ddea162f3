package token;

/**
 * Kind of an expression node: an Operator, a TokenType or a ResultType.
 */
public interface ValueType {
}
