/*
 * Wraps a bare operator as a tree node that can be formatted and typed but not evaluated; evaluate
 * always throws UnsupportedOperationException.
 */
package expression;

import java.util.Map;

import tree.Node;
import token.Operator;
import token.ValueType;
import org.json.JSONObject;

/**
 * operator token node; it cannot be evaluated
 */
public final class OperatorTokenNode implements Node {

    public final Operator operator;

    public OperatorTokenNode(Operator operator) {
        this.operator = operator;
    }

    @Override
    public final String format() {
        return operator.symbol;
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return operator.symbol;
    }

    @Override
    public final ValueType getType() {
        // The operator itself serves as the node type, so Operator must implement ValueType.
        return this.operator;
    }
}
