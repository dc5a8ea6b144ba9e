/*
 * Evaluates each argument against the same contexts, left to right, and hands the name and the
 * values to FunctionFactory.invoke as a CallExpression. describe rebuilds the call as text, such
 * as max(a,1). The arguments array is the only state that changes: setArguments must run before
 * evaluate, and it also switches what getResultType reports.
 */
package app.formula.expression.engine.core.ast.nodes;

import java.util.Map;

import org.json.JSONObject;

import app.formula.expression.engine.core.token.NodeKind;
import app.rules.talnotia.engine.core.expression.Expression;
import app.rules.talnotia.engine.core.types.ResultType;
import app.rules.talnotia.engine.core.types.ResultTypes;
import sdk.core.engine.function.FunctionFactory;
import sdk.core.engine.function.expression.CallExpression;

/**
 * A function call. Until its ')' sets the arguments it marks where its group starts
 * (NodeKind.METHOD); after that it is a value.
 */
public class FunctionNode implements Expression {

    private final String name;
    private Expression[] arguments;

    public FunctionNode(String name) {
        this.name = name;
    }

    public void setArguments(Expression[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public String describe() {
        StringBuilder builder = new StringBuilder(name).append('(');
        // The null check lets describe run on a call that is still open, giving "name()".
        for (int i = 0; arguments != null && i < arguments.length; i++) {
            builder.append(i == 0 ? "" : ",").append(arguments[i].describe());
        }
        return builder.append(')').toString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        // Needs setArguments first; an empty array invokes the function with no values.
        Object[] values = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            values[i] = arguments[i].evaluate(ctxs);
        }
        return FunctionFactory.invoke(new CallExpression(name, values));
    }

    @Override
    public ResultType getResultType() {
        return arguments == null ? NodeKind.METHOD : ResultTypes.FUNCTION_RESULT;
    }
}
