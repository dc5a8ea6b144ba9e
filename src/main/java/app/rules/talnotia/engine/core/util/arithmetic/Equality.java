package app.rules.talnotia.engine.core.util.arithmetic;

/** Numbers of different boxed types compare by value, so 2 equals 2.0 and Integer 2 equals Long 2. */
public class Equality {

    public static boolean equal(Number a, Number b) {
        if (Add.isDecimal(a, b)) {
            return a.doubleValue() == b.doubleValue();
        }
        return a.longValue() == b.longValue();
    }
}
