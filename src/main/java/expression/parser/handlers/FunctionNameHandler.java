package expression.parser.handlers;

import app.rules.talnotia.engine.core.expression.Expression;
import app.formula.expression.engine.core.util.CharUtils;
import app.formula.expression.engine.core.parser.HandlerChain;
import app.formula.expression.engine.core.ast.nodes.FunctionNode;

import java.util.Deque;

/**
 * Parses a function name that is directly followed by an opening parenthesis,
 * for instance max(2, 6).
 *
 */
public class FunctionNameHandler extends TokenHandler {

    @Override
    public int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain) {
        // The name is scanned without consuming it, so if no '(' follows, the next handler still
        // starts from the original i.
        int m = i;
        while (true) {
            final char current = peekChar(m, expression);
            if (CharUtils.isLetter(current) || CharUtils.isDigit(current)) {
                m += 1;
                continue; // simply skip over, we are not interested in doing anything yet.
            } else if (current == '(') { // We have a function name
                final String functionName = expression.substring(i, m);
                nodeStack.push(new FunctionNode(functionName));
                // The '(' is consumed here, so the FunctionNode itself marks the group start for
                // CloseParenHandler and no LEFT_PAREN token is pushed.
                m++;
                return m;
            }
            break;
        }
        // No '(' follows the name, therefore this is not a function name
        return handlerChain.parseNext(expression, i, nodeStack);
    }
}
