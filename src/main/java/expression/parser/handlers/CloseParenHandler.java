/*
 * Closes a group on the shared node stack. Nodes pushed since the nearest function-name or
 * left-parenthesis marker are popped and put back in source order. For a function marker they are
 * split at comma tokens into one parsed expression per argument, and these are set on the function
 * node. Otherwise the group is parsed into one expression, which replaces the marker so that later
 * handlers see a single value.
 */
package expression.parser.handlers;

import app.formula.expression.engine.core.token.NodeKind;
import app.formula.expression.engine.core.token.TokenKinds;
import app.rules.talnotia.engine.core.expression.Expression;
import app.engine.script.expression.core.parser.ExprParser;
import app.formula.expression.engine.core.parser.HandlerChain;
import app.formula.expression.engine.core.ast.nodes.FunctionNode;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * Parses closing parenthesis. The nodes back to the matching opening
 * parenthesis or function name are collected; for a function they are split
 * at commas into its arguments, otherwise they are parsed as one
 * sub-expression.
 *
*/
public class CloseParenHandler extends TokenHandler {

    @Override
    public int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain) {
        if (')' != peekChar(i, expression)) {
            return handlerChain.parseNext(expression, i, nodeStack);
        }

        final LinkedList<Expression> batch = new LinkedList<>();
        Expression top;
        while (true) {
            top = nodeStack.pollFirst();
            if (top == null) {
                break;
            }
            if (top.getResultType() == NodeKind.METHOD || top.getResultType() == TokenKinds.LEFT_PAREN) {
                break;
            }
            // push adds at the front and pollFirst takes from the front, so inserting at index 0
            // restores source order. For max(2,6), the pops 6, comma, 2 give the batch [2, comma,
            // 6].
            batch.add(0, top);
        }

        // An emptied stack means no opener matched this ')'; the message holds the text before it.
        if (top == null) {
            throw new IllegalArgumentException(expression.substring(0, i));
        }

        if (top.getResultType() == NodeKind.METHOD) {
            final FunctionNode function = (FunctionNode) top;
            final List<Expression> arguments = new LinkedList<>();
            final LinkedList<Expression> currentArgument = new LinkedList<>();
            for (final Expression currentExpression : batch) {
                if (currentExpression.getResultType() == TokenKinds.COMMA) {
                    arguments.add(ExprParser.parse(currentArgument, expression, i));
                    currentArgument.clear();
                    continue;
                }
                currentArgument.addLast(currentExpression);
            }
            // A trailing empty argument is dropped, so f() gets zero arguments.
            if (!currentArgument.isEmpty()) {
                arguments.add(ExprParser.parse(currentArgument, expression, i));
            }
            function.setArguments(arguments.toArray(new Expression[arguments.size()]));
            nodeStack.push(function);
        } else {
            nodeStack.push(ExprParser.parse(batch, expression, i));
        }
        return i + 1;

    }

}
