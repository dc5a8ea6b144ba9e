package sdk.core.engine.function;

/** A failure to read an expression, carrying its source text. */
public class ExpressionException extends RuntimeException {

    public ExpressionException(String expression, Throwable cause) {
        super("Invalid expression: " + expression, cause);
    }
}
