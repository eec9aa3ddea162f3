/*
 * Wraps a JSONObject, either a new empty one or one the caller passes in, and adds entries through
 * put. Any exception raised by JSONObject.put is caught and not rethrown, so put always returns
 * normally.
 */
package app.json;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.init.ContextHolder;

import org.json.JSONObject;

public final class JsonBuilder {
    public JSONObject json;

    public JsonBuilder() {
        json = new JSONObject();
    }

    /**
     * Keeps the given reference, so later puts write into the caller's object.
     */
    public JsonBuilder(JSONObject json) {
        this.json = json;
    }

    public final void put(@NonNull String key, @Nullable Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            Context context = ContextHolder.context;
        }
    }
}
