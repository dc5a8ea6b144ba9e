package expression.parser.handlers;

import app.rules.talnotia.engine.core.expression.Expression;
import app.formula.expression.engine.core.parser.HandlerChain;
import app.formula.expression.engine.ParseException;
import app.formula.expression.engine.core.ast.nodes.StringNode;

import java.util.Deque;

/**
 * Parses string expressions. When ' is seen we search for the closing
 * apostroph of the string expression, and return it as a node and continue
 * the parsing.
 *
 */
public class StringLiteralHandler extends TokenHandler {

    /**
     * {@inheritDoc}
     */
    @Override
    public int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain) {

        if ('\'' != peekChar(i, expression)) {
            return handlerChain.parseNext(expression, i, nodeStack);
        }

        // Step past the opening quote so the node holds only the text between the quotes.
        i += 1;
        final int length = expression.length();
        int k = i;

        // Loop until we have reached the end of the string literal.
        for (; k < length; k++) {
            final char current = peekChar(k, expression);
            if (current == '\'') {
                break;
            }
        }

        final char current = peekChar(k, expression); // Fetch final '

        // k reached the end without a closing quote; i is moved back so the error text starts at
        // the opening quote.
        if (current != '\'') {
            i -= 1;
            throw new ParseException(
                    "String expression not surrounded by '", expression.substring(i));
        }

        final String literal = expression.substring(i, k);
        nodeStack.push(new StringNode(literal));

        // Resume after the closing quote.
        return k + 1;
    }
}
