/*
 * Specifies the expression language by parsing text with ExpressionEvaluator and evaluating it
 * against DATA or against a map of named contexts. Whole-number results come back as Long, and a
 * decimal operand gives Double, while find returns an Integer. Missing paths give null and carry
 * it through operators. Malformed text must fail at parse time with an ExpressionException whose
 * message contains the text.
 */
package sdk.core.engine.function.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import sdk.core.engine.function.ExpressionException;
import sdk.core.engine.function.FunctionFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressionEvaluatorTest {

    private static final String DATA = "{user:{name:'Li Bai',age:61},items:[{price:2},{price:3.5}],"
            + "code:'042',i18n:{poem:{title:'Quiet Night'}}}";

    private static Object ev(String text) throws Exception {
        return ExpressionEvaluator.parse(text).evaluate(new JSONObject(DATA));
    }

    @Test
    public void evaluatesArithmeticLogicStringsAndVariables() throws Exception {
        // The expected values are Long, so an Integer or a Double result would fail these checks
        // even when the number is the same.
        assertEquals(7L, ev("1+2*3"));
        assertEquals(3L, ev("10-4-3"));
        assertEquals(9L, ev("(1+2)*3"));
        assertEquals(3L, ev("7%4"));
        assertEquals(3L, ev("7/2"));
        assertEquals(1L, ev("3-2"));
        assertEquals(1L, ev("3 - 2"));
        assertEquals(-2L, ev("-2"));
        assertEquals(-1L, ev("1+-2"));
        assertEquals(true, ev("2==2.0"));
        assertEquals(true, ev("'a'!='b'"));
        assertEquals(true, ev("1<2 && 3>=3"));
        // -1 counts as false, as does the missing user.none, and || yields a Boolean rather than
        // one of its operands.
        assertEquals(false, ev("-1 || user.none"));
        assertEquals(true, ev("user.age gt 60 and 2 le 2"));
        assertEquals("old", ev("user.age > 60 ? 'old' : 'young'"));
        assertEquals("Li Bai!", ev("user.name + '!'"));
        assertEquals(3.5, ev("items[1].price"));
        assertNull(ev("user.none"));
    }

    @Test
    public void callsFunctions() throws Exception {
        assertEquals(true, ev("isDigit(code)"));
        assertEquals(false, ev("isDigit(user.name)"));
        assertEquals(true, ev("exist(user.name)"));
        assertEquals(false, ev("exist(user.none)"));
        // 'Bai' starts at index 3 in 'Li Bai', and find returns that as an Integer. A miss gives
        // -1, which the next ternary treats as false.
        assertEquals(3, ev("find(user.name, 'Bai')"));
        assertEquals("yes", ev("find(user.name, 'Du') ? 'no' : 'yes'"));
        // Inside an expression, translate gives the default. The direct call below is handed DATA
        // itself and finds i18n.poem.title.
        assertEquals("def", ev("translate('title', 'poem', 'def')"));
        assertEquals(-1, FunctionFactory.invoke(new CallExpression("find", new Object[]{"ab", "c"})));
        assertNull(FunctionFactory.createFunction(""));
        assertNull(FunctionFactory.createFunction("nope"));
        assertEquals("Quiet Night", FunctionFactory.createFunction("translate")
                .translate(new JSONObject(DATA), new Object[]{"title", "poem", "def"}));
    }

    @Test
    public void malformedTextEndsInExpressionException() {
        // The cases cover an unknown symbol, unbalanced parentheses, an open string, a missing
        // operand, two values with no operator and an unclosed call.
        for (String text : new String[]{"1 # 2", "1+2)", "(1+2", "'abc", "1 + * 2", "1 2", "f(1"}) {
            try {
                ExpressionEvaluator.parse(text);
                fail(text);
            } catch (ExpressionException e) {
                assertTrue(text, e.getMessage().contains(text));
            }
        }
    }

    @Test
    public void precedenceAndAssociativity() throws Exception {
        assertEquals(9L, ev("2+3*4-5"));
        assertEquals(2L, ev("20/2/5"));
        // * and % share a level and run left to right: 2*3 is 6, 6%4 is 2, and 10-2 gives 8.
        // Running right to left would give 10-6, which is 4.
        assertEquals(8L, ev("10-2*3%4"));
        assertEquals(true, ev("1+1 == 2"));
        assertEquals(true, ev("1 || -1 && -1"));
        // ?: binds loosest, so its else branch is the whole of 2 + 3.
        assertEquals(5L, ev("1 > 2 ? 1 : 2 + 3"));
    }

    @Test
    public void minusIsSignOnlyWhereNoValueComesBefore() throws Exception {
        assertEquals(6L, ev("-2*-3"));
        assertEquals(3L, ev("2--1"));
        // After a closing parenthesis, a minus means subtraction. The same holds after a call:
        // find('ab','b') is 1, so 1-2 gives -1 as a Long.
        assertEquals(0L, ev("(1)-1"));
        assertEquals(-1L, ev("find('ab','b')-2"));
        assertEquals(3L, ev("(find('ab','b')+2)"));
        assertEquals(false, ev("isDigit(-1)"));
        assertEquals(-3L, ev("find('ab', 'c') + -2"));
    }

    @Test
    public void ternaryGroupsFromTheRightAndUsesTruthiness() throws Exception {
        assertEquals(-1L, ev("1 ? -1 : 2 ? 'x' : 'y'"));
        // The middle branch holds a whole ternary, and -1 is false there, so the result is 'b'.
        // The next two cases show that 0 and the empty string count as true.
        assertEquals("b", ev("1 ? -1 ? 'a' : 'b' : 'c'"));
        assertEquals("a", ev("0 ? 'a' : 'b'"));
        assertEquals("a", ev("'' ? 'a' : 'b'"));
        assertEquals("b", ev("user.none ? 'a' : 'b'"));
    }

    @Test
    public void nullFlowsThroughOperatorsAndPaths() throws Exception {
        for (String text : new String[]{"user.none + 1", "1 - user.none", "user.none > 1", "1 <= user.none",
                "items[5].price", "items.price", "user.name.first", "user.none * 2"}) {
            assertNull(text, ev(text));
        }
        assertEquals(true, ev("user.none == user.other"));
        assertEquals(true, ev("user.none != 1"));
        assertEquals(false, ev("user.none && 1"));
        // A name whose first part matches a key, such as extra, reads from that context. Other
        // names fall back to the context under "default_key", so user.age + 1 gives 61 + 1.
        Map<String, JSONObject> ctxs = new HashMap<>();
        ctxs.put("default_key", new JSONObject(DATA));
        ctxs.put("extra", new JSONObject("{x:1}"));
        assertEquals(2L, (Object) ExpressionEvaluator.parse("extra.x + 1").evaluate(ctxs));
        assertEquals(62L, (Object) ExpressionEvaluator.parse("user.age + 1").evaluate(ctxs));
    }

    @Test
    public void wholeNumbersStayWholeAndMixedTypesCompareByValue() throws Exception {
        assertEquals(3.0, ev("1+2.0"));
        assertEquals(3.5, ev("7/2.0"));
        assertEquals(1.5, ev("7.5 % 2"));
        assertEquals(true, ev("user.age == 61"));
        assertEquals(false, ev("user.age != 61.0"));
        assertEquals(true, ev("items[0].price < 2.5"));
        assertEquals(true, ev("2 >= 2.0"));
    }
}
