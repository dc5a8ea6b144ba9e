package jalverel.engine;

import java.util.List;

/**
 * Gives the widget types to register.
 */
public interface ItemSource {
    List<ItemData> getItems();
}
