/*
 * Starts ad requests through the shared TTAdNative held by ReaderApp. showFullScreenAd checks the
 * activity, the time since the app went to the background and ReaderAppUtils.isAdAllowed(), then
 * loads a full-screen video whose listener attaches AdInteractionListener on load and shows the ad
 * once it is cached. loadExpressAd skips VIP users and requests one express ad, handing the result
 * to ExpressAdListener, which renders it into the given container.
 */
package app.image;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.base.BaseActivity;

import app.login.LoginManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainNavigator {
    public static final void showFullScreenAd(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Nothing is requested for a finishing activity, since the cached ad would be shown on it.
        if (activity.isFinishing()) {
            return;
        }
        // Wait at least 15 seconds after the app went to the background
        if (System.currentTimeMillis() - ReaderApp.ReaderAppUtils.getInstance().backgroundTime < 15000L) {
            // Returning to the app after 10 s ends here; after 20 s the request goes ahead if ads
            // are allowed.
            return;
        }
        if (ReaderApp.ReaderAppUtils.isAdAllowed()) {
            TTAdNative tTAdNative = ReaderApp.adNative;
            // With no adNative set, no request is made.
            if (tTAdNative != null) {
                AdSlot build = new AdSlot.Builder().setCodeId("YOUR_FULL_SCREEN_AD_CODE_ID").setSupportDeepLink(true).setAdLoadType(TTAdLoadType.LOAD).build();
                TTAdNative.FullScreenVideoAdListener value = new TTAdNative.FullScreenVideoAdListener() {
                    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
                    public final void onError(int i, String message) {
                        Intrinsics.checkNotNullParameter(message, "message");
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
                    public final void onFullScreenVideoCached() {
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
                    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                        Intrinsics.checkNotNullParameter(tTFullScreenVideoAd, "p0");
                        // Loading only attaches the interaction listener; the ad is shown from the
                        // cached callback below.
                        tTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new AdInteractionListener());
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
                    public final void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                        if (tTFullScreenVideoAd != null) {
                            // Shows on the activity captured when the request was made, under the
                            // GAME_GIFT_BONUS scene.
                            tTFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                        }
                    }
                };
                tTAdNative.loadFullScreenVideoAd(build, value);
            }
        }
    }

    /**
     * Called once the ad SDK has started (ReaderApp.liveFlag): the launch's full-screen ad, under
     * showFullScreenAd's gates.
     */
    public static final void afterInit(Activity activity) {
        showFullScreenAd(activity);
    }

    public static final void loadExpressAd(final BaseActivity activity, final ViewGroup container, String id, int i, Function1 function1, Function0 function0) {
        TTAdNative tTAdNative;
        // VIP users get no express ad request and no callbacks at all.
        if (LoginManager.isVipActive()) {
            return;
        }
        if (System.currentTimeMillis() >= 0 && (tTAdNative = ReaderApp.adNative) != null) {
            // Asks for exactly one ad with accepted width i and height 0; id is the ad slot code.
            AdSlot build = new AdSlot.Builder().setCodeId(id).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(i, 0.0f).build();
            tTAdNative.loadNativeExpressAd(build, new ExpressAdListener(activity, function1, container, function0));
        }
    }
}
