/*
 * Captures an image folder path, an asset map and a delegate, plus the application context of the
 * callback when it is a View; otherwise the context is null.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.util.Map;

public final class LottieAssetContext {
    public final String imageAssetsFolder;
    public final Map<String, LottieImageAsset> fonts;
    public final Context context;
    public ImageAssetDelegate textDelegate;
    public static final Object lock = new Object();

    public LottieAssetContext(Drawable.Callback callback, String str, ImageAssetDelegate t_2Var, Map<String, LottieImageAsset> map) {
        // Makes a non-empty folder end in '/', so "images" becomes "images/"; a null or empty
        // folder is kept as given.
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            str = str + '/';
        }
        this.imageAssetsFolder = str;
        this.fonts = map;
        this.textDelegate = t_2Var;
        if (callback instanceof View) {
            this.context = ((View) callback).getContext().getApplicationContext();
        } else {
            this.context = null;
        }
    }
}
