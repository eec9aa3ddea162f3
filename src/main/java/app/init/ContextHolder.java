/*
 * Process-wide static state that SdkInit.init fills in: the application context, app info, init
 * timestamp and a shared Registry. The extra-info provider is built lazily from whatever context
 * holds at first use.
 */
package app.init;

import android.annotation.SuppressLint;
import android.content.Context;

import runtime.AppInfo;
import runtime.ExtraInfoProvider;

public final class ContextHolder {
    public static Context context;
    @SuppressLint("StaticFieldLeak")
    public static AppInfo appInfo;
    public static Registry registry = new Registry();
    public static ExtraInfoProvider extraProvider = null;
    public static long initTime;

    public ContextHolder() {
    }

    /**
     * Creates the provider on the first call from the current context field, and returns the same
     * instance afterwards.
     */
    public static ExtraInfoProvider getProvider() {
        if (extraProvider == null) {
            synchronized (ContextHolder.class) {
                extraProvider = new ExtraInfoProvider(context);
            }
        }
        return extraProvider;
    }
}
