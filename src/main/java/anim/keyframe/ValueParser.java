package anim.keyframe;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one animation value from JSON, scaling lengths by scale.
 */
public interface ValueParser<V> {
    /**
     * Reads from the reader's current position. Malformed input or read failures surface as
     * IOException.
     */
    V parse(JsonReader reader, float scale) throws IOException;
}
