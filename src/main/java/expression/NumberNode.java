/*
 * Turns a numeric literal into the narrowest boxed type the code allows and returns that same
 * object from every evaluate.
 */
package expression;

import java.util.Map;

import tree.Node;
import token.ResultType;
import token.ValueType;
import org.json.JSONObject;

public final class NumberNode implements Node {

    public Number value;

    public NumberNode(String literal) {
        // Without a dot the literal becomes an Integer, or a Long once it exceeds int range. Text
        // that neither parses, such as "1e5" or a value beyond long, throws NumberFormatException.
        if (literal.indexOf('.') < 0) {
            try {
                value = Integer.valueOf(literal);
            } catch (NumberFormatException e) {
                value = Long.valueOf(literal);
            }
        } else {
            // With a dot it becomes a Float unless that overflows to infinity, so "3.5e40" falls
            // back to Double.
            value = Float.valueOf(literal);
            if (Float.isInfinite(value.floatValue())) {
                value = Double.valueOf(literal);
            }
        }
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        return this.value;
    }

    @Override
    public final ValueType getType() {
        return ResultType.NUMBER;
    }

    @Override
    public final String format() {
        return value.toString();
    }

    @Override
    public final String toString() {
        return this.format();
    }
}
