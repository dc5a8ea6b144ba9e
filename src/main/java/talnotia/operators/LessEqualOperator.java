/*
 * Evaluates a <= b by negating GreaterThan on the two operand values. A null on either side gives
 * null rather than a Boolean.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.util.arithmetic.GreaterThan;

public class LessEqualOperator extends BinaryOperator {

    public LessEqualOperator() {
        super(Operator.LT_EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        Object a = this.leftOperand.evaluate(ctxs);
        if (a == null) {
            return null;
        }
        // The right operand is evaluated only after the left value is known to be non-null.
        Object b = this.rightOperand.evaluate(ctxs);
        if (b == null) {
            return null;
        }
        // a <= b is evaluated as !(a > b)
        return !GreaterThan.greaterThan(a, (Number) b);
    }

}
