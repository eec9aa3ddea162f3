/*
 * Static helpers for density conversion, RenderScript blurring and main-thread dispatch. The
 * conversions read density from the context's DisplayMetrics on every call; blurBitmap shrinks the
 * input, blurs it into a new bitmap and returns it or null; runOnMainThread runs a task inline or
 * posts it to the shared main-looper handler.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;

/**
 * 与 Bitmap / 屏幕密度相关的静态工具。
 * <p>
 * <p>提供 dp/px 换算、RenderScript 高斯模糊以及主线程调度助手。
 */
public final class BitmapUtils {

    // ------------------------------------------------------------------
    // 像素转换
    // ------------------------------------------------------------------

    /**
     * 按屏幕密度把像素值换算为 dp（四舍五入取整）；密度不大于 0 时按 1 计算。
     */
    public static int dpToPx(Context ctx, float dp) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        float density = dm.density;
        // A density of 0 or below becomes 1, so the division cannot divide by zero or flip the
        // sign.
        if (density <= 0.0f) density = 1.0f;
        // Divides by density and rounds half up by truncating after adding 0.5: at density 3.0, 90
        // gives 30.5, which becomes 30.
        return (int) ((dp / density) + 0.5f);
    }

    /**
     * 把 dp 换算为 px，返回 float（已加 0.5）。
     */
    public static float dpToPxFloat(Context ctx, float dp) {
        // Multiplies by density and adds 0.5 without truncating: 10 at density 2.75 gives 28.0, so
        // callers cast if they want a rounded int.
        return (dp * ctx.getResources().getDisplayMetrics().density) + 0.5f;
    }

    /**
     * 解析形如 "12.5" 的 dp 字符串并换算为像素 float；解析失败时按 0 计算。
     */
    public static float parseDpString(Context ctx, String raw) {
        float density = ctx.getResources().getDisplayMetrics().density;
        float raw_v = 0.0f;
        // Unparseable text such as "abc" leaves 0, giving 0.5; a null raw makes Float.parseFloat
        // throw NullPointerException, which this catch does not cover.
        try { raw_v = Float.parseFloat(raw); } catch (NumberFormatException ignored) {}
        // Example: "12.5" at density 2.0 gives 12.5 * 2 + 0.5 = 25.5.
        return (raw_v * density) + 0.5f;
    }

    // ------------------------------------------------------------------
    // RenderScript 高斯模糊
    // ------------------------------------------------------------------

    /**
     * 对图片做缩略后高斯模糊，返回经过模糊的 Bitmap。
     * <p>
     * 内部把输入缩放到 20% 后再模糊。
     *
     * @param ctx      上下文（用于创建 RenderScript）
     * @param src      原始 Bitmap
     * @param radius   模糊半径
     * @return 模糊后的 Bitmap；系统版本低于 Android O 或失败时返回 null
     */
    public static Bitmap blurBitmap(Context ctx, Bitmap src, int radius) {
        try {
            // Below Android O it returns null without touching the bitmap.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null;
            // 先缩小再模糊
            Bitmap small = Bitmap.createScaledBitmap(
                    src,
                    Math.round(src.getWidth() * 0.2f),
                    Math.round(src.getHeight() * 0.2f),
                    false);
            // The scaled copy above shrinks a 1080x1920 source to 216x384, 4% of the pixels; a
            // side under 3 px rounds to 0, scaling throws and the outer catch yields null. dst is
            // a second bitmap the size of small that receives the result.
            Bitmap dst = Bitmap.createBitmap(small);
            RenderScript rs = RenderScript.create(ctx);
            // No RenderScript context means no blur and a null result.
            if (rs == null) return null;
            ScriptIntrinsicBlur blur = null;
            Allocation inAlloc = null;
            Allocation outAlloc = null;
            try {
                // U8_4 is four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
                blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                inAlloc  = Allocation.createFromBitmap(rs, small);
                outAlloc = Allocation.createFromBitmap(rs, dst);
                // ScriptIntrinsicBlur accepts radii above 0 up to 25; other values throw and the
                // outer catch returns null.
                blur.setRadius(radius);
                blur.setInput(inAlloc);
                blur.forEach(outAlloc);
                // Copies the blurred allocation back into dst's pixels before dst is returned.
                outAlloc.copyTo(dst);
                return dst;
            } finally {
                // The finally block also runs after the return above, so allocations, script and
                // context are freed on success and failure; the null checks cover a failure before
                // they exist, and rs goes last.
                if (outAlloc != null) outAlloc.destroy();
                if (inAlloc != null) inAlloc.destroy();
                if (blur != null) blur.destroy();
                rs.destroy();
            }
        } catch (Throwable th) {
            // Any Throwable from scaling or RenderScript is printed and turned into null.
            th.printStackTrace();
            return null;
        }
    }

    // ------------------------------------------------------------------
    // 主线程调度
    // ------------------------------------------------------------------

    /** 主线程 Handler 复用实例。 */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 锁对象。 */
    public static final Object LOCK = new Object();

    /**
     * 确保 Runnable 在主线程上运行。
     * <p>如果当前已经在主线程则直接同步执行，否则通过 Handler 投递。
     */
    public static void runOnMainThread(Runnable task) {
        // Equal loopers mean the caller is on the main thread: the task then runs before this
        // method returns; otherwise it runs later and this method returns at once.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
