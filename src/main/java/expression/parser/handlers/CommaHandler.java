package expression.parser.handlers;

import app.formula.expression.engine.core.token.TokenKinds;
import app.rules.talnotia.engine.core.expression.Expression;
import app.formula.expression.engine.core.parser.HandlerChain;
import app.formula.expression.engine.core.ast.nodes.TokenNode;

import java.util.Deque;

/**
 * Commas are separation operators for multiple arguments for functions, such as
 * max. We create TokenNodes to remember that we saw it.
 *
 */
public class CommaHandler extends TokenHandler {

    @Override
    public int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain) {

        // Only a marker is pushed; CloseParenHandler later splits function arguments at these
        // tokens.
        if (',' != peekChar(i, expression)) {
            return handlerChain.parseNext(expression, i, nodeStack);
        }

        nodeStack.push(new TokenNode(TokenKinds.COMMA));

        return i + 1;
    }
}
