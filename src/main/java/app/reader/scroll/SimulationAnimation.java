/*
 * Keeps the base class's touch handling and turn animation and replaces only drawPage, turning the
 * offset between currentTouchX and downX into a fold fraction. Each frame draws the folding page
 * flat, then the page under it clipped to the half-plane past the fold line, then the mirrored
 * flap.
 */
package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

/**
 * The 仿真 turn: the page folds back from the right corner nearer the touch. The corner is lifted
 * to a point that follows the turn; the fold line lies halfway between corner and point. Beyond the
 * fold the page below shows, shaded near the fold, and the folded flap shows the page's back.
 */
public final class SimulationAnimation extends PageAnimation {
    private final Path beyond = new Path();
    private final Matrix mirror = new Matrix();
    private final Paint back = new Paint(), shadow = new Paint();

    public SimulationAnimation(int screenWidth, int screenHeight, int pageWidth, int pageHeight, View view, PageListener listener) {
        super(screenWidth, screenHeight, pageWidth, pageHeight, view, listener);
        back.setColor(0x88FFFFFF);
    }

    @Override
    public void drawPage(Canvas canvas) {
        float offset = currentTouchX - downX;
        // NEXT folds the current page, so a 540 px drag to the left on a 1080 px width gives 0.5.
        // PREV folds the previous page over the current one: it is fully turned at offset 0 and
        // lies flat at offset 1080.
        if (direction == SwitchDirection.NEXT) fold(canvas, getBitmap(0), getBitmap(1), -offset / screenWidth);
        else if (direction == SwitchDirection.PREV) fold(canvas, getBitmap(-1), getBitmap(0), 1 - offset / screenWidth);
        else super.drawPage(canvas);
    }

    /** Draws page folded back by the fraction done (0 flat, 1 turned away) over the page under it. */
    private void fold(Canvas canvas, Bitmap page, Bitmap under, float done) {
        done = Math.max(0, Math.min(1, done));
        // A touch in the upper half folds the top-right corner, and one in the lower half folds
        // the bottom-right corner.
        float cornerX = screenWidth, cornerY = downY < screenHeight / 2f ? 0 : screenHeight;
        // x runs from screenWidth to -screenWidth, while the sine lifts y toward the touched
        // height mid-turn and returns it to the corner row at both ends. With done 0.5, cornerY
        // 2400 and touch y 1600, this gives x 0 and y 1600.
        float x = screenWidth - 2 * screenWidth * done, y = cornerY + (currentTouchY - cornerY) * (float) Math.sin(Math.PI * done);
        canvas.drawBitmap(page, 0, 0, null);
        float length = (float) Math.hypot(cornerX - x, cornerY - y);
        // At done 0 the point sits on the corner, so only the flat page is drawn, and no division
        // by a zero length happens below.
        if (length < 1) return;
        // The unit normal of the fold line, pointing to the corner, and the line's middle point.
        float nx = (cornerX - x) / length, ny = (cornerY - y) / length, mx = (cornerX + x) / 2, my = (cornerY + y) / 2;
        // This length makes the quad cover the whole screen: 6960 for a 1080 x 2400 screen.
        float far = 2 * (screenWidth + screenHeight);
        beyond.reset();
        beyond.moveTo(mx - ny * far, my + nx * far);
        beyond.lineTo(mx + ny * far, my - nx * far);
        beyond.lineTo(mx + ny * far + nx * far, my - nx * far + ny * far);
        beyond.lineTo(mx - ny * far + nx * far, my + nx * far + ny * far);
        beyond.close();
        canvas.save();
        canvas.clipPath(beyond);
        canvas.drawBitmap(under, 0, 0, null);
        shadow.setShader(new LinearGradient(mx, my, mx + nx * 40, my + ny * 40, 0x66000000, 0, Shader.TileMode.CLAMP));
        canvas.drawPaint(shadow);
        canvas.restore();
        // The flap: the part beyond the fold mirrored over the fold line.
        float d = 2 * (mx * nx + my * ny);
        // This is a reflection across the fold line n·p = c with c = mx·nx + my·ny, giving p' = p
        // - 2(n·p - c)n. That is why d is 2c.
        mirror.setValues(new float[]{1 - 2 * nx * nx, -2 * nx * ny, d * nx, -2 * nx * ny, 1 - 2 * ny * ny, d * ny, 0, 0, 1});
        canvas.save();
        canvas.concat(mirror);
        // Under the mirror, the clip lands on the side away from the corner, so only the corner
        // side of the page is drawn there, reflected.
        canvas.clipPath(beyond);
        canvas.drawBitmap(page, 0, 0, null);
        canvas.drawRect(0, 0, screenWidth, screenHeight, back);
        canvas.restore();
    }
}
