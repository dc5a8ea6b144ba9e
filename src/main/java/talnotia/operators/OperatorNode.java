/*
 * Wraps a bare operator as an Expression node that can be described and typed but not evaluated.
 * Its result type is the Operator itself, which therefore also serves as a ResultType.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.expression.Expression;
import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.types.ResultType;

public class OperatorNode implements Expression{

    private final Operator operator;

    public OperatorNode(Operator operator) {
        this.operator = operator;
    }

    @Override
    public String describe() {
        return operator.getSymbol();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        // Any evaluate call throws UnsupportedOperationException, so these nodes must not be left
        // in a tree that gets evaluated.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return this.describe();
    }

    @Override
    public ResultType getResultType() {
        // Returning the operator lets callers tell which operator this node holds by its result
        // type.
        return operator;
    }
}
