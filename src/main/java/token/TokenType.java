package token;

/**
 * Tokens of the expression language that are neither operators nor values.
 */
public enum TokenType implements ValueType {
    LEFT_PAREN("("),
    RIGHT_PAREN(")"),
    QUESTION("?"),
    COLON(":");

    /**
     * Written form of the token, e.g. QUESTION is "?" and COLON is ":".
     */
    public final String symbol;

    TokenType(String symbol) {
        this.symbol = symbol;
    }
}
