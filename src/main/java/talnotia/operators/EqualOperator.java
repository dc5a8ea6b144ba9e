/*
 * Tests two operand values for equality. Null equals only null, two Numbers are compared through
 * Equality, and any other pair falls back to the left value's equals.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.util.arithmetic.Equality;

public class EqualOperator extends BinaryOperator {

    public EqualOperator() {
        super(Operator.EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        Object a = this.leftOperand.evaluate(ctxs);
        Object b = this.rightOperand.evaluate(ctxs);
        // Unlike the arithmetic operators, both sides are evaluated before any check, and nulls
        // yield a Boolean rather than null.
        if (a == null && b == null) {
            return Boolean.TRUE;
        }
        if (a == null && b != null) {
            return Boolean.FALSE;
        }
        if (a != null && b == null) {
            return Boolean.FALSE;
        }
        if (a instanceof Number && b instanceof Number) {
            return Equality.equal((Number) a, (Number) b);
        }
        // Reached only when both values are non-null and not both Numbers, so a Number against a
        // String uses the Number's equals.
        return a.equals(b);
    }

}
