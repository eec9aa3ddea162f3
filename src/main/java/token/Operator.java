package token;

/**
 * Operators of the expression language, each with the text it is written as.
 */
public enum Operator implements ValueType {
    PLUS("+"),
    MULTI("*"),
    DIVISION("/"),
    MOD("%"),
    GT(">"),
    GT_EQ(">="),
    LT("<"),
    LT_EQ("<="),
    NOT_EQ("!="),
    DOUBLE_AMP("&&");

    /**
     * Written form of the operator, e.g. GT_EQ is ">=".
     */
    public final String symbol;

    Operator(String symbol) {
        this.symbol = symbol;
    }
}
