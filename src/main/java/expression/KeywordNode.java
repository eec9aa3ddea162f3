/*
 * Holds the constant for the keywords true, false or null, matched case-insensitively, and returns
 * it unchanged from evaluate.
 */
package expression;

import java.util.Map;

import tree.Node;
import token.ResultType;
import token.ValueType;
import org.json.JSONObject;

/**
 * keyword constant. The following key words are supported:
 * "true", "false", or "null"
 */
public final class KeywordNode implements Node {

    public final Boolean value;

    public KeywordNode(String key) {
        // Any other word throws IllegalArgumentException with no message, and a null key throws
        // NullPointerException.
        if (key.equalsIgnoreCase("true")) {
            value = true;
        } else if (key.equalsIgnoreCase("false")) {
            value = false;
        } else if (key.equalsIgnoreCase("null")) {
            value = null;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final String format() {
        // Booleans print in lower case whatever the input spelling, so "TRUE" formats as "true",
        // while null prints as "NULL".
        if (value != null) return value.toString();
        return "NULL";
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        return value;
    }

    @Override
    public final ValueType getType() {
        return ResultType.CONSTANT;
    }

    @Override
    public final String toString() {
        return "KeywordNode [keywordValue=" + value + "]";
    }
}
