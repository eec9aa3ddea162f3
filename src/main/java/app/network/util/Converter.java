/*
 * Declares resolving a value from a JSON object and an argument array.
 */
package app.network.util;

import org.json.JSONObject;

public interface Converter {
    Object resolve(JSONObject jSONObject, Object[] objArr);
}
