/*
 * Reads an operator symbol and pushes an OperatorNode for it onto the shared node stack. The
 * characters at i and i+1 are looked up first, so a known two-character symbol is consumed whole
 * and never split into its one-character prefix. Only then is the single character at i tried.
 */
package expression.parser.handlers;

import app.formula.expression.engine.core.util.CharUtils;
import app.rules.talnotia.engine.core.expression.Expression;
import app.formula.expression.engine.core.parser.HandlerChain;
import app.rules.talnotia.engine.core.types.Operator;
import talnotia.operators.OperatorNode;

import java.util.Deque;

/**
 * Parses operators that are one or two characters long. A two-character
 * operator is tried first; if none matches, the single character is looked up
 * as an operator.
 *
 */
public class TwoCharOperatorHandler extends TokenHandler {

    @Override
    public int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain) {

        if (!CharUtils.isOperatorChar(peekChar(i, expression))) {
            return handlerChain.parseNext(expression, i, nodeStack);
        }

        final String twoCharOperator = new String(new char[] { peekChar(i, expression), peekChar(i + 1, expression) });

        if (Operator.fromSymbol(twoCharOperator) != null) {
            final Operator operator = Operator.fromSymbol(twoCharOperator);
            nodeStack.push(new OperatorNode(operator));
            return i + 2;
        }

        final String oneCharOperator = String.valueOf(peekChar(i, expression));
        if (Operator.fromSymbol(oneCharOperator) != null) {
            final Operator operator = Operator.fromSymbol(oneCharOperator);
            nodeStack.push(new OperatorNode(operator));
            return i + 1;
        }

        // A character that passes isOperatorChar but matches no symbol stops parsing; the message
        // shows the text before it.
        throw new IllegalArgumentException("Unrecognized:" + oneCharOperator
                + "examine:" + expression.substring(0, i));
    }
}
