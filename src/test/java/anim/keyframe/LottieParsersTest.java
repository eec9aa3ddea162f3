/*
 * Robolectric tests of two Lottie parsers, each fed a literal JSON string through a JsonReader.
 * The first parses a gradient whose colour stops and opacity stops sit at different positions, and
 * checks how they merge. The second parses a point keyframe with a scale factor of 2, and checks
 * which of its values get scaled.
 */
package anim.keyframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.JsonReader;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;

import java.io.StringReader;

import app.anim.keyframe.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LottieParsersTest {

    @Test
    public void gradientWithOpacityStopsMergesPositions() throws Exception {
        // red at 0, blue at 1; opacity 1 at 0, 0.5 at 0.5, 0 at 1
        JsonReader reader = new JsonReader(new StringReader("[0,1,0,0, 1,0,0,1, 0,1, 0.5,0.5, 1,0]"));
        // The 2 gives the number of colour stops. The first 8 numbers are therefore two stops of
        // position, r, g and b. The remaining six numbers are opacity pairs of position and
        // opacity.
        GradientColor gradient = new GradientColorParser(2).parse(reader, 1f);

        // Colour positions {0, 1} and opacity positions {0, 0.5, 1} merge into one list with no
        // duplicates.
        assertArrayEquals(new float[]{0f, 0.5f, 1f}, gradient.getPositions(), 0f);
        assertEquals(Color.RED, gradient.getColors()[0]);
        // Opacity 0.5 at the middle stop comes out as alpha 127 rather than 128.
        assertEquals(127, Color.alpha(gradient.getColors()[1]));
        assertEquals(0, Color.alpha(gradient.getColors()[2]));
    }

    @Test
    public void keyframeKeepsItsPathTangentsScaled() throws Exception {
        JsonReader reader = new JsonReader(new StringReader(
                "{\"t\":5,\"s\":[1,2],\"e\":[3,4],\"o\":{\"x\":0.3,\"y\":0},\"i\":{\"x\":0.7,\"y\":1},\"to\":[1,0],\"ti\":[0,2]}"));
        Keyframe<PointF> keyframe = KeyframeParser.parseKeyframe(reader, new LottieComposition(), 2f,
                (r, scale) -> JsonParsers.parsePoint(r, scale), true, false);

        // The frame number is not scaled: t stays 5 while the points below are doubled.
        assertEquals(5f, keyframe.startFrame, 0f);
        // With a scale of 2, e [3,4] becomes (6,8), to [1,0] becomes (2,0), and ti [0,2] becomes
        // (0,4).
        assertEquals(new PointF(6, 8), keyframe.endValue);
        assertEquals(new PointF(2, 0), keyframe.pathCp1);
        assertEquals(new PointF(0, 4), keyframe.pathCp2);
    }
}
