/*
 * Evaluates a >= b by negating LessThan on the two operand values. A null on either side gives
 * null, so a missing value is neither true nor false.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.util.arithmetic.LessThan;

public class GreaterEqualOperator extends BinaryOperator {

    public GreaterEqualOperator() {
        super(Operator.GT_EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        Object a = this.leftOperand.evaluate(ctxs);
        if (a == null) {
            return null;
        }
        // Only the right value is cast to Number; the left is passed to LessThan as a plain
        // Object.
        Object b = this.rightOperand.evaluate(ctxs);
        if (b == null) {
            return null;
        }
        // a >= b is evaluated as !(a < b)
        return !LessThan.lessThan(a, (Number) b);
    }

}
