package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import z8.j_2;

public final class ImageLoadKt {

    /**
     * 将一张图片在加载到view时，根据他的调色板显示出来相对应色
     */
    public static final void loadPaletteImage(
            Context context,
            String url,
            ImageView imageView,
            y8.p_2<? super Integer, ? super Boolean, n8.t_2> onDone) {
        j_2.f(context, "context");
        // The same colour resource is used as placeholder and error image, so a failed load looks
        // like the loading state.
        com.bumptech.glide.o_2 request = (com.bumptech.glide.o_2) ((com.bumptech.glide.o_2) com.bumptech.glide.b_2.c(context).f(context)
                .a().D(url).j(2131099690)).f(2131099690);
        request.B(new y.c_2() {
                    @Override
                    public final void g(Object c, z.d_2 transition) {
                        Bitmap bitmap = (Bitmap) c;
                        // Sixteen colours is enough to find a dominant swatch while keeping
                        // palette generation cheap.
                        Palette.Builder builder = Palette.from(bitmap).maximumColorCount(16);
                        builder.generate(new PaletteBackgroundListener(context, bitmap, imageView, onDone));
                    }

                    @Override
                    public final void f(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public final void i(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }
                }, null, request, b0.d_2.a);
    }

    /**
     * 加载图片
     */
    public static void loadImageToView(ImageView $this$loadImageToView, String url) {
        j_2.f($this$loadImageToView, "<this>");
        // The request manager is bound to the view, so the load follows the lifecycle of the
        // view's host.
        com.bumptech.glide.p_2 manager = com.bumptech.glide.b_2.e($this$loadImageToView);
        manager.getClass();
        com.bumptech.glide.o_2 request = (com.bumptech.glide.o_2) new com.bumptech.glide.o_2<>(manager.a, manager, Drawable.class,
                manager.b).D(url).f(2131099755);
        r.d_2 transition = new r.d_2();
        transition.a = new z.a_2(300);
        ((com.bumptech.glide.o_2) request.F(transition).i($this$loadImageToView.getWidth(), $this$loadImageToView.getHeight()))
                .A($this$loadImageToView);
    }
}
