package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.util.Truthy;

public class OrOperator extends BinaryOperator {

    public OrOperator() {
        super(Operator.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> var) {
        // Java's || short-circuits, so the right operand is never evaluated once the left is
        // truthy.
        return Truthy.isTruthy(leftOperand.evaluate(var)) || Truthy.isTruthy(rightOperand.evaluate(var));
    }

    @Override
    public String toString() {
        return this.describe();
    }
}
