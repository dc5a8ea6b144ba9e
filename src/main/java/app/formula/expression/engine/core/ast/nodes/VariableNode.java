package app.formula.expression.engine.core.ast.nodes;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.rules.talnotia.engine.core.expression.Expression;
import app.rules.talnotia.engine.core.types.ResultType;
import app.rules.talnotia.engine.core.types.ResultTypes;

/**
 * A path into the JSON context, such as user.name or items[1].price. A first name that is a key
 * of the context map picks that context; otherwise the path starts in "default_key". A missing
 * value, or JSON null, is null.
 */
public class VariableNode implements Expression {

    private static final Pattern SEGMENT = Pattern.compile("([^.\\[\\]]+)|\\[(\\d+)]");

    private final String path;

    public VariableNode(String path) {
        this.path = path;
    }

    @Override
    public String describe() {
        return path;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> ctxs) {
        Object current = ctxs.get("default_key");
        Matcher matcher = SEGMENT.matcher(path);
        for (boolean first = true; matcher.find(); first = false) {
            String name = matcher.group(1);
            if (first && name != null && ctxs.containsKey(name)) {
                current = ctxs.get(name);
            } else if (name != null && current instanceof JSONObject) {
                current = ((JSONObject) current).opt(name);
            } else if (name == null && current instanceof JSONArray) {
                current = ((JSONArray) current).opt(Integer.parseInt(matcher.group(2)));
            } else {
                return null;
            }
        }
        return current == JSONObject.NULL ? null : current;
    }

    @Override
    public ResultType getResultType() {
        return ResultTypes.VARIABLE;
    }
}
