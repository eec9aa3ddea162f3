/*
 * Evaluates condition ? a : b and evaluates only the chosen branch. The three child fields are
 * public and assigned by the caller.
 */
package expression;

import java.util.Map;

import tree.Node;
import token.ResultType;
import token.ValueType;
import org.json.JSONObject;

/**
 * ternary expression tree node with the structure condition ? expressionA : expressionB.
 */
public final class TernaryNode implements Node {

    public Node condition, trueBranch, falseBranch;

    @Override
    public final Object evaluate(Map<String, JSONObject> variables) {
        Object conditionResult = condition.evaluate(variables);
        // A null condition short-circuits to null without touching either branch.
        if (conditionResult == null) {
            return null;
        }
        // A condition result that is not a Boolean throws ClassCastException at this cast.
        if ((boolean) conditionResult) {
            return trueBranch.evaluate(variables);
        } else {
            return falseBranch.evaluate(variables);
        }
    }

    @Override
    public final ValueType getType() {
        return ResultType.OPERATOR_RESULT;
    }

    @Override
    public final String format() {
        return condition.format() + "?" + trueBranch.format() + ":" + falseBranch.format();
    }

    @Override
    public final String toString() {
        return format();
    }
}
