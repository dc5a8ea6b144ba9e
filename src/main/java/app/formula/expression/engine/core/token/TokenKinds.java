package app.formula.expression.engine.core.token;

import app.rules.talnotia.engine.core.types.ResultType;

/** Marker tokens that only guide parsing and are consumed by the closing parenthesis. */
public enum TokenKinds implements ResultType {
    LEFT_PAREN, COMMA;

    /** A marker, or a function still waiting for its ')', may not be left over for the parser. */
    public static boolean isInvalid(ResultType type) {
        return type instanceof TokenKinds || type == NodeKind.METHOD;
    }
}
