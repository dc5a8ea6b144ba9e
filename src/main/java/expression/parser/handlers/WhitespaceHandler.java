package expression.parser.handlers;

import app.rules.talnotia.engine.core.expression.Expression;
import app.formula.expression.engine.core.parser.HandlerChain;

import java.util.Deque;

/**
 * Skips whitespace and passes the rest of the expression on to the next
 * handler.
 *
 */
public class WhitespaceHandler extends TokenHandler {

    @Override
    public int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain) {
        // Consumes no token itself, so the handler after it always sees a non-whitespace character
        // or the end of input.
        return handlerChain.parseNext(expression, skipWhitespace(i, expression), nodeStack);
    }
}
