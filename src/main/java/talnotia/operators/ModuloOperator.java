/*
 * Computes the remainder of the left operand's value by the right's through Modulo. A null on
 * either side gives null.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.util.arithmetic.Modulo;

public class ModuloOperator extends BinaryOperator {

    public ModuloOperator() {
        super(Operator.MOD);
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
        // Both values are cast to Number, so any other non-null value throws ClassCastException
        // before Modulo runs.
        return Modulo.modulo((Number) a, (Number) b);
    }

}
