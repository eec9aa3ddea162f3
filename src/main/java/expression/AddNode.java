/*
 * Evaluates the + operator. Both children are evaluated, and a null from either gives null. A
 * String on either side turns the result into a concatenation. Otherwise both values are added as
 * numbers with Java's widening rules. The nested type checks pick the wider operand type, so the
 * result is an Integer, Long, Float or Double, and a per-thread StringBuilder is reused for
 * concatenation.
 */
package expression;

import java.util.Map;

import media.mp4.Mp4Extractor;
import token.Operator;
import org.json.JSONObject;

/**
 * add/concat two nodes
 */
public final class AddNode extends BinaryNode {

    public AddNode() {
        super(Operator.PLUS);
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        Object o1 = left.evaluate(variables);
        // The right child is never evaluated when the left one yields null.
        if (o1 == null) return null;
        Object o2 = right.evaluate(variables);
        if (o2 == null) return null;
        // One String side is enough: 1 and "a" give "1a", and "a" and 2.5f give "a2.5".
        if (o1 instanceof String || o2 instanceof String) {
            StringBuilder sb = builders.get();
            sb.append(o1);
            sb.append(o2);
            String resultString = sb.toString();
            // Clearing the shared builder after reading it keeps the next concatenation on this
            // thread from starting with this result's text.
            sb.setLength(0);
            return resultString;
        }
        // A value that is neither String nor Number, such as a Boolean, fails this cast with
        // ClassCastException.
        final Number n1 = (Number) o1;
        final Number n2 = (Number) o2;
        // Short and Byte are added as int, so Byte 1 plus Short 2 returns Integer 3; int addition
        // wraps on overflow, so Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            int i = n1.intValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return i + n2.intValue();
            } else if (n2 instanceof Long) {
                // Mixed int and long widens to long: 1 + 2L returns Long 3.
                return i + n2.longValue();
            } else if (n2 instanceof Float) {
                return i + n2.floatValue();
            } else if (n2 instanceof Double) {
                return i + n2.doubleValue();
            }
        } else if (n1 instanceof Long) {
            long l1 = n1.longValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return l1 + n2.intValue();
            } else if (n2 instanceof Long) {
                return l1 + n2.longValue();
            } else if (n2 instanceof Float) {
                return l1 + n2.floatValue();
            } else if (n2 instanceof Double) {
                return l1 + n2.doubleValue();
            }
        } else if (n1 instanceof Float) {
            float f = n1.floatValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return f + n2.intValue();
            } else if (n2 instanceof Long) {
                return f + n2.longValue();
            } else if (n2 instanceof Float) {
                return f + n2.floatValue();
            } else if (n2 instanceof Double) {
                return f + n2.doubleValue();
            }
        } else if (n1 instanceof Double) {
            double d = n1.doubleValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return d + n2.intValue();
            } else if (n2 instanceof Long) {
                return d + n2.longValue();
            } else if (n2 instanceof Float) {
                return d + n2.floatValue();
            } else if (n2 instanceof Double) {
                return d + n2.doubleValue();
            }
        } else {
            // Reached only when the left Number is of another kind, for example BigDecimal.
            throw new UnsupportedOperationException(Mp4Extractor.appendClassName(n1, new StringBuilder(), "This type of addition operation is not supported"));
        }
        // Reached when a recognised left type meets a right Number of another kind, because each
        // inner branch without a match falls through to here.
        throw new UnsupportedOperationException(Mp4Extractor.appendClassName(n2, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * One builder per thread, created lazily by initialValue, so evaluations on different threads
     * do not share a buffer.
     */
    public static final ThreadLocal<StringBuilder> builders = new ThreadLocal<StringBuilder>() {
        @Override
        public final StringBuilder initialValue() {
            return new StringBuilder();
        }
    };
}
