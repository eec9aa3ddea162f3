package i5;

/**
 * Checks made in debug builds; ReaderApp installs DebugConfig as the checker.
 */
public interface DebugChecker {
    /**
     * What is checked depends on the installed implementation.
     */
    void isDebug();
}
