/*
 * Builds small expression trees by hand, setting each node's left and right operands, and
 * evaluates them against a map whose "default_key" entry is the JSON object that variables are
 * read from.
 */
package expression;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionTest {

    @Test
    public void addsADottedVariableAndANumberFromTheDefaultObject() throws Exception {
        AddNode sum = new AddNode();
        sum.left = new VariableNode("a.b");
        sum.right = new NumberNode("1");
        JSONObject data = new JSONObject("{\"a\": {\"b\": 2}}");

        // a.b walks into the nested object and yields 2, so 2 + 1 = 3; format writes the tree back
        // with no spaces.
        assertEquals(3, sum.evaluate(Collections.singletonMap("default_key", data)));
        assertEquals("a.b+1", sum.format());
    }

    @Test
    public void comparesAVariableWithANumber() throws Exception {
        LessNode less = new LessNode();
        less.left = new VariableNode("a.b");
        less.right = new NumberNode("3");
        GreaterNode greater = new GreaterNode(1);
        greater.left = new VariableNode("a.b");
        greater.right = new NumberNode("3");
        java.util.Map<String, JSONObject> data =
                Collections.singletonMap("default_key", new JSONObject("{\"a\": {\"b\": 2}}"));

        // With a.b = 2, 2 < 3 holds and 2 > 3 does not.
        assertEquals(true, less.evaluate(data));
        assertEquals(false, greater.evaluate(data));
    }
}
