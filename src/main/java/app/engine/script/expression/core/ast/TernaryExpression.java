package app.engine.script.expression.core.ast;

import app.rules.talnotia.engine.core.expression.Expression;

/** cond ? trueBranch : falseBranch, built by the parser once the branch after ':' arrives. */
public interface TernaryExpression extends Expression {

    void setCondition(Expression condition);

    void setTrueBranch(Expression trueBranch);

    void setFalseBranch(Expression falseBranch);
}
