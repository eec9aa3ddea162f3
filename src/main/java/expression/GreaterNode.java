/*
 * Evaluates > (kind 0) and >= (kind 1). A null on either side yields null, and the right child is
 * skipped if the left one is null.
 */
package expression;

import java.util.Map;

import anim.keyframe.CoroutineUtils;
import media.mp4.DimenUtils;
import token.Operator;
import org.json.JSONObject;

/**
 * greater &gt; or &gt;=
 */
public final class GreaterNode extends BinaryNode {

    public final int kind;

    public GreaterNode(int kind) {
        super(kind == 1 ? Operator.GT_EQ: Operator.GT);
        this.kind = kind;
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        switch (kind) {
            case 0: {
                Object o1 = this.left.evaluate(variables);
                if (o1 == null) return null;
                Object o2 = this.right.evaluate(variables);
                if (o2 == null) return null;

                // The right operand must be a Number, or the cast throws ClassCastException.
                return CoroutineUtils.greaterThanAny(o1, (Number) o2);
            }
            case 1:
            default: {
                Object o1 = this.left.evaluate(variables);
                if (o1 == null) return null;
                Object o2 = this.right.evaluate(variables);
                if (o2 == null) return null;

                // >= is computed as the negation of less-than, with the same Number cast on the
                // right operand.
                return !DimenUtils.compareLessThan(o1, (Number) o2);
            }
        }
    }
}
