package tree;

import java.util.Map;

import org.json.JSONObject;

import token.ValueType;

/**
 * A node of a parsed expression tree.
 */
public interface Node {

    /** The expression text of this node and its children. */
    String format();

    /** Evaluates this node; variables are read from the object stored under "default_key". */
    Object evaluate(Map<String, JSONObject> variables);

    /** What kind of node this is: an operator, a token, or the kind of value it yields. */
    ValueType getType();
}
