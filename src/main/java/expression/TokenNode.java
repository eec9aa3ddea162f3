/*
 * Wraps a TokenType as a tree node that formats as the token's symbol and reports the token as its
 * type, while evaluate always throws UnsupportedOperationException.
 */
package expression;

import java.util.Map;

import tree.Node;
import token.TokenType;
import token.ValueType;
import org.json.JSONObject;

/**
 * token node; it cannot be evaluated
 */
public final class TokenNode implements Node {

    public TokenType token;

    public TokenNode(TokenType token) {
        this.token = token;
    }

    @Override
    public final String format() {
        return token.symbol;
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return token.symbol;
    }

    @Override
    public final ValueType getType() {
        // Returning the token here requires TokenType to implement ValueType.
        return this.token;
    }
}
