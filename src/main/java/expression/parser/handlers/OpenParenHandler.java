package expression.parser.handlers;

import app.formula.expression.engine.core.token.TokenKinds;
import app.rules.talnotia.engine.core.expression.Expression;
import app.formula.expression.engine.core.parser.HandlerChain;
import app.formula.expression.engine.core.ast.nodes.TokenNode;

import java.util.Deque;

/**
 * Parses opening parenthesis and remembers it with a token node, so that the
 * closing parenthesis can find where its group begins.
 *
*/
public class OpenParenHandler extends TokenHandler {

    @Override
    public int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain) {
        if ('(' != peekChar(i, expression)) {
            return handlerChain.parseNext(expression, i, nodeStack);
        }
        // The token stays on the stack as the group start until a matching ')' consumes it.
        nodeStack.push(new TokenNode(TokenKinds.LEFT_PAREN));
        return i + 1;
    }
}
