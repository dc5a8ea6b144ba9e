package app.rules.talnotia.engine.core.util.arithmetic;

/** Whole numbers divide as whole numbers (7/2 is 3); a Double or Float operand gives a Double. */
public class Divide {

    public static Number divide(Number a, Number b) {
        if (Add.isDecimal(a, b)) {
            return a.doubleValue() / b.doubleValue();
        }
        return a.longValue() / b.longValue();
    }
}
