/*
 * Evaluates the strict < comparison through DimenUtils.compareLessThan. A null operand yields
 * null, and a right operand that is not a Number throws ClassCastException.
 */
package expression;

import java.util.Map;

import media.mp4.DimenUtils;
import token.Operator;
import org.json.JSONObject;

/**
 * less than &lt;
 */
public final class LessNode extends BinaryNode {

    public LessNode() {
        super(Operator.LT);
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        Object o1 = left.evaluate(variables);
        if (o1 == null) return null;
        Object o2 = right.evaluate(variables);
        if (o2 == null) return null;
        return DimenUtils.compareLessThan(o1, (Number) o2);
    }
}
