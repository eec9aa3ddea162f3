/*
 * Finishes a palette-based image load. Once a decoded bitmap's palette is ready, it judges whether
 * the dominant colour is light. From that and the app's light or dark mode it picks a black or
 * white theme colour and a tint strength, then loads a blurred, tinted copy of the bitmap into the
 * view. The optional callback then receives the theme colour and the lightness flag.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ReaderApp;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PaletteBackgroundListener implements Palette.PaletteAsyncListener {
    public final Context context;
    public final Bitmap resource;
    public final ImageView imageView;
    /**
     * May be null. When present, it receives the theme colour as an int and whether the image is
     * light.
     */
    public final Function2 callback;

    public PaletteBackgroundListener(Context context, Bitmap resource, ImageView imageView, Function2 callback) {
        this.context = context;
        this.resource = resource;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Context context1 = context;
        Bitmap resource1 = resource;
        ImageView imageView1 = imageView;
        Function2 onDone = callback;
        Intrinsics.checkNotNullParameter(context1, "$context");
        Intrinsics.checkNotNullParameter(resource1, "$resource");
        Intrinsics.checkNotNullParameter(imageView1, "$imageView");
        Palette.Swatch dominantSwatch;
        // A missing palette or swatch counts as a dark image.
        boolean isColorLight = palette != null && (dominantSwatch = palette.getDominantSwatch()) != null && UiUtils.isColorLight(dominantSwatch.getRgb());
        int colorRes;
        if (!isColorLight) {
            // Dark images use white in light mode and black in dark mode; light images always use black.
            colorRes = ReaderApp.ReaderAppUtils.isLightMode() ? R.color.white : R.color.black;
        } else {
            colorRes = R.color.black;
        }
        // Example: a dark image in light mode gets white with a 0.1 alpha tint below, while a
        // light image in dark mode gets black at 0.3.
        int theme_color = ContextCompat.getColor(context1, colorRes);
        // Only light images in dark mode get a 0.3 alpha tint; every other case uses 0.1.
        float alpha = !ReaderApp.ReaderAppUtils.isLightMode() && isColorLight ? 0.3F : 0.1F;
        int filterColor = UiUtils.withAlpha(alpha, theme_color);
        RequestManager manager = Glide.with(context1);
        // The bitmap already in memory is loaded again through Glide so that the transformations
        // below can run on it.
        RequestBuilder<Drawable> request = manager.load(resource1);
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
        RequestBuilder<Drawable> options = request.apply(new RequestOptions().diskCacheStrategy(diskCacheStrategy));
        Transformation[] transforms = {
                new BlurTransformation(16, 30),
                new ColorFilterTransformation(filterColor)
        };
        RequestBuilder<Drawable> transformed = options.transform(new MultiTransformation<>(transforms));
        DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade(300);
        transformed.transition(transition).into(imageView1);
        if (onDone != null) {
            // Called right after the load is started, not after the blurred image is shown. It
            // receives the full theme colour rather than the alpha tint.
            onDone.invoke(theme_color, isColorLight);
        }
    }
}
