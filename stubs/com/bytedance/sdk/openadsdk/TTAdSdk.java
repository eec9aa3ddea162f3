// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by any registry;
// an ad service, so the stand-in serves no ads: every load answers "no ad". Here: starting the
// SDK (init, then start, which succeeds) and the ad manager whose loaders answer with no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** The error code of a load that found no ad to fill the slot. */
    public static final int NO_FILL = 20001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static TTAdConfig config;
    private static boolean started;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the SDK set up by init; the callback hears the outcome on the main thread. */
    public static void start(Callback callback) {
        MAIN.post(() -> {
            if (config == null) {
                if (callback != null) callback.fail(4000, "TTAdSdk.init was not called");
                return;
            }
            started = true;
            if (callback != null) callback.success();
        });
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return NoFillAdManager.INSTANCE;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** Loads ads for nobody: each request gets the no-fill error, posted on the main thread. */
    private static final class NoFillAdManager implements TTAdManager, TTAdNative {
        static final NoFillAdManager INSTANCE = new NoFillAdManager();

        @Override
        public TTAdNative createAdNative(Context context) {
            return this;
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            MAIN.post(() -> listener.onError(NO_FILL, noAd(adSlot)));
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            MAIN.post(() -> listener.onError(NO_FILL, noAd(adSlot)));
        }

        private static String noAd(AdSlot adSlot) {
            return "no ad to fill slot " + (adSlot == null ? null : adSlot.getCodeId());
        }
    }
}
