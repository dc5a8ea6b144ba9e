/*
 * Wraps a TokenKinds marker and reports that marker as its result type, which is how
 * TokenKinds.isInvalid spots a leftover marker; describe gives the kind's name, such as
 * LEFT_PAREN.
 */
package app.formula.expression.engine.core.ast.nodes;

import java.util.Map;

import org.json.JSONObject;

import app.formula.expression.engine.core.token.TokenKinds;
import app.rules.talnotia.engine.core.expression.Expression;
import app.rules.talnotia.engine.core.types.ResultType;

/** A marker ('(' or ',') kept on the node stack until the closing parenthesis consumes it. */
public class TokenNode implements Expression {

    private final TokenKinds kind;

    public TokenNode(TokenKinds kind) {
        this.kind = kind;
    }

    @Override
    public String describe() {
        return kind.name();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        // A marker never stands for a value, so evaluating one throws instead of returning
        // something.
        throw new UnsupportedOperationException();
    }

    @Override
    public ResultType getResultType() {
        return kind;
    }
}
