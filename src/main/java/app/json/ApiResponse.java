/*
 * Holds a response's success flag, message text and JSON data object.
 */
package app.json;

import org.json.JSONObject;

public final class ApiResponse {
    public boolean success;
    public String message;
    public JSONObject data;
}
