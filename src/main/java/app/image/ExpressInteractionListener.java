/*
 * Places a rendered express ad into its container once rendering succeeds; click, show and
 * render-failure events are ignored, so a failed render leaves the container as it was.
 */
package app.image;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public final class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TTNativeExpressAd ad;
    public final ViewGroup container;

    public ExpressInteractionListener(ViewGroup viewGroup, TTNativeExpressAd tTNativeExpressAd) {
        this.container = viewGroup;
        this.ad = tTNativeExpressAd;
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onAdClicked(View view, int i) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onAdShow(View view, int i) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onRenderFail(View view, String message, int i) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public final void onRenderSuccess(View view, float f, float f2) {
        // Clearing first keeps exactly one ad view in the container, replacing whatever it held
        // before; DislikeCallback empties the same container later.
        this.container.removeAllViews();
        this.container.addView(this.ad.getExpressAdView());
    }
}
