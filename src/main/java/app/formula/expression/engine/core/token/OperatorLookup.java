/*
 * Maps the lower-case words and, or, eq, ne, gt, lt, ge, le to their Operator constants;
 * WordOperatorNode builds its operator from the result.
 */
package app.formula.expression.engine.core.token;

import app.rules.talnotia.engine.core.types.Operator;

/** Operators written as words, for example "a gt 1 and b". */
public class OperatorLookup {

    public static Operator fromWord(String word) {
        // Matching is case-sensitive, so any other word, "AND" included, gives null.
        switch (word) {
            case "and":
                return Operator.DOUBLE_AMP;
            case "or":
                return Operator.DOUBLE_BAR;
            case "eq":
                return Operator.EQ;
            case "ne":
                return Operator.NOT_EQ;
            case "gt":
                return Operator.GT;
            case "lt":
                return Operator.LT;
            // ge and le map to the two-character comparisons >= and <=.
            case "ge":
                return Operator.GT_EQ;
            case "le":
                return Operator.LT_EQ;
            default:
                return null;
        }
    }
}
