package sdk.core.engine.function;

import org.json.JSONObject;

/** exist(value): whether the value is there, that is, not null (a missing variable is null). */
public class ExistFunction implements Function {
    @Override
    public Object translate(JSONObject ctx, Object[] args) {
        return args != null && args.length == 1 && args[0] != null;
    }
}
