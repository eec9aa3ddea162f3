/*
 * Robolectric test of turning a CSS linear-gradient string into an orientation, colour ints and
 * stop positions.
 */
package app.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradientParserTest {

    @Test
    public void parsesAngleStopsAndRgbaColours() {
        GradientParser.GradientSpec spec =
                GradientParser.parseGradient("linear-gradient(45deg, #FF0000 0%, rgba(0,0,255,0.5) 100%)");

        // A 45deg angle maps to bottom-left to top-right.
        assertEquals(GradientDrawable.Orientation.BL_TR, spec.orientation);
        assertEquals(Color.RED, spec.colors[0]);
        // Only the RGB bits are compared, because the rgba alpha of 0.5 changes the top byte.
        assertEquals(Color.BLUE & 0xFFFFFF, spec.colors[1] & 0xFFFFFF);
        // 0.5 of 255 is 127.5, so a delta of 1 accepts either rounding.
        assertEquals(127, Color.alpha(spec.colors[1]), 1);
        // The percentages 0% and 100% become the fractions 0 and 1.
        assertArrayEquals(new float[] {0f, 1f}, spec.positions, 0.0001f);
    }
}
