package app.rules.talnotia.engine.core.util.arithmetic;

public class LessThan {

    /** a < b is b > a; the left operand must be a Number as well. */
    public static Boolean lessThan(Object a, Number b) {
        return GreaterThan.greaterThan(b, (Number) a);
    }
}
