package sdk.core.engine.function;

import org.json.JSONObject;

/**
 * find(text, part): the index of part in text, -1 when it is absent or either is null. The
 * expression engine counts negative numbers as false, so find(...) can serve as a condition.
 */
public class FindFunction implements Function {
    @Override
    public Object translate(JSONObject ctx, Object[] args) {
        if (args == null || args.length != 2) {
            return null;
        }
        if (args[0] == null || args[1] == null) {
            return -1;
        }
        return String.valueOf(args[0]).indexOf(String.valueOf(args[1]));
    }
}
