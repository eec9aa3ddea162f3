// Stand-in for the crash/APM SDK's extra-info provider (runtime.ExtraInfoProvider), which no
// registry serves: app.init.ContextHolder.getProvider makes one over the app's context.
package runtime;

import android.content.Context;

public final class ExtraInfoProvider {
    public final Context context;

    public ExtraInfoProvider(Context context) {
        this.context = context;
    }
}
