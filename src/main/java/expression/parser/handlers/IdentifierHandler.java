/*
 * Reads a word that starts with a letter and pushes it onto the shared node stack. It becomes a
 * word-operator node when OperatorLookup.fromWord knows the word, and a variable node otherwise.
 * parse checks only the first character and forwards any other input along the chain, while
 * readIdentifier scans the word and returns the index just past it.
 */
package expression.parser.handlers;

import app.formula.expression.engine.core.token.OperatorLookup;
import app.rules.talnotia.engine.core.expression.Expression;
import app.formula.expression.engine.core.util.CharUtils;
import app.formula.expression.engine.core.parser.HandlerChain;
import app.formula.expression.engine.core.ast.nodes.VariableNode;
import app.formula.expression.engine.core.ast.nodes.WordOperatorNode;

import java.util.Deque;

/**
 * Parses identifiers starting with a letter. An identifier may contain letters,
 * digits and the characters . [ ] _ -. If it is a known word operator a word
 * operator node is created, otherwise a variable node.
 *
 */
public class IdentifierHandler extends TokenHandler {

    private int readIdentifier(String expression, int i, Deque<Expression> nodeStack) {
        int m = 0;
        while (true) {
            final char current = peekChar(m + i, expression);
            // Any of these characters extends the word, so text such as a-b or x.y[0] with no
            // spaces is read as one name. The scan stops at the first other character or at
            // peekChar's end-of-input substitute.
            if (CharUtils.isLetter(current) || CharUtils.isDigit(current) || '.' == current || '[' == current
                    || ']' == current || '_' == current || '-' == current) {
                m += 1;
            } else {
                break;
            }
        }
        final String word = expression.substring(i, m + i);
        if (OperatorLookup.fromWord(word) != null) {
            nodeStack.push(new WordOperatorNode(word));
        } else {
            nodeStack.push(new VariableNode(word));
        }
        return m + i;
    }

    @Override
    public int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain) {

        if (!CharUtils.isLetter(peekChar(i, expression))) {
            return handlerChain.parseNext(expression, i, nodeStack);
        }

        return readIdentifier(expression, i, nodeStack);
    }
}
