package net.zenvevik.app.viewmodel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Takes the view model from the class's @ViewModelWiring, else from the first type argument of a
 * generic superclass that is a ViewModel class (HomeFragment extends
 * XFactorFragment&lt;HomeViewModel&gt;). A raw or unbound superclass yields null.
 */
public class ParameterizedTypeRevolver implements ViewModelTypeResolver {

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends ViewModel> resolve(Class<? extends ViewModelControl> viewModelControl) {
        ViewModelWiring wiring = viewModelControl.getAnnotation(ViewModelWiring.class);
        if (wiring != null) {
            return wiring.viewModel();
        }

        for (Class<?> type = viewModelControl; type != null; type = type.getSuperclass()) {
            Type superclass = type.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superclass).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<? extends ViewModel>) argument;
                    }
                }
            }
        }
        return null;
    }
}
