package jalverel.engine;

import org.json.JSONObject;

/**
 * Gives the data a template is bound to.
 */
public interface TemplateDataSource {
    JSONObject getData();
}
