/*
 * Holds two Glide loading helpers for image views. loadPaletteImage decodes a bitmap and builds a
 * palette from it in the background. It leaves both the display and the onDone callback to
 * PaletteBackgroundListener. loadImageToView loads straight into the view with a cross-fade.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvato.kbreader.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadKt {

    /**
     * 将一张图片在加载到view时，根据他的调色板显示出来相对应色
     */
    public static final void loadPaletteImage(
            Context context,
            String url,
            ImageView imageView,
            Function2<? super Integer, ? super Boolean, Unit> onDone) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The same colour resource serves as the placeholder and as the error image.
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap().load(url).placeholder(R.color.palette_placeholder).error(R.color.palette_placeholder);
        request.into(new CustomTarget<Bitmap>() {
                    @Override
                    public final void onResourceReady(Bitmap c, Transition<? super Bitmap> transition) {
                        Bitmap bitmap = (Bitmap) c;
                        // Palette generation is asynchronous and uses at most 16 colours. The
                        // image only reaches the view once PaletteBackgroundListener runs, so
                        // onDone is not called here.
                        Palette.Builder builder = Palette.from(bitmap).maximumColorCount(16);
                        builder.generate(new PaletteBackgroundListener(context, bitmap, imageView, onDone));
                    }

                    @Override
                    public final void onLoadCleared(Drawable drawable) {
                        // Cleared and failed loads show the drawable that Glide passes, which may
                        // be null and then empties the view.
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public final void onLoadFailed(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * 加载图片
     */
    public static void loadImageToView(ImageView $this$loadImageToView, String url) {
        // The view is the receiver of a Kotlin extension function, hence the <this> name in the
        // check.
        Intrinsics.checkNotNullParameter($this$loadImageToView, "<this>");
        RequestManager manager = Glide.with($this$loadImageToView);
        RequestBuilder<Drawable> request = manager.load(url).error(R.color.image_placeholder);
        DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade(300);
        // The size is the view's width and height at the time of the call, and the cross-fade
        // lasts 300 milliseconds.
        request.transition(transition).override($this$loadImageToView.getWidth(), $this$loadImageToView.getHeight())
                .into($this$loadImageToView);
    }
}
