package sdk.core.engine.function.expression;

import app.formula.expression.engine.core.parser.HandlerChain;
import app.rules.talnotia.engine.core.expression.Expression;

import java.util.Deque;

/** The end of the handler chain: it reads nothing, so an unknown character makes no progress. */
public class EndStep implements HandlerChain {

    @Override
    public int parseNext(String expression, int i, Deque<Expression> nodeStack) {
        return i;
    }
}
