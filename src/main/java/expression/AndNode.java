/*
 * Evaluates && with short-circuiting: the right child is evaluated only when BooleanUtils.isTrue
 * accepts the left result, and the answer is always a boxed Boolean, never null.
 */
package expression;

import java.util.Map;

import condition.BooleanUtils;
import token.Operator;
import org.json.JSONObject;

/**
 * logic and operator &&
 */
public final class AndNode extends BinaryNode {

    public AndNode() {
        super(Operator.DOUBLE_AMP);
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        Object o1 = left.evaluate(variables);
        return BooleanUtils.isTrue(o1) && BooleanUtils.isTrue(right.evaluate(variables));
    }

    @Override
    public final String toString() {
        return this.format();
    }
}
