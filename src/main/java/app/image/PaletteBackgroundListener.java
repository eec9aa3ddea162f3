package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bytedance.sdk.openadsdk.adhost.R;
import com.cyvato.kbreader.ReaderApp;

import z8.j_2;

/**
 * Applies a blurred, tinted copy of the bitmap as a background and reports the chosen theme colour
 * and darkness.
 */
public final class PaletteBackgroundListener implements Palette.PaletteAsyncListener {
    public final Context context;
    public final Bitmap resource;
    public final ImageView imageView;
    public final y8.p_2 callback;

    public PaletteBackgroundListener(Context context, Bitmap resource, ImageView imageView, y8.p_2 callback) {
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
        y8.p_2 onDone = callback;
        j_2.f(context1, "$context");
        j_2.f(resource1, "$resource");
        j_2.f(imageView1, "$imageView");
        Palette.Swatch dominantSwatch;
        // A missing palette or swatch counts as a light image.
        boolean isColorDark = palette != null && (dominantSwatch = palette.getDominantSwatch()) != null && UiUtils.isColorDark(dominantSwatch.getRgb());
        int colorRes;
        if (!isColorDark) {
            ReaderApp app = ReaderApp.instance;
            // Light images use white text at night and black by day; dark images always use black.
            colorRes = ReaderApp.ReaderAppUtils.isNightMode() ? R.color.white : R.color.black;
        } else {
            colorRes = R.color.black;
        }
        int theme_color = ContextCompat.getColor(context1, colorRes);
        ReaderApp app = ReaderApp.instance;
        // Only dark images in day mode get a 0.3 alpha tint; every other case uses 0.1.
        float alpha = !ReaderApp.ReaderAppUtils.isNightMode() && isColorDark ? 0.3F : 0.1F;
        int filterColor = UiUtils.withAlpha(alpha, theme_color);
        com.bumptech.glide.p_2 manager = com.bumptech.glide.b_2.c(context1).f(context1);
        manager.getClass();
        com.bumptech.glide.o_2 request = new com.bumptech.glide.o_2<>(manager.a, manager, Drawable.class, manager.b).D(resource1);
        i.l_2 diskCacheStrategy = i.l_2.a;
        x.a_2 options = request.x((x.h_2) new x.h_2().e(diskCacheStrategy));
        g.m_2[] transforms = {
                new l8.b_2(16, 30),
                new l8.c_2(filterColor)
        };
        options.getClass();
        // The two transforms run in array order, blur first and then the colour filter.
        com.bumptech.glide.o_2 transformed = (com.bumptech.glide.o_2) options.s(new g.g_2<>(transforms), true);
        r.d_2 transition = new r.d_2();
        transition.a = new z.a_2(300);
        transformed.F(transition).A(imageView1);
        if (onDone != null) {
            // The callback is optional and gets the resolved colour, not the resource id.
            onDone.invoke(theme_color, isColorDark);
        }
    }
}
