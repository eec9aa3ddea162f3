/*
 * Crash callback that receives the throwable and its thread and returns a boolean, plus an enabled
 * flag.
 */
package app.init;

public interface CrashListener {
    boolean onCrash(Throwable throwable, Thread thread);

    boolean isEnabled();
}
