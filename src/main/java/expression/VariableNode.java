/*
 * Reads a value out of JSON variables by a dotted path. evaluate splits the path on dots.
 * resolvePath then walks the segments recursively, one nesting level per call, and returns the
 * value found at the last segment.
 */
package expression;

import android.text.TextUtils;

import java.util.Map;

import tree.Node;
import token.ResultType;
import token.ValueType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * variable referenced by a dotted path; a path segment may carry one array index, e.g. "key[0]".
 */
public final class VariableNode implements Node {

    public final String path;

    public VariableNode(String path) {
        this.path = path;
    }

    /**
     * resolve json path to get the value of variable in json object.
     */
    public static Object resolvePath(String[] fields, int index, JSONObject jsonObject) {
        // Returns null when the index has run past the segments, or when there is no object to
        // read from.
        Object currentValue = null;
        if (fields != null && fields.length > 0 && index < fields.length && jsonObject != null) {
            final String field = fields[index];
            int startIndex = field.indexOf("[");
            int endIndex = field.indexOf("]");
            // Only the first bracket pair counts: "m[1][2]" reads element 1 of array m, and text
            // after the closing bracket is ignored. A ']' before '[' makes the whole segment a
            // plain key.
            if (startIndex >= 0 && endIndex >= 0 && startIndex <= endIndex) {
                String key = field.substring(0, startIndex);
                String indexKey = field.substring(startIndex + 1, endIndex);
                int arrayIndex;
                try {
                    arrayIndex = Integer.parseInt(indexKey);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return null;
                }
                final Object tempChild = jsonObject.opt(key);
                // When the key does not hold an array, or the index is out of range and opt
                // returns null, currentValue stays null.
                if (tempChild instanceof JSONArray) {
                    final JSONArray tempChildArray = (JSONArray) tempChild;
                    currentValue = tempChildArray.opt(arrayIndex);
                }
            } else {
                final JSONObject jsonObject1 = jsonObject;
                currentValue = jsonObject1.opt(field);
            }

            //if it's the last node, return the value
            if (index == fields.length - 1) {
                return currentValue;
            }

            // a string value is parsed as a nested json object
            if (currentValue instanceof String) {
                try {
                    // For example, {"a":"{\"b\":5}"} with path "a.b" yields 5. If the string is
                    // not a JSON object, the string itself is returned and the remaining segments
                    // are ignored.
                    final JSONObject newJo = new JSONObject((String) currentValue);
                    return resolvePath(fields, ++index, newJo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return currentValue;
                }
            }
            // Any other intermediate value, such as a number or an array reached without an index,
            // ends the walk with null.
            if (currentValue instanceof JSONObject) {
                return resolvePath(fields, ++index, (JSONObject) currentValue);
            }
        }
        return null;
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        if (variables == null || variables.size() <= 0) {
            return null;
        }
        // variables are looked up in the object stored under "default_key"
        JSONObject varObj = variables.get("default_key");
        // The dot is escaped because split takes a regular expression, so "a.b[2].c" gives the
        // segments a, b[2] and c.
        final Object result = TextUtils.isEmpty(path) ? null : resolvePath(path.split("\\."), 0, varObj);
        // A JSON null at the end of the path is reported as Java null.
        return result == JSONObject.NULL ? null : result;
    }

    @Override
    public final String toString() {
        return "VariableNode [literals=" + path + "]";
    }

    @Override
    public final ValueType getType() {
        return ResultType.VARIABLE;
    }

    @Override
    public final String format() {
        return path;
    }
}
