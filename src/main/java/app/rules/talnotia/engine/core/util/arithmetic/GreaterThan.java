package app.rules.talnotia.engine.core.util.arithmetic;

public class GreaterThan {

    /** The left operand must be a Number as well. */
    public static Boolean greaterThan(Object a, Number b) {
        Number left = (Number) a;
        if (Add.isDecimal(left, b)) {
            return left.doubleValue() > b.doubleValue();
        }
        return left.longValue() > b.longValue();
    }
}
