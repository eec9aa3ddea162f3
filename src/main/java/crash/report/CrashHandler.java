/*
 * Installs itself as the process-wide default uncaught-exception handler and runs its own
 * reporting before passing each crash on. The registry's crash listener can veto reporting by
 * returning false; otherwise the exception is logged and, when a recorder is set, recorded with
 * the wall-clock time. A crash less than 20 seconds after the last handled one returns at once and
 * is not forwarded. After reporting, or if reporting throws, the extra handlers run and then the
 * previous default handler.
 */
package crash.report;

import android.content.Context;
import android.os.SystemClock;

import recorder.CrashRecorder;

import java.util.HashSet;

import app.init.ContextHolder;
import app.init.CrashListener;

import logger.ExceptionLogger;

/**
 * 崩溃捕获器
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 崩溃记录器
     */
    public CrashRecorder reporter;

    /**
     * 其他异常处理器
     */
    public HashSet<Thread.UncaughtExceptionHandler> extraHandlers = new HashSet<>();

    /**
     * 原默认异常处理器
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Uptime of the last handled crash, or -1 until one has been handled.
     */
    public long lastCrashTime = -1;

    public static CrashHandler instance;

    /**
     * 崩溃捕获器
     */
    public CrashHandler() {
        // Registers only if it is not already the default, and keeps the handler it replaces so
        // that handler still runs afterwards.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultUncaughtExceptionHandler != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            if (this.defaultHandler == null) {
                this.defaultHandler = defaultUncaughtExceptionHandler;
            } else {
                this.extraHandlers.add(defaultUncaughtExceptionHandler);
            }
        }
    }

    /**
     * 捕获异常
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        // uptimeMillis counts from boot: a crash at 100000 ms after one at 85000 ms differs by
        // 15000, which is under 20000, so it is ignored; one at 125000 ms is handled.
        if (SystemClock.uptimeMillis() - this.lastCrashTime < 20000) {
            return;
        }
        long systemTime = System.currentTimeMillis();
        try {
            // Stored before any reporting, so another uncaught exception within 20 seconds, even
            // one raised on another thread during reporting, is skipped.
            this.lastCrashTime = SystemClock.uptimeMillis();
            CrashListener crashListener = ContextHolder.registry.crashListener;
            boolean crashHandler = true;
            if (crashListener != null) {
                try {
                    // A listener that throws counts as allowing reporting, since crashHandler
                    // stays true.
                    if (!crashListener.onCrash(th, thread)) {
                        crashHandler = false;
                    }
                } catch (Throwable ignore) {
                }
            }
            if (crashHandler) {
                for (Object callback : ContextHolder.registry.callbacks) {
                    try {
                        ExceptionLogger.log(th);
                    } catch (Throwable th2) {
                        Context applicationContext = ContextHolder.context;
                    }
                }
                CrashRecorder recorder = this.reporter;
                if (recorder != null) {
                    // systemTime was taken on entry, so the record carries the crash time rather
                    // than the time reporting finished.
                    recorder.record(systemTime, thread, th);
                    "end dispose ".concat(String.valueOf(th));
                }
            }
        } catch (Throwable th3) {
            try {
                Context applicationContext2 = ContextHolder.context;
            } finally {
                // The other handlers still receive the exception when reporting fails.
                notifyHandlers(thread, th);
            }
            return;
        }
        notifyHandlers(thread, th);
    }

    /**
     * 通知其他异常处理器（在异常处理结束后）
     */
    public final void notifyHandlers(Thread thread, Throwable th) {
        try {
            // Each extra handler gets its own try so that one failure does not stop the rest; the
            // outer catch also absorbs a failing or null default handler.
            for (Thread.UncaughtExceptionHandler handler : extraHandlers) {
                try {
                    handler.uncaughtException(thread, th);
                } catch (Throwable ignore) {
                }
            }
            defaultHandler.uncaughtException(thread, th);
        } catch (Throwable ignore) {
        }
    }

}
