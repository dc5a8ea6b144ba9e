/*
 * Each constant pairs a symbol with a precedence. fromSymbol finds a constant by its exact symbol,
 * while isOperator and isValueKind tell operator nodes from value nodes by their ResultType.
 */
package app.rules.talnotia.engine.core.types;

/**
 * Operator symbols. Precedence 5 binds tightest; QUESTION and COLON have 0, outside the levels
 * the binary folding handles, and are left for the ternary step.
 */
public enum Operator implements ResultType {
    MULTI("*", 5), DIVISION("/", 5), MOD("%", 5),
    PLUS("+", 4), MINUS("-", 4),
    GT(">", 3), LT("<", 3), GT_EQ(">=", 3), LT_EQ("<=", 3), EQ("==", 3), NOT_EQ("!=", 3),
    DOUBLE_AMP("&&", 2),
    DOUBLE_BAR("||", 1),
    QUESTION("?", 0), COLON(":", 0);

    private final String symbol;
    private final int precedence;

    Operator(String symbol, int precedence) {
        this.symbol = symbol;
        this.precedence = precedence;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getPrecedence() {
        return precedence;
    }

    /**
     * Scans all 15 constants; the symbol must match whole, so ">=" gives GT_EQ, not GT, and an
     * unknown symbol gives null.
     */
    public static Operator fromSymbol(String symbol) {
        for (Operator operator : values()) {
            if (operator.symbol.equals(symbol)) {
                return operator;
            }
        }
        return null;
    }

    public static boolean isOperator(ResultType type) {
        return type instanceof Operator;
    }

    /**
     * Only ResultTypes counts as a value; markers such as TokenKinds and NodeKind.METHOD do not.
     */
    public static boolean isValueKind(ResultType type) {
        return type instanceof ResultTypes;
    }
}
