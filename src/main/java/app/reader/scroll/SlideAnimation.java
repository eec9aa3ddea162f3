package app.reader.scroll;

import android.graphics.Canvas;
import android.view.View;

/** The 平移 turn: the current page and the page it turns to move side by side. */
public final class SlideAnimation extends PageAnimation {
    public SlideAnimation(int screenWidth, int screenHeight, int pageWidth, int pageHeight, View view, PageListener listener) {
        super(screenWidth, screenHeight, pageWidth, pageHeight, view, listener);
    }

    @Override
    public void drawPage(Canvas canvas) {
        if (direction == SwitchDirection.NONE) {
            super.drawPage(canvas);
            return;
        }
        float offset = currentTouchX - downX;
        // The left one of the two pages and its position.
        int left = direction == SwitchDirection.NEXT ? 0 : -1;
        // NEXT puts the current page at the clamped offset with the next to its right; PREV moves
        // the previous page from -screenWidth toward 0, the current beside it.
        float x = direction == SwitchDirection.NEXT ? Math.min(offset, 0) : Math.min(offset, screenWidth) - screenWidth;
        canvas.drawBitmap(getBitmap(left), x, 0, null);
        canvas.drawBitmap(getBitmap(left + 1), x + screenWidth, 0, null);
    }
}
