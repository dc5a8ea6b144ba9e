package sdk.core.engine.function;

import android.text.TextUtils;

import org.json.JSONObject;

/** isDigit(value): whether the value's text is made of digits only, such as 42 or '007'. */
public class IsDigitFunction implements Function {
    @Override
    public Object translate(JSONObject ctx, Object[] args) {
        if (args == null || args.length != 1) {
            return false;
        }
        String text = String.valueOf(args[0]);
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }
}
