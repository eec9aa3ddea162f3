/*
 * Evaluates % with the same null handling and numeric widening as addition. Both children are
 * evaluated, and a null from either gives null. The nested type checks then select int, long,
 * float or double remainder. There is no String case, so a non-Number operand fails the cast with
 * ClassCastException.
 */
package expression;

import java.util.Map;

import media.mp4.Mp4Extractor;
import token.Operator;
import org.json.JSONObject;

/**
 * mod % operator
 */
public final class ModNode extends BinaryNode {

    public ModNode() {
        super(Operator.MOD);
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        Object obj1 = left.evaluate(variables);
        if (obj1 == null) return null;
        Object obj2 = right.evaluate(variables);
        if (obj2 == null) return null;

        final Number n1 = (Number) obj1;
        final Number n2 = (Number) obj2;
        // The sign follows the left operand as in Java: -7 % 3 gives -1, and 7 % 2.5f gives Float
        // 2.0.
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            int i = n1.intValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                // An int or long remainder by zero throws ArithmeticException, while a float or
                // double one gives NaN.
                return i % n2.intValue();
            } else if (n2 instanceof Long) {
                return i % n2.longValue();
            } else if (n2 instanceof Float) {
                return i % n2.floatValue();
            } else if (n2 instanceof Double) {
                return i % n2.doubleValue();
            }
        } else if (n1 instanceof Long) {
            // Short and Byte on either side are treated as int, so a Long left operand always
            // produces a long, float or double result.
            long l = n1.longValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return l % n2.intValue();
            } else if (n2 instanceof Long) {
                return l % n2.longValue();
            } else if (n2 instanceof Float) {
                return l % n2.floatValue();
            } else if (n2 instanceof Double) {
                return l % n2.doubleValue();
            }
        } else if (n1 instanceof Float) {
            float f = n1.floatValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return f % n2.intValue();
            } else if (n2 instanceof Long) {
                return f % n2.longValue();
            } else if (n2 instanceof Float) {
                return f % n2.floatValue();
            } else if (n2 instanceof Double) {
                return f % n2.doubleValue();
            }
        } else if (n1 instanceof Double) {
            double d = n1.doubleValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return d % n2.intValue();
            } else if (n2 instanceof Long) {
                return d % n2.longValue();
            } else if (n2 instanceof Float) {
                return d % n2.floatValue();
            } else if (n2 instanceof Double) {
                return d % n2.doubleValue();
            }
        } else {
            // A left Number of any other kind, such as BigDecimal, ends here; a right Number of
            // another kind falls through to the throw below.
            throw new UnsupportedOperationException(Mp4Extractor.appendClassName(n1, new StringBuilder(), "This type of addition operation is not supported"));
        }
        throw new UnsupportedOperationException(Mp4Extractor.appendClassName(n2, new StringBuilder(), "This type of addition operation is not supported"));
    }
}
