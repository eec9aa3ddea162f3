package app.read.page;

import java.util.ArrayList;
import java.util.List;

/** The character boxes of one drawn line. */
public final class LineRegions {
    public List<TextBounds> chars = new ArrayList<>();
}
