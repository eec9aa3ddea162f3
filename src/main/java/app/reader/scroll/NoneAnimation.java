package app.reader.scroll;

import android.graphics.Canvas;
import android.view.View;

/** The 无 turn: the page stays still under the finger and changes at once when it turns. */
public final class NoneAnimation extends PageAnimation {
    public NoneAnimation(int screenWidth, int screenHeight, int pageWidth, int pageHeight, View view, PageListener listener) {
        super(screenWidth, screenHeight, pageWidth, pageHeight, view, listener);
        // A zero-length animator ends at once, so a turn commits without any frames.
        turnDuration = 0;
    }

    @Override
    public void drawPage(Canvas canvas) {
        // Draws only the current page, even during a drag.
        canvas.drawBitmap(getBitmap(0), 0, 0, null);
    }
}
