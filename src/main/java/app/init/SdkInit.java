/*
 * One-time SDK entry point. init stores the application context, app info and start time in
 * ContextHolder and creates the crash context assembler. It creates the crash handler and recorder
 * when their flags are set, then posts an InitTask that carries the third flag. trackEvent wraps a
 * string in a CustomCrashTask and runs it on TaskDispatcher's executor.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import assembly.CrashContextAssembler;

import crash.report.CrashHandler;
import crash.report.CustomCrashTask;

import dispatch.TaskDispatcher;

import recorder.CrashRecorder;

import runtime.AppInfo;
import runtime.MainHandler;

public final class SdkInit {
    public static boolean initialized;

    public static synchronized void init(@NonNull Context context, @NonNull DeviceInfo deviceInfo, boolean z, boolean z2, boolean z3) {
        synchronized (SdkInit.class) {
            // initialized is set before InitTask is posted, so any later call returns at once,
            // even if the task has not run yet.
            if (!initialized) {
                if (context != null) {
                    // Non-Application contexts are replaced by their application context, so the
                    // static ContextHolder field keeps the long-lived context rather than, say, an
                    // activity.
                    if (!(context instanceof Application)) {
                        context = context.getApplicationContext();
                    }
                    Context unused = ContextHolder.context;
                    ContextHolder.initTime = System.currentTimeMillis();
                    ContextHolder.context = context;
                    ContextHolder.appInfo = new AppInfo(context, deviceInfo);
                    if (CrashContextAssembler.instance == null) {
                        CrashContextAssembler.instance = new CrashContextAssembler(context);
                    }
                    // The handler is created if either flag is true, but a CrashRecorder is
                    // attached as reporter only when z is true. With z false and z2 true, the
                    // handler exists and gets no reporter here.
                    if (z || z2) {
                        if (CrashHandler.instance == null) {
                            CrashHandler.instance = new CrashHandler();
                        }
                        CrashHandler crashHandler = CrashHandler.instance;
                        if (z) {
                            crashHandler.reporter = new CrashRecorder(context);
                        }
                    }
                    initialized = true;
                    MainHandler.getHandler().post(new InitTask(context, z3));
                } else {
                    // A null context throws only while uninitialized, because once initialized is
                    // true the call returns before this check.
                    throw new IllegalArgumentException("context must be not null.");
                }
            }
        }
    }

    @Deprecated
    public static void trackEvent(String str) {
        Context context = ContextHolder.context;
        // Null strings are ignored, and the event is dropped when the dispatcher's static executor
        // is still null.
        if (str != null) {
            if (TaskDispatcher.instance == null) {
                synchronized (TaskDispatcher.class) {
                    if (TaskDispatcher.instance == null) {
                        TaskDispatcher.instance = new TaskDispatcher();
                    }
                }
            }
            CustomCrashTask task = new CustomCrashTask(str);
            if (TaskDispatcher.executor != null) {
                TaskDispatcher.executor.execute(task);
            }
        }
    }
}
