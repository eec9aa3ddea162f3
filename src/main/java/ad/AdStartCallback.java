package ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cyvato.kbreader.ReaderApp;

/**
 * Hears the ad SDK's start; once it has started, the app's ad loader is created and liveFlag tells
 * the screens waiting for it (MainActivity, BookDetailActivity) that ads can be loaded.
 */
public final class AdStartCallback implements TTAdSdk.Callback {
    public final Context context;

    public AdStartCallback(Context context) {
        this.context = context;
    }

    @Override
    public void success() {
        // adNative is set before liveFlag is posted, so the screens that the flag wakes find it
        // ready.
        ReaderApp.adNative = TTAdSdk.getAdManager().createAdNative(context);
        ReaderApp.liveFlag.postValue(true);
    }

    /**
     * After a failure liveFlag is never posted, so waiting screens load no ads.
     */
    @Override
    public void fail(int code, String msg) {
    }
}
