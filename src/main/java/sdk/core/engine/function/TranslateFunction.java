package sdk.core.engine.function;

import android.text.TextUtils;

import org.json.JSONObject;

public class TranslateFunction implements Function {
    @Override
    public Object translate(JSONObject ctx, Object[] args) {
        // 参数依次为 key、scope、默认值
        if (args == null || args.length != 3) {
            return null;
        }

        // String.valueOf turns a null argument into "null", so a null key is looked up as "null"
        // rather than treated as empty; a null default stays null.
        String def = args[2] == null ? null : String.valueOf(args[2]);
        String scope = String.valueOf(args[1]);
        String key = String.valueOf(args[0]);
        if (TextUtils.isEmpty(key)) {
            return def;
        }

        if (ctx == null) {
            return def;
        }

        JSONObject i18nObj = ctx.optJSONObject("i18n");
        if (i18nObj == null) {
            return def;
        }

        JSONObject scopeObj = i18nObj.optJSONObject(scope);
        if (scopeObj == null) {
            return def;
        }

        // A missing or empty translation falls back to the default.
        String value = scopeObj.optString(key);
        if (TextUtils.isEmpty(value)) {
            return def;
        }

        return value;
    }
}
