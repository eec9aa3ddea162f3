package anim.keyframe;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value of an animation from JSON, multiplying lengths by scale.
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
