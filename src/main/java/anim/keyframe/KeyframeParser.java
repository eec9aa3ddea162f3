/*
 * Turns one keyframe JSON object from a JsonReader into a Keyframe, and two flags choose among
 * three readers. The first reads only a bare value with no timing. The second reads an object
 * whose "o"/"i" easing handles are single points. The third reads an object whose handles may be
 * split into separate x and y curves. Both object readers collect fields in any order and then
 * derive the easing: a hold flag forces a linear interpolator and copies the start value to the
 * end, handle pairs become a PathInterpolator via createInterpolator, and anything else falls back
 * to the shared linear instance.
 */
package anim.keyframe;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.io.IOException;

import app.anim.keyframe.Keyframe;
import androidx.core.math.MathUtils;

import com.airbnb.lottie.LottieComposition;

public final class KeyframeParser {

    /**
     * isEightSign matters only when flexibleInBezierFormat is true, so (true, false) and (false,
     * false) both read just a bare value. That last path ignores the composition and builds the
     * keyframe from the parsed value alone.
     */
    public static <T> Keyframe<T> parseKeyframe(
            JsonReader reader,
            LottieComposition com,
            float scale,
            ValueParser<T> valueParser,
            boolean flexibleInBezierFormat,
            boolean isEightSign
    ) throws IOException {
        if (isEightSign && flexibleInBezierFormat) {
            return parseInEightSign(reader, com, scale, valueParser);
        } else if (flexibleInBezierFormat) {
            return parseForEightSignAnim(reader, com, scale, valueParser);
        }
        return new Keyframe<>(valueParser.parse(reader, scale));
    }

    /**
     * 解析关键帧，"o" / "i" 只支持单个控制点
     *
     * @param reader       JsonReader
     * @param com          composition
     * @param scale        scale
     * @param valueParser  值解析器
     * @param <T>         typ
     * @return Keyframe
     * @throws IOException e
     */
    private static <T> Keyframe<T> parseForEightSignAnim(JsonReader reader, LottieComposition com, float scale, ValueParser<T> valueParser) throws IOException {

        // Each local mirrors one JSON key, and a key absent from the object keeps its default. A
        // missing "t" gives start frame 0, and a missing "s" or "e" passes a null value to the
        // Keyframe.
        PointF o = null; // o
        PointF i = null; // i
        float startFrame = 0f; // t
        T endValue = null; // e
        T startValue = null; // s
        Interpolator interpolator = null;

        //是否为Hold关键帧
        boolean shouldHold = false;
        PointF startPoint = null;
        PointF endPoint = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e":
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "o":
                    // Easing handles are read at scale 1, unlike values and the "to"/"ti" points,
                    // because createInterpolator clamps them as raw curve coordinates.
                    o = JsonParsers.parsePoint(reader, 1f);
                    break;
                case "i":
                    i = JsonParsers.parsePoint(reader, 1f);
                    break;
                // Any "h" other than 1, including 0, leaves the keyframe easing normally; nextInt
                // throws if the value is not an integer-valued number.
                case "h":
                    //跳跃帧，持续到下一帧(维持不变)
                    shouldHold = reader.nextInt() == 1;
                    break;
                case "to":
                    startPoint = JsonParsers.parsePoint(reader, scale);
                    break;
                case "ti":
                    endPoint = JsonParsers.parsePoint(reader, scale);
                    break;
                default:
                    // Unknown keys are skipped whole, so the reader stays positioned on the next
                    // name and endObject succeeds.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Hold wins over any easing handles: the end value is replaced by the start value, so the
        // span stays constant. Example: {"s":[5],"e":[9],"h":1} yields a keyframe whose start and
        // end are both the parsed [5].
        if (shouldHold) {
            interpolator = linearInterpolator;
            endValue = startValue;
        } else if (o != null && i != null) {
            interpolator = createInterpolator(o, i);
        }

        // Reached when the keyframe is not held and "o" or "i" is missing, so a keyframe with only
        // one handle eases linearly.
        if (interpolator == null) {
            interpolator = linearInterpolator;
        }

        Keyframe<T> keyframe = new Keyframe<>(com, startValue, endValue, interpolator, startFrame, null);
        // The "to" and "ti" points, scaled by the caller's factor, are stored as path control
        // points and stay null when the JSON omits them.
        keyframe.pathCp1 = startPoint;
        keyframe.pathCp2 = endPoint;

        return keyframe;
    }

