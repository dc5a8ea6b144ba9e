/*
 * Evaluates to its stored text unchanged whatever the contexts are; describe wraps it in single
 * quotes, so text a gives 'a'.
 */
package app.formula.expression.engine.core.ast.nodes;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.expression.Expression;
import app.rules.talnotia.engine.core.types.ResultType;
import app.rules.talnotia.engine.core.types.ResultTypes;

/** A string literal; holds the text between the quotes. */
public class StringNode implements Expression {

    /**
     * Held without quotes; they are added only in describe.
     */
    private final String text;

    public StringNode(String text) {
        this.text = text;
    }

    @Override
    public String describe() {
        return "'" + text + "'";
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        return text;
    }

    @Override
    public ResultType getResultType() {
        return ResultTypes.STRING;
    }
}
