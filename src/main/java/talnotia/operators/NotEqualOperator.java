/*
 * Tests two operand values for inequality as the exact negation of the equality rules. Null
 * differs from any non-null value, Numbers go through Equality, and other pairs use equals.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.util.arithmetic.Equality;

public class NotEqualOperator extends BinaryOperator {

    public NotEqualOperator() {
        super(Operator.NOT_EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        Object a = this.leftOperand.evaluate(ctxs);
        Object b = this.rightOperand.evaluate(ctxs);
        // Both sides are evaluated before the null checks, so the result is always a Boolean,
        // never null.
        if (a == null && b == null) {
            return Boolean.FALSE;
        }
        if (a == null && b != null) {
            return Boolean.TRUE;
        }
        if (a != null && b == null) {
            return Boolean.TRUE;
        }
        if (a instanceof Number && b instanceof Number) {
            return !Equality.equal((Number) a, (Number) b);
        }
        // Reached only with two non-null values that are not both Numbers, so the left value's
        // equals decides.
        return !a.equals(b);
    }

}
