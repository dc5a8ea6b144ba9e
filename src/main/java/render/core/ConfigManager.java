/*
 * Keeps one lazily created shared instance that holds the item source, host view, template loader
 * and provider. init stores the source and view, then copies the source's items into ItemCache.
 * mergeItems builds the widget list from the defaults plus the given source and registers it with
 * WidgetRegistry. The other accessors are plain setters and getters that return null until set.
 */
package render.core;

import lib.ui.template.render.data.TemplateLoader;
import jalverel.engine.ItemCache;
import jalverel.engine.ItemData;
import jalverel.engine.ItemSource;
import lib.ui.template.render.engine.provider.Provider;
import lib.ui.template.render.registry.DefaultWidgetSource;
import app.template.render.core.widget.WidgetRegistry;
import lib.ui.template.render.registry.WidgetSource;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    private ItemSource source;
    private TemplateLoader loader;
    private HostView view;
    /**
     * volatile lets a thread that skips the lock see a fully built instance.
     */
    private static volatile ConfigManager instance;
    private List<ItemData> items;

    private ConfigManager() {
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two waiting
     * threads from each creating one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh list on each call; with no source, an empty list is still stored in
     * ItemCache.
     */
    private void refreshItems() {
        items = new ArrayList<>();
        if (source != null) {
            items.addAll(source.getItems());
        }
        ItemCache.store(items);
    }

    /**
     * The source must be set before refreshItems runs, since refreshItems reads it.
     */
    public void init(Context context, ItemSource itemSource, HostView view) {
        this.source = itemSource;
        this.view = view;
        refreshItems();
    }

    public HostView getView() {
        return view;
    }

    private Provider provider;

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setLoader(TemplateLoader loader) {
        this.loader = loader;
    }

    /**
     * Default items always come first; a null argument registers only the defaults.
     */
    public void mergeItems(WidgetSource other) {
        // 合并默认列表与传入的列表
        List mergedItems = new ArrayList<>(new DefaultWidgetSource().getItems());
        if (other != null) {
            mergedItems.addAll(other.getItems());
        }
        WidgetRegistry.register(mergedItems);
    }

    public TemplateLoader getLoader() {
        return loader;
    }

    public Provider getProvider() {
        return provider;
    }
}
