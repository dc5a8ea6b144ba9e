package jalverel.engine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The widget types the engine can build, by name; each store replaces the previous set.
 */
public class ItemCache {

    private static final Map<String, ItemData> ITEMS = new HashMap<>();

    public static synchronized void store(List<ItemData> items) {
        ITEMS.clear();
        for (ItemData item : items) {
            ITEMS.put(item.getType(), item);
        }
    }

    public static synchronized ItemData getItem(String type) {
        return ITEMS.get(type);
    }
}
