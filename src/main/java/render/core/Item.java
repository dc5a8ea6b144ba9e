/*
 * Pairs a JSON payload with an int type; RecyclerAdapter reports the type as the row's view type.
 */
package render.core;

import org.json.JSONObject;

public class Item {
    /**
     * Must equal a key in the adapter's template map, which is the hashCode of a child template's
     * key.
     */
    private int type;

    public Item() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    private JSONObject data;

    public Item(JSONObject data, int type) {
        this.data = data;
        this.type = type;
    }
}
