package clicklisteners;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the user dismisses the book detail's banner ad (a dislike reason was picked, the ad is
 * already off the screen): the ad is released at once.
 */
public final class AdClickListener extends Lambda implements Function0 {
    public final BookDetailActivity activity;

    public AdClickListener(BookDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        TTNativeExpressAd ad = activity.getBannerAd();
        if (ad != null) {
            // Destroyed before the field is cleared, so the activity holds no released ad; with no
            // ad it only clears the field.
            ad.destroy();
        }
        activity.setBannerAd(null);
        return Unit.INSTANCE;
    }
}
