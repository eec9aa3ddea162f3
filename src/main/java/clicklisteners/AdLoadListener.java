package clicklisteners;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the banner ad of the book detail once it has loaded, so the screen releases it when it
 * closes.
 */
public final class AdLoadListener extends Lambda implements Function1 {
    public final BookDetailActivity activity;

    public AdLoadListener(BookDetailActivity activity) {
        // Arity 1, as Function1 takes one argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        TTNativeExpressAd ad = (TTNativeExpressAd) obj;
        // A null ad throws here, before anything is stored.
        Intrinsics.checkNotNullParameter(ad, "it");
        activity.setBannerAd(ad);
        return Unit.INSTANCE;
    }
}
