/*
 * Shared base for two-operand nodes. It holds the operator and two children, which callers assign
 * to the public fields after construction. Nodes are rendered as left, symbol, right, with no
 * spaces or parentheses.
 */
package expression;

import tree.Node;
import token.Operator;
import token.ResultType;
import token.ValueType;

public abstract class BinaryNode implements Node {

    public Node left;
    public Node right;
    public Operator operator;

    public BinaryNode(Operator operator) {
        this.operator = operator;
    }

    @Override
    public final String format() {
        return left.format() + operator.symbol + right.format();
    }

    @Override
    public String toString() {
        return format();
    }

    @Override
    public final ValueType getType() {
        return ResultType.OPERATOR_RESULT;
    }
}
