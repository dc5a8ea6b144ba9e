/*
 * Parses the literal once, in the constructor, and returns that same Number on every evaluate;
 * describe gives back the original text.
 */
package app.formula.expression.engine.core.ast.nodes;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.expression.Expression;
import app.rules.talnotia.engine.core.types.ResultType;
import app.rules.talnotia.engine.core.types.ResultTypes;

/** A number literal: a Double when it has a period, a Long otherwise. */
public class NumberNode implements Expression {

    private final String text;
    private final Number value;

    public NumberNode(String text) {
        this.text = text;
        // Any '.' picks Double, so "2.0" gives Double 2.0 and "2" gives Long 2; the (Number) casts
        // stop the conditional from promoting both branches, which would turn "2" into 2.0. Text
        // that is not a number throws NumberFormatException here.
        this.value = text.indexOf('.') >= 0 ? (Number) Double.valueOf(text) : (Number) Long.valueOf(text);
    }

    @Override
    public String describe() {
        return text;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        return value;
    }

    @Override
    public ResultType getResultType() {
        return ResultTypes.NUMBER;
    }
}
