package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import z8.j_2;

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
        j_2.f(context, "context");
        j_2.f(url, "url");
        j_2.f(imageView, "imageView");
        // Requests are skipped when the context's activity is no longer valid, avoiding loads into
        // a destroyed screen.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            com.bumptech.glide.p_2 manager = com.bumptech.glide.b_2.c(context).f(context);
            manager.getClass();
            // Grid thumbnails are capped at 200x200 to keep memory low in long lists.
            x.a_2 options = (com.bumptech.glide.o_2) new com.bumptech.glide.o_2<>(manager.a, manager, Drawable.class, manager.b).D(url)
                    .i(200, 200);
            options.getClass();
            ((com.bumptech.glide.o_2) ((com.bumptech.glide.o_2) options.u(p.l_2.c, new p.i_2()))
                    .j(R.drawable.ps_image_placeholder)).A(imageView);
        }
    }

    @Override
    public final void loadImage(Context context, String url,
                          ImageView imageView) {
        j_2.f(context, "context");
        j_2.f(url, "url");
        j_2.f(imageView, "imageView");
        if (ActivityCompatHelper.assertValidRequest(context)) {
            com.bumptech.glide.p_2 manager = com.bumptech.glide.b_2.c(context).f(context);
            manager.getClass();
            ((com.bumptech.glide.o_2) new com.bumptech.glide.o_2<>(manager.a, manager, Drawable.class, manager.b).D(url)
                    .i(Integer.MIN_VALUE, Integer.MIN_VALUE)).A(imageView);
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
        j_2.f(context, "context");
        j_2.f(url, "url");
        j_2.f(imageView, "imageView");
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // Album covers load as a bitmap at 180x180 so they can be wrapped in a rounded
            // drawable.
            x.a_2 options = (com.bumptech.glide.o_2) com.bumptech.glide.b_2.c(context).f(context).a().D(url).i(180, 180);
            options.getClass();
            com.bumptech.glide.o_2 request = (com.bumptech.glide.o_2) ((com.bumptech.glide.o_2) ((com.bumptech.glide.o_2) options.u(p.l_2.c,
                    new p.i_2())).q()).j(R.drawable.ps_image_placeholder);
            request.B(new RoundedBitmapTarget(imageView, context), null, request, b0.d_2.a);
        }
    }

    /**
     * Target that shows the loaded bitmap with 8 px rounded corners instead of the raw image.
     */
    public static final class RoundedBitmapTarget extends y.b_2 {
        public final ImageView view;
        public final Context context;

        public RoundedBitmapTarget(ImageView view, Context context) {
            super(view);
            this.view = view;
            this.context = context;
        }

        @Override
        public final void a(Bitmap resource) {
            RoundedBitmapDrawable roundedDrawable =
                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
            roundedDrawable.setCornerRadius(8f);
            view.setImageDrawable(roundedDrawable);
        }
    }

    /**
     * Load image bitmap.
     */
    @Override
    public final void loadImageBitmap(Context context, String url, int maxWidth,
                                int maxHeight, OnCallbackListener<Bitmap> call) {
        j_2.f(context, "context");
        j_2.f(url, "url");
        if (ActivityCompatHelper.assertValidRequest(context)) {
            com.bumptech.glide.o_2 request = ((com.bumptech.glide.o_2) com.bumptech.glide.b_2.c(context).f(context).a()
                    .i(Integer.MIN_VALUE, Integer.MIN_VALUE)).D(url);
            // The bitmap goes to the callback instead of a view; the caller must handle a null
            // result on failure.
            request.B(new BitmapCallbackTarget(call), null, request, b0.d_2.a);
        }
    }

    /**
     * Pause request
     *
     * @param context
     */
    @Override
    public final void pauseRequests(Context context) {
        j_2.f(context, "context");
        // Pausing and resuming act on the request manager tied to this context's lifecycle.
        com.bumptech.glide.b_2.c(context).f(context).k();
    }

    /**
     * Resume request
     *
     * @param context
     */
    @Override
    public final void resumeRequests(Context context) {
        j_2.f(context, "context");
        com.bumptech.glide.b_2.c(context).f(context).l();
    }

    public static final class BitmapCallbackTarget extends y.c_2 {
        public final OnCallbackListener<Bitmap> listener;

        public BitmapCallbackTarget(OnCallbackListener<Bitmap> listener) {
            super();
            this.listener = listener;
        }

        @Override
        public final void i(Drawable placeholder) {
            // A failed load reports null so the caller always gets exactly one answer.
            if (listener != null) {
                listener.onCall(null);
            }
        }

        @Override
        public final void f(Drawable drawable) {

        }

        @Override
        public final void g(Object o, z.d_2 transition) {
            Bitmap bitmap = (Bitmap) o;
            if (listener != null) {
                listener.onCall(bitmap);
            }
        }

    }

}
