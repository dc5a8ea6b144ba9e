package app.rules.talnotia.engine.core.expression;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.ResultType;

/**
 * A node of a parsed expression: a value, a folded operator, or a token that the parser still
 * has to fold. Contexts are keyed by name; a single context sits under "default_key".
 */
public interface Expression {

    String describe();

    Object evaluate(Map<String, JSONObject> ctxs);

    ResultType getResultType();
}
