/*
 * Maps a view-model control type, or a view-model type, to a ViewModel instance, and keeps one
 * process-wide default resolver in a static field. resolve asks the ViewModelTypeResolver for the
 * view-model class and passes it to resolveViewModel. That method prefers a registered instance,
 * then follows one registered implementation mapping, and falls back to the factory. Resolvers are
 * usually assembled with Builder, which supplies a default factory and type resolver.
 * installDefault may succeed only once, and getDefault throws until it has.
 */
package net.zenvevik.app.viewmodel;

import java.util.HashMap;
import java.util.Map;

public class ViewModelResolver {

    private static ViewModelResolver DEFAULT_INSTANCE;

    public static ViewModelResolver getDefault() {
        if (DEFAULT_INSTANCE == null) {
            throw new IllegalStateException("ViewModelResolver not initialized");
        }
        return DEFAULT_INSTANCE;
    }

    public static void installDefault(ViewModelResolver defaultInstance) {
        if (DEFAULT_INSTANCE != null) {
            throw new IllegalStateException("ViewModelResolver already initialized");
        }
        DEFAULT_INSTANCE = defaultInstance;
    }

    /**
     * Reports on the shared static default, not on this object; it is false until installDefault
     * has run.
     */
    public boolean isInitialized() {
        return DEFAULT_INSTANCE != null;
    }

    private final Map<Class<? extends ViewModel>, ViewModel> viewModelInstances;
    private final Map<Class<? extends ViewModel>, Class<? extends ViewModel>> viewModelImpl;
    private final ViewModelTypeResolver typeResolver;
    private final ViewModelFactory factory;

    public ViewModelResolver(Map<Class<? extends ViewModel>, ViewModel> viewModelInstances,
                             Map<Class<? extends ViewModel>, Class<? extends ViewModel>> viewModelImpl,
                             ViewModelTypeResolver typeResolver,
                             ViewModelFactory factory) {
        this.viewModelInstances = viewModelInstances;
        this.viewModelImpl = viewModelImpl;
        this.typeResolver = typeResolver;
        this.factory = factory;
    }

    public ViewModel resolve(Class<? extends ViewModelControl> viewModelControl) {
        Class<? extends ViewModel> viewModelClass = typeResolver.resolve(viewModelControl);
        return resolveViewModel(viewModelClass);
    }

    @SuppressWarnings("unchecked")
    public ViewModel resolveViewModel(Class<? extends ViewModel> viewModelClass) {
        if (viewModelClass == null) {
            return null;
        }

        // A registered instance is returned as is, so every call for that class yields the same
        // object; a key mapped to null also returns null here.
        if (viewModelInstances.containsKey(viewModelClass)) {
            return viewModelInstances.get(viewModelClass);
        }

        // Only one mapping step is followed: with Base mapped to Impl and an instance registered
        // for Impl, Base yields that instance; otherwise it yields a new Impl from the factory.
        if (viewModelImpl.containsKey(viewModelClass)) {
            viewModelClass = viewModelImpl.get(viewModelClass);
            if (viewModelInstances.containsKey(viewModelClass)) {
                return viewModelInstances.get(viewModelClass);
            }
        }

        // Reached without a registered instance, so each call creates a new object.
        return factory.createViewModel(viewModelClass);
    }

    public static class Builder {
        private final Map<Class<? extends ViewModel>, ViewModel> viewModelInstances = new HashMap<>();
        private final Map<Class<? extends ViewModel>, Class<? extends ViewModel>> viewModelImpl = new HashMap<>();
        private ViewModelTypeResolver typeResolver;
        private ViewModelFactory factory;

        public Builder typeResolver(ViewModelTypeResolver typeResolver) {
            this.typeResolver = typeResolver;
            return this;
        }

        public Builder factory(ViewModelFactory factory) {
            this.factory = factory;
            return this;
        }

        /**
         * Registering the same class again replaces the earlier value, both here and in the
         * implementation map.
         */
        public <VM extends ViewModel> Builder registerInstance(Class<VM> viewModelClass, VM viewModel) {
            viewModelInstances.put(viewModelClass, viewModel);
            return this;
        }

        public <VM extends ViewModel> Builder registerImpl(Class<VM> viewModelClass, Class<? extends VM> viewModelImplementation) {
            // TODO: assert viewModelClass.isAssignableFrom(viewModelImplementation)
            viewModelImpl.put(viewModelClass, viewModelImplementation);
            return this;
        }

        public ViewModelResolver build() {
            ViewModelFactory factory = this.factory;
            if (factory == null) {
                factory = new DefaultViewModelFactory();
            }
            ViewModelTypeResolver typeResolver = this.typeResolver;
            if (typeResolver == null) {
                typeResolver = new ParameterizedTypeRevolver();
            }
            // Copies the maps so that later registrations on this Builder do not change a resolver
            // that is already built.
            Map<Class<? extends ViewModel>, ViewModel> viewModelInstances = new HashMap<>(this.viewModelInstances);
            Map<Class<? extends ViewModel>, Class<? extends ViewModel>> viewModelImpl = new HashMap<>(this.viewModelImpl);
            return new ViewModelResolver(viewModelInstances, viewModelImpl, typeResolver, factory);
        }
    }
}
