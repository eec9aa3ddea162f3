package condition;

public final class BooleanUtils {

    /** True only for Boolean.TRUE; null and every other value count as false. */
    public static boolean isTrue(Object value) {
        // Null fails instanceof, so it is never unboxed.
        return value instanceof Boolean && (Boolean) value;
    }
}
