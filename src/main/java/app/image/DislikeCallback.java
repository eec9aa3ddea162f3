/*
 * Dislike callback for an express ad: when the user picks a dislike reason, the ad's container is
 * emptied and then the optional onDismissed action runs. Cancel and show events are ignored.
 */
package app.image;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ViewGroup container;
    public final Function0<Unit> onDismissed;

    public DislikeCallback(ViewGroup viewGroup, Function0<Unit> function0) {
        this.container = viewGroup;
        this.onDismissed = function0;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onCancel() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onShow() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onSelected(int i, String enforce, boolean z) {
        this.container.removeAllViews();
        Function0<Unit> function0 = this.onDismissed;
        // onDismissed may be null, in which case the only effect is that the views are removed.
        if (function0 != null) {
            function0.invoke();
        }
    }
}
