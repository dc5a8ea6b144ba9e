package expression.parser.handlers;

import app.formula.expression.engine.core.util.CharUtils;
import app.rules.talnotia.engine.core.expression.Expression;
import app.formula.expression.engine.core.parser.HandlerChain;

import java.util.Deque;

/**
 * <pre>
 * Component in the Chain-of-responsibility Design Pattern.
 *
 * TokenHandler and its subclasses form a Chain-of-responsibility Design Pattern.
 * Each handler determines if the next input should be handled by it or forwarded to
 * the next handler in the chain.
 * </pre>
 */
public abstract class TokenHandler {

    /**
     * Skips whitespace.
     *
     * @param i
     *            the index in the expression where we should probe
     * @param expression
     *            the expression to parse
     * @return the new index containing the next position to probe after skipping
     *         whitespace.
     */
    protected int skipWhitespace(int i, String expression) {
        while (CharUtils.isWhitespace(peekChar(i, expression))) {
            i += 1;
        }
        return i;
    }

    /**
     * Examines the next character in a text.
     *
     * @param i
     *            the index in the expression where we should probe
     * @param expression
     *            the expression to parse
     * @return the character found at the requested index. If a character at the
     *         requested index could not be found this method will return the ASCII
     *         character 26, which usually is SUB, or substitute. Substitute is
     *         practically the equivalent of null, but is treated as an ascii
     *         character, since we are parsing a string.
     */
    protected char peekChar(int i, String expression) {
        // Reading past the end yields a sentinel instead of throwing, so every scanning loop in
        // the handlers can stop on it without its own bounds check.
        if (i >= expression.length()) {
            return '\u001a';
        }
        return expression.charAt(i);
    }

    /**
     * Generic method for reading any letter-words as an identifier.
     *
     * @param i
     *            the index in the expression where we should probe
     * @param expression
     *            the expression to parse
     * @return a handle for the end-index in the expression where next reading
     *         should begin.
     */
    protected int getIdentifier(int i, String expression) {
        // m counts characters consumed from i; letters and digits only, so for "abc1+2" at i=0 the
        // result is 4.
        int m = 0;
        // Always terminates at the end of input, since the sentinel is neither a letter nor a
        // digit.
        while (true) {
            final char current = peekChar(m + i, expression);
            if (!CharUtils.isLetter(current) && !CharUtils.isDigit(current)) {
                break;
            } else {
                m += 1;
            }
        }
        return m + i;
    }

    /**
     * Parsing method for handling the expression. Sub-classes must implement this
     * so that the framework knows how to handle each expression's part.
     *
     * @param expression
     *            the expression to parse
     * @param i
     *            the index in the expression where we should probe
     * @param nodeStack
     *            the node stack where we need to store tokens and nodes
     * @param handlerChain
     *            the next handler in the chain.
     * @return a handle for the end-index in the expression where next reading
     *         should begin.
     */
    public abstract int parse(String expression, int i, Deque<Expression> nodeStack, HandlerChain handlerChain);
}
