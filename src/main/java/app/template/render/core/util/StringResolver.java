package app.template.render.core.util;

import sdk.core.engine.function.expression.ExpressionEvaluator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Resolves an attribute value against data: each ${expression} in it is replaced by the value of
 * the expression, evaluated by ExpressionEvaluator; other text stays as it is.
 */
public class StringResolver {

    private static final Pattern EXPRESSION = Pattern.compile("\\$\\{([^}]*)\\}");

    /** With no data there is nothing to evaluate against, and the value comes back unchanged. */
    public static String resolve(String value, JSONObject data) {
        if (value == null || data == null) {
            return value;
        }
        Matcher matcher = EXPRESSION.matcher(value);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            Object result = ExpressionEvaluator.parse(matcher.group(1)).evaluate(data);
            matcher.appendReplacement(out, Matcher.quoteReplacement(result == null ? "" : String.valueOf(result)));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
