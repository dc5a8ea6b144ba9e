/*
 * Evaluates a < b through LessThan. Null on either side propagates, and the right operand is
 * evaluated only once the left is non-null.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.util.arithmetic.LessThan;

public class LessThanOperator extends BinaryOperator {

    public LessThanOperator() {
        super(Operator.LT);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        Object a = this.leftOperand.evaluate(ctxs);
        if (a == null) {
            return null;
        }
        Object b = this.rightOperand.evaluate(ctxs);
        if (b == null) {
            return null;
        }
        // The right value must be a Number or the cast throws ClassCastException; the left goes
        // through as Object.
        return LessThan.lessThan(a, (Number) b);
    }

}
