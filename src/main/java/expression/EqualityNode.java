/*
 * Evaluates <= (kind 0) and != (kind 1), and the two branches treat nulls differently.
 */
package expression;

import java.util.Map;

import numeric.NumberUtils;
import anim.keyframe.CoroutineUtils;
import token.Operator;
import org.json.JSONObject;

/**
 * &lt;= or !=
 */
public final class EqualityNode extends BinaryNode {

    public final int kind;

    public EqualityNode(int kind) {
        // <= is evaluated as the negation of >
        super(kind == 1 ? Operator.NOT_EQ : Operator.LT_EQ);
        this.kind = kind;
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        switch (kind) {
            case 0: {
                Object o1 = this.left.evaluate(variables);
                // For <=, a null on either side gives null, and the right value must be a Number
                // or the cast throws ClassCastException.
                if (o1 == null) return null;
                Object o2 = this.right.evaluate(variables);
                if (o2 == null) return null;

                return !CoroutineUtils.greaterThanAny(o1, (Number) o2);
            }
            case 1:
            default: {
                Object o1 = this.left.evaluate(variables);
                Object o2 = this.right.evaluate(variables);
                // For !=, nulls are compared directly: two nulls count as equal, and a single null
                // counts as different.
                if (o1 == null && o2 == null) return false;
                if (o1 == null) return true;
                if (o2 == null) return true;

                // Numbers go through NumberUtils.equalsNumber because boxed equals is false across
                // types, e.g. Integer 1 against Long 1.
                if (o1 instanceof Number && o2 instanceof Number) {
                    return !NumberUtils.equalsNumber((Number) o1, (Number) o2);
                }
                return !o1.equals(o2);
            }
        }
    }
}
