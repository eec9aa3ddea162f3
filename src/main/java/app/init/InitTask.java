/*
 * Runnable that SdkInit posts to the main handler to finish setup. It opens the writable database
 * into the DatabaseManager singleton and gives it a fresh RecordCache. Next it posts a
 * StartupTask, except in a process whose name differs from the package name. When the debug flag
 * is set, it also creates the TrackerHolder singleton and marks its tracker started.
 */
package app.init;

import android.content.Context;

import cache.RecordCache;
import database.DatabaseHelper;
import database.DatabaseManager;
import process.ProcessUtils;
import runtime.MainHandler;
import tracker.Tracker;
import tracker.TrackerHolder;
import tracker.TrackerStarter;
import upload.StartupTask;

public final class InitTask implements Runnable {
    public final Context context;
    public final boolean debugModule;

    public InitTask(Context context, boolean z) {
        this.context = context;
        this.debugModule = z;
    }

    @Override
    public final void run() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        Context appContext = this.context;
        // A failure to open the database is swallowed and the database field keeps its old value,
        // so the cache and the later steps still run.
        try {
            databaseManager.database = new DatabaseHelper(appContext).getWritableDatabase();
        } catch (Throwable th) {
            Context unused = ContextHolder.context;
        }
        databaseManager.recordCache = new RecordCache();
        Context context = this.context;
        // Startup work is only posted in the main process.
        startup:
        {
            // If looking up the process name throws, the exception is ignored and the startup task
            // is still posted.
            try {
                Context unused = ContextHolder.appInfo.context;
                if (!ProcessUtils.getProcessName().equals(context.getPackageName())) {
                    break startup;
                }
            } catch (Exception ignored) {
            }
            MainHandler.getHandler().postDelayed(new StartupTask(context), 0);
        }
        if (this.debugModule) {
            Context context2 = this.context;
            // Double-checked creation, so concurrent runs share one TrackerHolder.
            if (TrackerHolder.instance == null) {
                synchronized (TrackerHolder.class) {
                    if (TrackerHolder.instance == null) {
                        TrackerHolder.instance = new TrackerHolder(context2);
                    }
                }
            }
            TrackerHolder trackerHolder = TrackerHolder.instance;
            Tracker tracker = trackerHolder.tracker;
            // The started flag means repeated runs build a TrackerStarter only once per tracker.
            if (!tracker.started) {
                new TrackerStarter(tracker);
                tracker.started = true;
            }
        }
    }
}
