package sdk.core.engine.function;

import org.json.JSONObject;

/** A function callable from an expression; ctx may be null. */
public interface Function {

    Object translate(JSONObject ctx, Object[] args);
}
