package i5;

/**
 * Holds the debug checker that ReaderApp installs at start.
 */
public final class DebugSettings {
    /**
     * Null until ReaderApp sets it at start.
     */
    public static DebugChecker checker;
}
