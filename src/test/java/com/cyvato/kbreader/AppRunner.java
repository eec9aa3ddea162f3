package com.cyvato.kbreader;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The run command (`mvn -q test-compile exec:exec@run-app`): starts the app under Robolectric as a
 * program, see LaunchApp.
 */
public final class AppRunner {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 1 on any failure so the run command fails too; System.exit also ends threads
        // the app left running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
