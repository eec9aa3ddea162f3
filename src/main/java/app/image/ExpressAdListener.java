/*
 * Receives the result of a native express ad request made by MainNavigator.loadExpressAd and wires
 * the first returned ad to its container. It attaches ExpressInteractionListener to place the
 * rendered view and DislikeCallback to clear it, hands the ad to the caller's onLoaded, then
 * starts rendering. Load errors are ignored.
 */
package app.image;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyvato.kbreader.base.BaseActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExpressAdListener implements TTAdNative.NativeExpressAdListener {
    public final Activity activity;
    public final ViewGroup container;
    public final Function1<TTNativeExpressAd, Unit> onLoaded;
    public final Function0<Unit> onDismissed;

    public ExpressAdListener(BaseActivity baseActivity, Function1 function1, ViewGroup viewGroup, Function0 function0) {
        this.activity = baseActivity;
        this.onLoaded = function1;
        this.container = viewGroup;
        this.onDismissed = function0;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public final void onError(int i, String message) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null list, or a null result from getOrNull for index 0, binds nothing.
        if (list == null) {
            return;
        }
        // Only the first ad is used; loadExpressAd asks for one.
        TTNativeExpressAd tTNativeExpressAd = (TTNativeExpressAd) CollectionsKt.getOrNull(list, 0);
        if (tTNativeExpressAd == null) {
            return;
        }
        Activity activity = this.activity;
        Function1<TTNativeExpressAd, Unit> function1 = this.onLoaded;
        ViewGroup viewGroup = this.container;
        Function0<Unit> function0 = this.onDismissed;
        // Both listeners are attached before render() is called, so the render result and any
        // dislike both act on this container.
        tTNativeExpressAd.setExpressInteractionListener(new ExpressInteractionListener(viewGroup, tTNativeExpressAd));
        tTNativeExpressAd.setDislikeCallback(activity, new DislikeCallback(viewGroup, function0));
        // onLoaded must be non-null, since it is invoked without a check.
        function1.invoke(tTNativeExpressAd);
        tTNativeExpressAd.render();
    }
}
