package ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cyvato.kbreader.ReaderApp;

/** Hears the ad SDK's start; once it has started, the app's ad loader is created for later loads. */
public final class AdStartCallback implements TTAdSdk.Callback {
    public final Context context;

    public AdStartCallback(Context context) {
        this.context = context;
    }

    @Override
    public void success() {
        ReaderApp.adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    public void fail(int code, String msg) {
    }
}
