/*
 * Holds one shared, raw-typed map that keeps insertion order.
 */
package app.image;

import java.util.LinkedHashMap;

public final class PaletteCache {
    public static final LinkedHashMap cache = new LinkedHashMap<>();
}
