package app.read.page;

import android.graphics.Point;

/** One drawn character: its advance width, its four corners on the page and its running index. */
public final class TextBounds {
    public char ch;
    public float width;
    /**
     * The corners are Points, so whole-pixel coordinates.
     */
    public Point topLeft, topRight, bottomLeft, bottomRight;
    public int index;
}
