/*
 * An expression node for condition ? a : b, whose three parts are set one at a time after
 * construction. describe and evaluate both need all three parts set.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.engine.script.expression.core.ast.TernaryExpression;
import app.engine.script.expression.core.parser.ExprParser;
import app.rules.talnotia.engine.core.expression.Expression;
import app.rules.talnotia.engine.core.types.ResultType;
import app.rules.talnotia.engine.core.types.ResultTypes;

/** Evaluates only the branch that ExprParser.isTruthy of the condition picks. */
public class TernaryOp implements TernaryExpression {

    private Expression condition;
    private Expression trueBranch;
    private Expression falseBranch;

    @Override
    public void setCondition(Expression condition) {
        this.condition = condition;
    }

    @Override
    public void setTrueBranch(Expression trueBranch) {
        this.trueBranch = trueBranch;
    }

    @Override
    public void setFalseBranch(Expression falseBranch) {
        this.falseBranch = falseBranch;
    }

    @Override
    public String describe() {
        // Renders without spaces or parentheses; for example, parts describing themselves as x, 1
        // and 2 give x?1:2.
        return condition.describe() + "?" + trueBranch.describe() + ":" + falseBranch.describe();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        // Only the chosen branch is evaluated, so the other branch's side effects or failures
        // never occur. Truth follows ExprParser.isTruthy, not Java boolean rules.
        return ExprParser.isTruthy(condition.evaluate(ctxs)) ? trueBranch.evaluate(ctxs) : falseBranch.evaluate(ctxs);
    }

    @Override
    public ResultType getResultType() {
        // Reports the operator result type whatever the branches evaluate to.
        return ResultTypes.OPERATOR_RESULT;
    }
}
