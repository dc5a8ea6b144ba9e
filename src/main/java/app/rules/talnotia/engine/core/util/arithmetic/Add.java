package app.rules.talnotia.engine.core.util.arithmetic;

/**
 * Number arithmetic: two whole numbers (Integer, Long, Short, Byte) give a Long, any Double or
 * Float operand makes the result a Double.
 */
public class Add {

    public static Number add(Number a, Number b) {
        if (isDecimal(a, b)) {
            return a.doubleValue() + b.doubleValue();
        }
        return a.longValue() + b.longValue();
    }

    static boolean isDecimal(Number a, Number b) {
        return a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
    }
}
