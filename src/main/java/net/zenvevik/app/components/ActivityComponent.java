package net.zenvevik.app.components;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Owns the ComponentManager of itself and its fragments. Its own config is applied before
 * super.onCreate, which is where restored fragments are created.
 */
public abstract class ActivityComponent extends AppCompatActivity implements Component {

    private static final String COMPONENT_KEY = "activity";

    private ComponentManager componentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        componentManager = (ComponentManager) getLastCustomNonConfigurationInstance();
        if (componentManager == null)
            componentManager = new ComponentManager(onCreateConfigFactory());
        componentManager.apply(COMPONENT_KEY, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return componentManager;
    }

    @Override
    protected void onDestroy() {
        // Fragments are destroyed within super.onDestroy, so their configs go before this one.
        super.onDestroy();
        if (!isChangingConfigurations())
            componentManager.destroy(COMPONENT_KEY, this);
    }

    ComponentManager getComponentManager() {
        return componentManager;
    }

    protected abstract ComponentManager.ConfigFactory onCreateConfigFactory();
}
