/*
 * Divides the left operand's value by the right's through Divide. A null value on either side
 * gives null instead of a number.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.util.arithmetic.Divide;

public class DivisionOperator extends BinaryOperator {

    public DivisionOperator() {
        super(Operator.DIVISION);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        Object a = this.leftOperand.evaluate(ctxs);
        // Returning here skips evaluating the right operand entirely when the left value is null.
        if (a == null) {
            return null;
        }
        Object b = this.rightOperand.evaluate(ctxs);
        if (b == null) {
            return null;
        }
        // Any non-null value that is not a Number fails this cast with ClassCastException.
        return Divide.divide((Number) a, (Number) b);
    }

}
