/*
 * Evaluates a + b. Null on either side gives null, and a String on either side concatenates both
 * values' string forms. Otherwise both values are cast to Number and summed by Add.
 */
package talnotia.operators;

import java.util.Map;

import org.json.JSONObject;

import app.rules.talnotia.engine.core.types.Operator;
import app.rules.talnotia.engine.core.util.arithmetic.Add;

public class PlusOperator extends BinaryOperator {

  /**
   * One StringBuilder per thread, created through initialValue on the first get, is reused across
   * concatenations instead of allocating a new builder on each call.
   */
  private static final ThreadLocal<StringBuilder> BUILDER =
      new ThreadLocal<StringBuilder>() {
        protected StringBuilder createBuilder() {
          return new StringBuilder();
        }

        @Override
        protected StringBuilder initialValue() {
          return createBuilder();
        }
      };

  public PlusOperator() {
    super(Operator.PLUS);
  }

  @Override
  public Object evaluate(Map<String, JSONObject> ctxs) {
    Object a = this.leftOperand.evaluate(ctxs);
    if (a == null) {
      return null;
    }
    Object b = this.rightOperand.evaluate(ctxs);
    if (b == null) {
      return null;
    }
    // a string on either side turns the addition into concatenation
    if (a instanceof String || b instanceof String) {
      // Both values are appended through their string forms: left 1 and right "x" give "1x".
      final StringBuilder builder = BUILDER.get();
      builder.append(a);
      builder.append(b);

      final String result = builder.toString();
      // Clearing the length empties the thread's builder for its next use; without it the next
      // result would start with this one's text.
      builder.setLength(0);

      return result;
    }
    // Reached only when neither value is a String, so a Boolean operand here throws
    // ClassCastException.
    return Add.add((Number) a, (Number) b);
  }
}