    /**
     * 解析关键帧，"o" / "i" 可以按 x、y 分别给出控制点
     *
     * @param reader      JsonReader
     * @param com         composition
     * @param scale       scale
     * @param valueParser 值解析器
     * @param <T>         typ
     * @return Keyframe
     * @throws IOException IOException
     */
    private static <T> Keyframe<T> parseInEightSign(
            JsonReader reader,
            LottieComposition com,
            float scale,
            ValueParser<T> valueParser
    ) throws IOException {
        // o and i hold single-point handles. xOut/yOut and xIn/yIn hold the split form: the first
        // entries of the "x" and "y" arrays make the x-channel point, and the second entries make
        // the y-channel point.
        PointF i = null;
        PointF o = null;
        // x、y 分开给出时的控制点
        PointF xOut = null;
        PointF yOut = null;
        PointF xIn = null;
        PointF yIn = null;
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        boolean shouldHold = false;
        PointF startPoint = null;
        PointF endPoint = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e":
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "o":
                    // "o" may be an object of per-axis values or a plain point; peeking the token
                    // picks the reader without consuming anything.
                    if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        float xFirst = 0f;
                        float yFirst = 0f;
                        float xSecond = 0f;
                        float ySecond = 0f;
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                // A bare number applies to both channels. An array supplies the
                                // first channel and, if a second number follows, the second
                                // channel. Arrays are expected to hold one or two numbers, because
                                // endArray follows at once. Example: "x":[0.2,0.4],"y":[0.1] gives
                                // xOut (0.2, 0.1) and yOut (0.4, 0.1).
                                case "x":
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        xFirst = (float) reader.nextDouble();
                                        xSecond = xFirst;
                                        break;
                                    }
                                    reader.beginArray();
                                    xFirst = (float) reader.nextDouble();
                                    xSecond = reader.peek() == JsonToken.NUMBER ? (float) reader.nextDouble() : xFirst;
                                    reader.endArray();
                                    break;
                                case "y":
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        yFirst = (float) reader.nextDouble();
                                        ySecond = yFirst;
                                        break;
                                    }
                                    reader.beginArray();
                                    yFirst = (float) reader.nextDouble();
                                    ySecond = reader.peek() == JsonToken.NUMBER ? (float) reader.nextDouble() : yFirst;
                                    reader.endArray();
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // A missing "x" or "y" key leaves its coordinates at 0, so {"x":0.5}
                        // yields (0.5, 0) for both channel handles.
                        xOut = new PointF(xFirst, yFirst);
                        yOut = new PointF(xSecond, ySecond);
                        reader.endObject();
                    } else {
                        o = JsonParsers.parsePoint(reader, 1f);
                    }
                    break;
                case "i":
                    if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        float xFirst = 0f;
                        float yFirst = 0f;
                        float xSecond = 0f;
                        float ySecond = 0f;
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "x":
                                    // "i" follows the same rules as "o": a bare number sets both
                                    // channels, and an array gives the first and then an optional
                                    // second.
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        xSecond = (float) reader.nextDouble();
                                        xFirst = xSecond;
                                        break;
                                    }
                                    reader.beginArray();
                                    xFirst = (float) reader.nextDouble();
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        xSecond = (float) reader.nextDouble();
                                    } else {
                                        xSecond = xFirst;
                                    }
                                    reader.endArray();
                                    break;
                                case "y":
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        ySecond = (float) reader.nextDouble();
                                        yFirst = ySecond;
                                        break;
                                    }
                                    reader.beginArray();
                                    yFirst = (float) reader.nextDouble();
                                    if (reader.peek() == JsonToken.NUMBER) {
                                        ySecond = (float) reader.nextDouble();
                                    } else {
                                        ySecond = yFirst;
                                    }
                                    reader.endArray();
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // Built the same way as xOut/yOut, so each channel later pairs its own out
                        // handle with its own in handle.
                        xIn = new PointF(xFirst, yFirst);
                        yIn = new PointF(xSecond, ySecond);
                        reader.endObject();
                    } else {
                        i = JsonParsers.parsePoint(reader, 1f);
                    }
                    break;
                case "h":
                    //跳跃帧，持续到下一帧(维持不变)
                    shouldHold = reader.nextInt() == 1;
                    break;
                case "to":
                    startPoint = JsonParsers.parsePoint(reader, scale);
                    break;
                case "ti":
                    endPoint = JsonParsers.parsePoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        Interpolator interpolator = null;
        Interpolator xInterpolator = null;
        Interpolator yInterpolator = null;
        // Priority is hold, then single-point handles, then all four split handles, then linear.
        // Mixing forms, such as an object "o" with a point "i", matches neither handle branch and
        // falls to linear.
        if (shouldHold) {
            interpolator = linearInterpolator;
            endValue = startValue;
        } else if (o != null && i != null) {
            interpolator = createInterpolator(o, i);
        } else if (xOut != null && yOut != null && xIn != null && yIn != null) {
            // Each channel gets its own curve: the x channel eases from xOut to xIn, and the y
            // channel eases from yOut to yIn.
            xInterpolator = createInterpolator(xOut, xIn);
            yInterpolator = createInterpolator(yOut, yIn);
        } else {
            interpolator = linearInterpolator;
        }

        Keyframe<T> keyframe;

        // Both channel interpolators are set only by the split branch, so the two-interpolator
        // constructor is used exactly when split handles were read.
        if (xInterpolator != null && yInterpolator != null) {
            keyframe = new Keyframe<>(com, startValue, endValue, xInterpolator, yInterpolator, startFrame);
        } else {
            keyframe = new Keyframe<>(com, startValue, endValue, interpolator, startFrame, null);
        }

        keyframe.pathCp1 = startPoint;
        keyframe.pathCp2 = endPoint;

        return keyframe;
    }

    /**
     * One shared instance serves hold keyframes and the fallbacks in both object readers; being
     * public and static, other code can use it too.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator(); //线性补间器


    /**
     * 创建插值器，控制点会先被原地限制到有效范围内
     *
     * @param v1 出点切线控制点
     * @param v2 入点切线控制点
     * @return PathInterpolator
     */
    public static Interpolator createInterpolator(PointF v1, PointF v2) {
        float x1, y1;
        float x2, y2;

        // Clamping writes back into the caller's PointF objects, so the handles passed in are
        // changed. Example: v1 = (1.5, 150) becomes (1, 100) before the interpolator is built.
        v1.x = MathUtils.clamp(v1.x, -1f, 1f);
        v1.y = MathUtils.clamp(v1.y, -100f, 100f);
        v2.x = MathUtils.clamp(v2.x, -1f, 1f);
        v2.y = MathUtils.clamp(v2.y, -100f, 100f);

        x1 = v1.x;
        y1 = v1.y;

        x2 = v2.x;
        y2 = v2.y;

        Interpolator interpolator;
        try {
            // If PathInterpolator throws with the loop-back message, the build is retried with x1
            // capped at 1 and x2 raised to at least 0, so x2 = -0.4 becomes 0.
            interpolator = new PathInterpolator(x1, y1, x2, y2);
        } catch (IllegalArgumentException e) {
            if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                x1 = Math.min(x1, 1f);
                x2 = Math.max(x2, 0f);
                interpolator = new PathInterpolator(x1, y1, x2, y2);
            } else {
                // Any other construction failure yields a fresh LinearInterpolator rather than the
                // shared one.
                interpolator = new LinearInterpolator();
            }
        }
        return interpolator;
    }

}
