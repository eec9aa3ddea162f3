/*
 * Holds one glyph's shapes, width and font identity. shapes keeps the very list passed in, not a
 * copy.
 */
package animation;

import androidx.annotation.RestrictTo;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.ArrayList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class FontCharacter {
    public final List<ShapeGroup> shapes;
    public final char character;
    public final double width;
    public final String style;
    public final String fontFamily;

    public FontCharacter(ArrayList shapes, char character, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    @Override public int hashCode() {
        // For 'A' (65) the middle term is 65 * 31 = 2015, so the hash is (fontFamily hash + 2015)
        // * 31 + style hash. A null fontFamily or style throws NullPointerException.
        int result = (fontFamily.hashCode() + character * 31) * 31;
        return style.hashCode() + result;
    }
}
