/*
 * Evaluates a logical OR node by reading each operand's value against the same context map and
 * combining their truthiness into a Boolean result.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.engine.script.expression.core.parser.ExprParser;

public class OrOperator extends BinaryOperator {

    public OrOperator() {
        super(Operator.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        // Java's || short-circuits, so the right operand is never evaluated when the left value is
        // truthy.
        return ExprParser.isTruthy(leftOperand.evaluate(ctxs)) || ExprParser.isTruthy(rightOperand.evaluate(ctxs));
    }

    @Override
    public String toString() {
        return this.describe();
    }
}
