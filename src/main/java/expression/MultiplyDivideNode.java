/*
 * Evaluates multiplication (kind 1) or division (kind 0) with the same rules as the other
 * arithmetic nodes. A null from either child gives null without further work. Both values are cast
 * to Number, and the nested type checks pick int, long, float or double arithmetic from the wider
 * operand type. The two cases differ only in the operator, and Short and Byte count as int in
 * both.
 */
package expression;

import java.util.Map;

import media.mp4.Mp4Extractor;
import token.Operator;

/**
 * multiply * or divide /
 */
public final class MultiplyDivideNode extends BinaryNode {

    /**
     * Chooses the operation: 1 multiplies and 0 divides; the constructor derives the operator
     * symbol from it.
     */
    public final int kind;

    public MultiplyDivideNode(int kind) {
        super(kind == 1 ? Operator.MULTI : Operator.DIVISION);
        this.kind = kind;
    }

    @Override
    public final Object evaluate(Map variables) {
        switch (kind) {
            case 0: {
                Object obj1 = left.evaluate(variables);
                if (obj1 == null) return null;
                Object obj2 = right.evaluate(variables);
                if (obj2 == null) return null;

                // A String or Boolean operand fails these casts with ClassCastException.
                final Number n1 = (Number) obj1;
                final Number n2 = (Number) obj2;
                if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
                    int i = n1.intValue();
                    if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                        // Integer division truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives
                        // -3. A zero int divisor throws ArithmeticException.
                        return i / n2.intValue();
                    } else if (n2 instanceof Long) {
                        return i / n2.longValue();
                    } else if (n2 instanceof Float) {
                        // With a float or double divisor the result is fractional, so 7 / 2.0f
                        // gives Float 3.5. Dividing by 0.0 gives Infinity or NaN instead of
                        // throwing.
                        return i / n2.floatValue();
                    } else if (n2 instanceof Double) {
                        return i / n2.doubleValue();
                    }
                } else if (n1 instanceof Long) {
                    long l = n1.longValue();
                    if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                        // Long division also truncates, and Long.MIN_VALUE / -1 overflows back to
                        // Long.MIN_VALUE without an exception.
                        return l / n2.intValue();
                    } else if (n2 instanceof Long) {
                        return l / n2.longValue();
                    } else if (n2 instanceof Float) {
                        return l / n2.floatValue();
                    } else if (n2 instanceof Double) {
                        return l / n2.doubleValue();
                    }
                } else if (n1 instanceof Float) {
                    float f = n1.floatValue();
                    if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                        return f / n2.intValue();
                    } else if (n2 instanceof Long) {
                        return f / n2.longValue();
                    } else if (n2 instanceof Float) {
                        return f / n2.floatValue();
                    } else if (n2 instanceof Double) {
                        return f / n2.doubleValue();
                    }
                } else if (n1 instanceof Double) {
                    double d = n1.doubleValue();
                    if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                        return d / n2.intValue();
                    } else if (n2 instanceof Long) {
                        return d / n2.longValue();
                    } else if (n2 instanceof Float) {
                        return d / n2.floatValue();
                    } else if (n2 instanceof Double) {
                        return d / n2.doubleValue();
                    }
                } else {
                    // Only a left Number of another kind, such as BigDecimal, throws here.
                    throw new UnsupportedOperationException(Mp4Extractor.appendClassName(n1, new StringBuilder(), "This type of addition operation is not supported"));
                }
                // Each inner branch without a matching right type falls through to here.
                throw new UnsupportedOperationException(Mp4Extractor.appendClassName(n2, new StringBuilder(), "This type of addition operation is not supported"));
            }
            case 1:
            default: {
                Object obj1 = left.evaluate(variables);
                if (obj1 == null) return null;
                Object obj2 = right.evaluate(variables);
                if (obj2 == null) return null;

                final Number n1 = (Number) obj1;
                final Number n2 = (Number) obj2;
                if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
                    int i = n1.intValue();
                    if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                        // int multiplication wraps silently: Integer.MAX_VALUE * 2 gives -2. A
                        // Long on either side widens first, so 100000 * 100000L gives 10000000000.
                        return i * n2.intValue();
                    } else if (n2 instanceof Long) {
                        return i * n2.longValue();
                    } else if (n2 instanceof Float) {
                        return i * n2.floatValue();
                    } else if (n2 instanceof Double) {
                        return i * n2.doubleValue();
                    }
                } else if (n1 instanceof Long) {
                    long l = n1.longValue();
                    if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                        return l * n2.intValue();
                    } else if (n2 instanceof Long) {
                        return l * n2.longValue();
                    } else if (n2 instanceof Float) {
                        return l * n2.floatValue();
                    } else if (n2 instanceof Double) {
                        return l * n2.doubleValue();
                    }
                } else if (n1 instanceof Float) {
                    float f = n1.floatValue();
                    if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                        // Float times int stays float, so large int values may lose precision:
                        // 16777217 converts to 16777216 as a float.
                        return f * n2.intValue();
                    } else if (n2 instanceof Long) {
                        return f * n2.longValue();
                    } else if (n2 instanceof Float) {
                        return f * n2.floatValue();
                    } else if (n2 instanceof Double) {
                        return f * n2.doubleValue();
                    }
                } else if (n1 instanceof Double) {
                    double d = n1.doubleValue();
                    if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                        return d * n2.intValue();
                    } else if (n2 instanceof Long) {
                        return d * n2.longValue();
                    } else if (n2 instanceof Float) {
                        return d * n2.floatValue();
                    } else if (n2 instanceof Double) {
                        return d * n2.doubleValue();
                    }
                } else {
                    // Same fallback as the division case: unknown left kinds throw here, and
                    // unknown right kinds fall through to the next throw.
                    throw new UnsupportedOperationException(Mp4Extractor.appendClassName(n1, new StringBuilder(), "This type of addition operation is not supported"));
                }
                throw new UnsupportedOperationException(Mp4Extractor.appendClassName(n2, new StringBuilder(), "This type of addition operation is not supported"));
            }
        }
    }
}
