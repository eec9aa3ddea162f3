/*
 * Holds per-drawable asset state: two empty maps, a pair holder, the font file extension (".ttf"
 * by default) and a delegate. The asset manager comes from the callback's view context; when the
 * callback is not a View, a warning is logged and assets stays null.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

import animation.MutablePair;

public final class LottieAssetCache {
    public final HashMap bitmapCache;
    public final HashMap fontCache;
    public final MutablePair<String> stringCache;
    public final AssetManager assets;
    public String fontExtension;
    public FontAssetDelegate imageDelegate;

    public LottieAssetCache(Drawable.Callback callback, FontAssetDelegate s_2Var) {
        MutablePair<String> mutablePair = new MutablePair<>();
        this.stringCache = mutablePair;
        this.bitmapCache = new HashMap();
        this.fontCache = new HashMap();
        this.fontExtension = ".ttf";
        this.imageDelegate = s_2Var;
        // Without a View there is no Context from which to reach the AssetManager.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }
}
