/*
 * Parse failure whose message joins the reason and the fragment as "reason: fragment".
 */
package app.formula.expression.engine;

public class ParseException extends RuntimeException {

    public ParseException(String message, String fragment) {
        super(message + ": " + fragment);
    }
}
