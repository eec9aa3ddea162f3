/*
 * Parses a keyframe gradient from a flat float array into a GradientColor. The array holds
 * colorPoints groups of four (position, red, green, blue), with channels in 0..1, optionally
 * followed by (position, opacity) pairs. When pairs are present, the color and opacity stop
 * positions are merged, and each merged stop gets a color that interpolates whichever of color or
 * opacity is not defined there. colorPoints is instance state: -1 means infer it from the array
 * length, and parse overwrites it, so an inferred or forced count carries into later calls on the
 * same parser.
 */
package anim.keyframe;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.utils.GammaEvaluator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class GradientColorParser implements ValueParser<GradientColor> {
    /**
     * Number of color stops; parse reads it and may reassign it.
     */
    public int colorPoints;

    public GradientColorParser(int i){
        this.colorPoints = i;
    }

    @Override
    public GradientColor parse(JsonReader reader, float scale) throws IOException
    {
        ArrayList jsonArray = new ArrayList<>();

        boolean isArray = false;
        // The value may be a bare run of numbers inside a container that is already open rather
        // than its own array, so only an array opened here is closed afterwards.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            isArray = true;
        }
        if (isArray) {
            reader.beginArray();
        }

        while (reader.hasNext()) {
            jsonArray.add((float) reader.nextDouble());
        }

        // A four-value gradient starting with 1.0 becomes two identical stops: [1, r, g, b] turns
        // into [0, r, g, b, 1, r, g, b], so a solid color still has two stops.
        if (jsonArray.size() == 4 && (float) jsonArray.get(0) == 1.0f) {
            jsonArray.set(0, 0f);
            jsonArray.add(1.0f);
            jsonArray.add(jsonArray.get(1));
            jsonArray.add(jsonArray.get(2));
            jsonArray.add(jsonArray.get(3));
            colorPoints = 2;
        }

        if (isArray) {
            reader.endArray();
        }

        if (colorPoints == -1) {
            // Inferred only when unset; 14 values give 3 stops, and the 2 values left over are
            // read as one opacity pair.
            colorPoints = jsonArray.size() / 4;
        }

        float[] positions = new float[colorPoints];
        int[] colors = new int[colorPoints];

        int r = 0;
        int g = 0;
        // Each group of four fills one stop: red and green wait in r and g until blue completes
        // the group, and channels are scaled from 0..1 to 0..255, truncated and packed as opaque
        // ARGB.
        for (int i = 0; i < colorPoints * 4; i++) {
            int colorIndex = i / 4;
            double value = (float) jsonArray.get(i);
            switch (i % 4){
                case 0:
                    if (colorIndex > 0 ){
                        float prevPos = positions[colorIndex - 1];
                        // Positions 0.5 then 0.5 store the second as 0.51, which keeps positions
                        // strictly increasing for the binary searches below.
                        if (prevPos >= value) {
                            // Make sure that each position is greater than the previous one.
                            positions[colorIndex] = (float) value + 0.01f;
                        } else {
                            positions[colorIndex] = (float) value;
                        }
                    } else {
                        positions[colorIndex] = (float) value;
                    }
                    break;
                case 1:
                    r = (int) (value * 255);
                    break;
                case 2:
                    g = (int) (value * 255);
                    break;
                case 3:
                    int b = (int) (value * 255);
                    colors[colorIndex] = Color.argb(0xFF, r, g, b);
            }
        }
        GradientColor gc = new GradientColor(positions, colors);

        if (jsonArray.size() > colorPoints * 4) { // Enable transparency.
            // Values after the color groups are (position, opacity) pairs; 12 color values plus 4
            // extra give 2 opacity stops.
            int midPointsSize = (jsonArray.size() - colorPoints * 4) / 2;
            float[] opacityStops = new float[midPointsSize];
            float[] opacities = new float[midPointsSize];

            int args = 0;
            int idx = 0;
            for (int i = colorPoints * 4; i < jsonArray.size(); i++) {
                // Parity uses the absolute index, which lines up with the start of each pair
                // because colorPoints * 4 is even; idx advances after each opacity value.
                if (i % 2 == 0) {
                    opacityStops[idx] = (float) jsonArray.get(i);
                } else {
                    opacities[idx] = (float) jsonArray.get(i);
                    idx = ++args;
                }
            }

            // Merge the color stop positions with the opacity stop positions, dropping duplicates.
            float[] mergedPositions = gc.getPositions();
            if (mergedPositions.length == 0) {
                mergedPositions = opacityStops;
            } else if (midPointsSize != 0) {
                int total = mergedPositions.length + midPointsSize;
                float[] results = new float[total];
                int i1 = 0;
                int i2 = 0;
                int duplicates = 0;
                for (int i = 0; i < total; i++) {
                    float v1 = i1 < mergedPositions.length ? mergedPositions[i1] : Float.NaN;
                    float v2 = i2 < midPointsSize ? opacityStops[i2] : Float.NaN;
                    // Two-pointer merge of sorted arrays: NaN marks a side that is used up so the
                    // other side is taken, and equal positions are written once and counted. Color
                    // stops [0, 0.5, 1] and opacity stops [0, 1] give [0, 0.5, 1] with 2
                    // duplicates, trimmed from 5 slots.
                    if (Float.isNaN(v2) || v1 < v2) {
                        results[i] = v1;
                        ++i1;
                    } else if (Float.isNaN(v1) || v2 < v1) {
                        results[i] = v2;
                        ++i2;
                    } else {
                        results[i] = v1;
                        ++i1;
                        ++i2;
                        ++duplicates;
                    }
                }
                mergedPositions = duplicates == 0 ? results : Arrays.copyOf(results, total - duplicates);
            }

            int[] mergedColors = new int[mergedPositions.length];
            for (int i = 0; i < mergedPositions.length; i++) {
                float position = mergedPositions[i];
                // binarySearch returns the index on an exact match and a negative insertion point
                // otherwise, so a non-negative colorIndex means this merged position is itself a
                // color stop.
                int colorIndex = Arrays.binarySearch(positions, position);
                int opacityIndex = Arrays.binarySearch(opacityStops, position);
                if (colorIndex >= 0 && opacityIndex <= 0) {
                    // Known color, opacity interpolated between the opacity stops.
                    int color = colors[colorIndex];
                    int argb;
                    colorWithOpacity: {
                        // A single opacity stop, or a position at or before the first opacity
                        // stop, falls through to opacities[0].
                        if (midPointsSize >= 2 && !(position <= opacityStops[0])) {
                            // Finds the first opacity stop at or past the position, or else the
                            // last stop; with stops 0 and 1 holding opacities 1 and 0, position
                            // 0.5 gives (0 - 1) * 0.5 + 1 = 0.5, so alpha 127.
                            for (int stop = 1; stop < midPointsSize; stop++) {
                                float stopPosition = opacityStops[stop];
                                if (stopPosition < position && stop != midPointsSize - 1) {
                                    continue;
                                }
                                int alpha;
                                if (stopPosition <= position) {
                                    alpha = (int) (opacities[stop] * 255.0F);
                                } else {
                                    int prev = stop - 1;
                                    float prevPosition = opacityStops[prev];
                                    float prevOpacity = opacities[prev];
                                    float nextOpacity = opacities[stop];
                                    alpha = (int) (((nextOpacity - prevOpacity) * ((position - prevPosition) / (stopPosition - prevPosition)) + prevOpacity) * 255.0F);
                                }
                                argb = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                                break colorWithOpacity;
                            }
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        argb = Color.argb((int) (opacities[0] * 255.0F), Color.red(color), Color.green(color), Color.blue(color));
                    }
                    mergedColors[i] = argb;
                } else {
                    // Known opacity, color interpolated between the color stops.
                    if (opacityIndex < 0) {
                        // A negative search result becomes its insertion point before it indexes
                        // opacities.
                        opacityIndex = -(opacityIndex + 1);
                    }
                    float opacity = opacities[opacityIndex];
                    int argb;
                    colorBetweenStops: {
                        // Between color stops, each RGB channel is blended by GammaEvaluator at
                        // the fraction of the way from the previous stop; position 0.25 between
                        // stops 0 and 0.5 gives fraction 0.5, and alpha comes from the opacity
                        // stop.
                        if (colorPoints >= 2 && position != positions[0]) {
                            for (int stop = 1; stop < colorPoints; stop++) {
                                float stopPosition = positions[stop];
                                if (stopPosition < position && stop != colorPoints - 1) {
                                    continue;
                                }
                                int prev = stop - 1;
                                float prevPosition = positions[prev];
                                float fraction = (position - prevPosition) / (stopPosition - prevPosition);
                                int endColor = colors[stop];
                                int startColor = colors[prev];
                                argb = Color.argb((int) (opacity * 255.0F),
                                        GammaEvaluator.evaluate(fraction, Color.red(startColor), Color.red(endColor)),
                                        GammaEvaluator.evaluate(fraction, Color.green(startColor), Color.green(endColor)),
                                        GammaEvaluator.evaluate(fraction, Color.blue(startColor), Color.blue(endColor)));
                                break colorBetweenStops;
                            }
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        // At the first color stop, or with fewer than two stops, the color is
                        // taken unchanged from colors[0].
                        argb = colors[0];
                    }
                    mergedColors[i] = argb;
                }
            }

            // The merged positions and colors replace the color-only gradient built above.
            gc = new GradientColor(mergedPositions, mergedColors);
        }
        return gc;
    }
}
