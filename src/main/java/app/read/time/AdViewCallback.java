/*
 * Kotlin function object of one argument that takes a loaded express ad and stores it on the
 * reading activity. It returns Unit, so its only effect is that stored field.
 */
package app.read.time;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyvato.kbreader.ui.read.ReadActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdViewCallback extends Lambda implements Function1 {
    public final ReadActivity activity;

    public AdViewCallback(ReadActivity readActivity) {
        super(1);
        this.activity = readActivity;
    }

    @Override
    public Object invoke(Object obj) {
        TTNativeExpressAd ad = (TTNativeExpressAd) obj;
        // A null argument throws here, before the activity's field is touched.
        Intrinsics.checkNotNullParameter(ad, "it");
        activity.nativeAd = ad;
        return Unit.INSTANCE;
    }
}
