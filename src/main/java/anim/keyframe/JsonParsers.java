/*
 * Reads animation JSON values from an android JsonReader: single floats, 2D points scaled by a
 * factor, opaque RGB colors and lists of points. The readers skip any array elements they ignore,
 * so the caller's reader is left ready for the next key or element. The list reader calls the
 * point reader once per inner array. The point reader's object form calls the float reader for
 * each coordinate.
 */
package anim.keyframe;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.ColorInt;

import java.io.IOException;
import java.util.ArrayList;

public final class JsonParsers {
    /**
     * Accepts either a bare number or an array, and for an array returns its first element and
     * skips the rest; e.g. [0.5, 9, 9] gives 0.5. Any other token throws IllegalArgumentException.
     */
    public static float parseFloat(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        switch (token) {
            case NUMBER:
                return (float) jsonReader.nextDouble();
            case BEGIN_ARRAY:
                jsonReader.beginArray();
                float value = (float) jsonReader.nextDouble();
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                jsonReader.endArray();
                return value;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    /**
     * Both coordinates are multiplied by f. It accepts three layouts: bare numbers inside an array
     * the caller already opened (the caller must close it), an [x, y, ...] array, or an object
     * with x and y keys where a missing key defaults to 0. Example: [3, 4, 7] with f = 2 gives (6,
     * 8), and the 7 is skipped.
     */
    public static PointF parsePoint(JsonReader jsonReader, float f) throws IOException {
        JsonToken token = jsonReader.peek();
        if (token == JsonToken.NUMBER) {
            float x = (float) jsonReader.nextDouble();
            float y = (float) jsonReader.nextDouble();
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return new PointF(x * f, y * f);
        }
        if (token == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
            float x = (float) jsonReader.nextDouble();
            float y = (float) jsonReader.nextDouble();
            while (jsonReader.peek() != JsonToken.END_ARRAY) {
                jsonReader.skipValue();
            }
            jsonReader.endArray();
            return new PointF(x * f, y * f);
        }
        if (token != JsonToken.BEGIN_OBJECT) {
            throw new IllegalArgumentException("Unknown point starts with " + jsonReader.peek());
        }
        jsonReader.beginObject();
        float floatValue = 0.0f;
        float floatValue2 = 0.0f;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            name.getClass();
            switch (name) {
                case "x":
                    // Each coordinate may itself be a number or an array, because it is read
                    // through parseFloat.
                    floatValue = parseFloat(jsonReader);
                    break;
                case "y":
                    floatValue2 = parseFloat(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return new PointF(floatValue * f, floatValue2 * f);
    }

    /**
     * Reads the first three array elements as red, green and blue fractions, scales each by 255
     * and truncates it, and skips any further elements; the result always has alpha 255. Example:
     * [1, 0.5, 0] gives red 255, green 127, blue 0.
     */
    @ColorInt
    public static int parseColor(JsonReader jsonReader) throws IOException {
        jsonReader.beginArray();
        int red = (int) (jsonReader.nextDouble() * 255.0d);
        int green = (int) (jsonReader.nextDouble() * 255.0d);
        int blue = (int) (jsonReader.nextDouble() * 255.0d);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, red, green, blue);
    }

    /**
     * Reads an array of [x, y] arrays into a list of points scaled by f; e.g. [[1,2],[3,4]] with f
     * = 2 gives (2,4) and (6,8). Each inner array is opened and closed here, while parsePoint's
     * number branch reads the inner array's contents and skips any extras. The loop ends as soon
     * as the next token is not an array.
     */
    public static ArrayList ListUtilsString(JsonReader jsonReader, float f) throws IOException {
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
            arrayList.add(parsePoint(jsonReader, f));
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return arrayList;
    }
}
