package numeric;

public final class NumberUtils {

    /**
     * Compares by value across Number types, so Integer 1 equals Long 1 and Float 2 equals
     * Double 2.
     */
    public static boolean equalsNumber(Number a, Number b) {
        if (isIntegral(a) && isIntegral(b)) {
            return a.longValue() == b.longValue();
        }
        // BigInteger and mixed pairs compare as doubles: NaN never matches and large longs lose
        // precision.
        return a.doubleValue() == b.doubleValue();
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
