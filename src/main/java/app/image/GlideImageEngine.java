/*
 * Supplies the picture selector library's image loading through Glide: grid thumbnails, full
 * images, rounded album covers and raw bitmaps handed to a callback, plus pausing and resuming
 * requests. Each load first asks ActivityCompatHelper.assertValidRequest about the context and
 * does nothing when it is rejected, while the pause and resume calls skip that check. The two
 * nested targets finish the loads that need more than an ImageView. One rounds the album cover
 * bitmap, and the other forwards a bitmap or null to a listener.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description  采用glide进行加载
 */
public final class GlideImageEngine implements ImageEngine {

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 承载图片ImageView
     */
    @Override
    public final void loadGridImage(Context context, String url,
                              ImageView imageView) {
        // These Kotlin null checks throw on a null argument before any request is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (ActivityCompatHelper.assertValidRequest(context)) {
            RequestManager manager = Glide.with(context);
            RequestBuilder<Drawable> options = manager.load(url)
                    .override(200, 200);
            options.centerCrop()
                    .placeholder(R.drawable.ps_image_placeholder).into(imageView);
        }
    }

    @Override
    public final void loadImage(Context context, String url,
                          ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (ActivityCompatHelper.assertValidRequest(context)) {
            RequestManager manager = Glide.with(context);
            manager.load(url)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(imageView);
        }
    }

    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 相册封面ImageView
     */
    @Override
    public final void loadAlbumCover(Context context, String url,
                               ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // asBitmap is needed because RoundedBitmapTarget wraps a Bitmap, not a Drawable.
            RequestBuilder<Bitmap> options = Glide.with(context).asBitmap().load(url).override(180, 180);
            // sizeMultiplier scales the override, so the cover is decoded at 180 × 0.5 = 90 pixels
            // per side.
            RequestBuilder<Bitmap> request = options.centerCrop().sizeMultiplier(0.5f).placeholder(R.drawable.ps_image_placeholder);
            request.into(new RoundedBitmapTarget(imageView, context));
        }
    }

    /**
     * Shows a loaded bitmap with rounded corners instead of setting the bitmap on the view
     * unchanged.
     */
    public static final class RoundedBitmapTarget extends BitmapImageViewTarget {
        public final ImageView view;
        public final Context context;

        public RoundedBitmapTarget(ImageView view, Context context) {
            super(view);
            this.view = view;
            this.context = context;
        }

        @Override
        protected final void setResource(Bitmap resource) {
            RoundedBitmapDrawable roundedDrawable =
                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
            roundedDrawable.setCornerRadius(8f);
            view.setImageDrawable(roundedDrawable);
        }
    }

    /**
     * Loads the image into imageView, at most maxWidth x maxHeight (the served ImageEngine asks
     * for this in place of loadImageBitmap).
     */
    @Override
    public final void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // The caller's maximum width and height go straight into override.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }
    }

    /**
     * Load image bitmap.
     */
    public final void loadImageBitmap(Context context, String url, int maxWidth,
                                int maxHeight, OnCallbackListener<Bitmap> call) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // When the context is rejected, no request starts and call is never invoked.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE).load(url);
            // BitmapCallbackTarget reports the decoded bitmap, or null on failure.
            request.into(new BitmapCallbackTarget(call));
        }
    }

    /**
     * Pause request
     *
     * @param context
     */
    @Override
    public final void pauseRequests(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Pauses the requests of Glide's request manager for this context, and resumeRequests
        // restarts them.
        Glide.with(context).pauseRequests();
    }

    /**
     * Resume request
     *
     * @param context
     */
    @Override
    public final void resumeRequests(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Glide.with(context).resumeRequests();
    }

    /**
     * Hands the result of a Glide bitmap load to an OnCallbackListener instead of to a view.
     */
    public static final class BitmapCallbackTarget extends CustomTarget<Bitmap> {
        public final OnCallbackListener<Bitmap> listener;

        public BitmapCallbackTarget(OnCallbackListener<Bitmap> listener) {
            super();
            this.listener = listener;
        }

        @Override
        public final void onLoadFailed(Drawable placeholder) {
            // A failed load reports null, so listeners must accept a null bitmap.
            if (listener != null) {
                listener.onCall(null);
            }
        }

        @Override
        public final void onLoadCleared(Drawable drawable) {

        }

        @Override
        public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
            Bitmap bitmap = (Bitmap) o;
            if (listener != null) {
                listener.onCall(bitmap);
            }
        }

    }

}
