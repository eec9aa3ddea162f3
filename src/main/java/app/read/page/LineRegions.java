package app.read.page;

import java.util.ArrayList;
import java.util.List;

/** The character boxes of one drawn line (read as {@code chars} through its accessors). */
public final class LineRegions {
    public List<TextBounds> bounds = new ArrayList<>();

    public List<TextBounds> getChars() {
        return bounds;
    }

    public void setChars(List<TextBounds> chars) {
        // Keeps the caller's list itself, so later changes to it show here.
        bounds = chars;
    }
}
