/*
 * Maps a function name to a new Function instance on each call and runs call expressions through
 * it.
 */
package sdk.core.engine.function;

import sdk.core.engine.function.expression.CallExpression;

import android.text.TextUtils;

public class FunctionFactory {
    public static Function createFunction(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        Function func = null;
        // Matching is exact and case-sensitive; any other name leaves func null.
        switch (name) {
            case "isDigit":
                func = new IsDigitFunction();
                break;
            case "exist":
                func = new ExistFunction();
                break;
            case "find":
                func = new FindFunction();
                break;
            case "translate":
                func = new TranslateFunction();
                break;
        }

        return func;
    }

    public static Object invoke(CallExpression callExpr) {
        if (callExpr == null) {
            return null;
        }

        Function func = createFunction(callExpr.getName());
        if (func == null) {
            return null;
        }

        // The context passed is null, so a translate call gets no i18n data and returns its third
        // argument as text, or null.
        return func.translate(null, callExpr.getArgs());
    }
}
