/*
 * Character tests used to sort input characters.
 */
package app.formula.expression.engine.core.util;

public class CharUtils {

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    /**
     * Only ASCII 0 to 9, unlike Character.isDigit, which also accepts digits of other scripts.
     */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c);
    }

    public static boolean isOperatorChar(char c) {
        // Single characters only; two-character operators such as >= and && are built from
        // characters in this set.
        return "+-*/%=!<>&|?:".indexOf(c) >= 0;
    }
}
