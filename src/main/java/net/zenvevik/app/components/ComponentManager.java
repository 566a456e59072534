package net.zenvevik.app.components;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one config per component key. The activity owns the manager and keeps it across
 * configuration changes, so a recreated component gets its earlier config applied again.
 */
public class ComponentManager {

    private final ConfigFactory<?> configFactory;
    private final Map<String, ComponentConfig> configs = new HashMap<>();

    public ComponentManager(ConfigFactory<?> configFactory) {
        this.configFactory = configFactory;
    }

    /**
     * The config is created on the first apply for a key and reused after that.
     */
    void apply(String key, Component component) {
        ComponentConfig config = configs.get(key);
        if (config == null) {
            config = configFactory.createComponentConfig(component);
            configs.put(key, config);
        }
        config.onApply(component);
    }

    void destroy(String key, Component component) {
        ComponentConfig config = configs.remove(key);
        if (config != null)
            config.onDestroy(component);
    }

    public interface ComponentConfig {
        void onApply(Component component);

        /**
         * Called once, when the component is gone for good (not on a configuration change).
         */
        void onDestroy(Component component);
    }

    public interface ConfigFactory<C extends ComponentConfig> {
        C createComponentConfig(Component component);
    }
}
