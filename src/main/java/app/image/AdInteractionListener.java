/*
 * Full-screen video ad callbacks, attached by MainNavigator once an ad loads. Only the close and
 * show callbacks do anything, and each just fetches the ReaderApp instance; click, completion and
 * skip events are ignored.
 */
package app.image;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cyvato.kbreader.ReaderApp;

public final class AdInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdVideoBarClick() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onVideoComplete() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdClose() {
        // The returned instance is not used.
        ReaderApp.ReaderAppUtils.getInstance();
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdShow() {
        // Same call as in onAdClose, with the result again unused.
        ReaderApp.ReaderAppUtils.getInstance();
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onSkippedVideo() {
    }
}
