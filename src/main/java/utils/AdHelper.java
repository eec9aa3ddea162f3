package utils;

import android.view.ViewGroup;

import com.cyvato.kbreader.base.BaseActivity;

import app.image.MainNavigator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdHelper {
    private AdHelper() {
    }

    /**
     * Loads a banner (express) ad of the given slot into container, width in pixels; onLoad gets
     * the ad view, onClick runs on its close/dislike (MainNavigator.loadExpressAd; VIPs get none).
     */
    public static void loadBannerAd(BaseActivity activity, ViewGroup container, String slotId, int width,
            Function1 onLoad, Function0 onClick) {
        MainNavigator.loadExpressAd(activity, container, slotId, width, onLoad, onClick);
    }
}
