package app.template.render.core.widget;

import org.json.JSONObject;

/**
 * Holds the i18n data (scope -> key -> text) that expressions read under xNode.i18n.
 */
public class I18nHelper {

    private JSONObject i18nData;

    public void setI18nData(JSONObject i18nData) {
        this.i18nData = i18nData;
    }

    public JSONObject getI18nData() {
        return i18nData;
    }
}
