package app.rules.talnotia.engine.core.types;

/**
 * Kinds of nodes that are values. A folded operator and a function that has its arguments are
 * values too, so a '-' after them is an operator and they can be operands.
 */
public enum ResultTypes implements ResultType {
    NUMBER, STRING, VARIABLE, FUNCTION_RESULT, OPERATOR_RESULT
}
