/*
 * Product under Add's Long-or-Double rule; a Long product beyond the long range wraps around.
 */
package app.rules.talnotia.engine.core.util.arithmetic;

public class Multiply {

    public static Number multiply(Number a, Number b) {
        if (Add.isDecimal(a, b)) {
            return a.doubleValue() * b.doubleValue();
        }
        return a.longValue() * b.longValue();
    }
}
