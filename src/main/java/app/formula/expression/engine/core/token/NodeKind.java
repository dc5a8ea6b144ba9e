package app.formula.expression.engine.core.token;

import app.rules.talnotia.engine.core.types.ResultType;

/** A function name with its '(' whose ')' has not come yet: it marks where its group starts. */
public enum NodeKind implements ResultType {
    METHOD
}
