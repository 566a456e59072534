package net.zenvevik.app.components;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.UUID;

/**
 * Fragment whose config comes from the host ActivityComponent's ComponentManager. A key kept in
 * the saved state finds the same config again after the activity is recreated.
 */
public abstract class FragmentComponent extends Fragment implements Component {

    private static final String STATE_COMPONENT_KEY = "net.zenvevik.app.components.COMPONENT_KEY";

    private String componentKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            componentKey = savedInstanceState.getString(STATE_COMPONENT_KEY);
        if (componentKey == null)
            componentKey = UUID.randomUUID().toString();
        getComponentManager().apply(componentKey, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_COMPONENT_KEY, componentKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!getActivity().isChangingConfigurations())
            getComponentManager().destroy(componentKey, this);
    }

    /**
     * Returns true when the fragment consumed the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    private ComponentManager getComponentManager() {
        return ((ActivityComponent) getActivity()).getComponentManager();
    }
}
