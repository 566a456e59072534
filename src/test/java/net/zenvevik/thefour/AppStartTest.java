/*
 * Starts the app under Robolectric and checks that the default ViewModelResolver builds view
 * models for controls and injects one shared XFactorDataContext whose service getters all return
 * non-null. Two controls are resolved: one names its model in a ViewModelWiring annotation while
 * its type argument is the bare ViewModel, the other names it only through its type argument.
 */
package net.zenvevik.thefour;

import net.zenvevik.app.viewmodel.ViewModel;
import net.zenvevik.app.viewmodel.ViewModelControl;
import net.zenvevik.app.viewmodel.ViewModelResolver;
import net.zenvevik.app.viewmodel.ViewModelWiring;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Records the context passed in through InjectDataContext, so the test can check that
     * injection happened and compare the instance across models.
     */
    public static class ContextModel implements ViewModel, InjectDataContext {
        XFactorDataContext dataContext;

        @Override
        public void setDataContext(XFactorDataContext dataContext) {
            this.dataContext = dataContext;
        }

        public XFactorDataContext dataContext() {
            return dataContext;
        }
    }

    public static class WiredModel extends ContextModel {
    }

    public static class TypedModel extends ContextModel {
    }

    /**
     * Controls with no real view-model storage; the resolver needs only their classes, their
     * annotation and their type argument.
     */
    abstract static class Control<VM> implements ViewModelControl<VM> {
        @Override
        public VM getViewModel() {
            return null;
        }

        @Override
        public void setViewModel(VM viewModel) {
        }
    }

    @ViewModelWiring(viewModel = WiredModel.class)
    static class WiredControl extends Control<ViewModel> {
    }

    static class TypedControl extends Control<TypedModel> {
    }

    @Test
    public void startsWithResolverThatInjectsTheDataContext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ViewModelResolver resolver = ViewModelResolver.getDefault();

        WiredModel wired = (WiredModel) resolver.resolve(WiredControl.class);
        TypedModel typed = (TypedModel) resolver.resolve(TypedControl.class);

        assertNotNull(wired.dataContext);
        // Same instance, not merely equal: both resolutions receive one shared data context.
        assertSame(wired.dataContext, typed.dataContext);
        XFactorDataContext dataContext = wired.dataContext;
        assertNotNull(dataContext.getXFactorApi());
        assertNotNull(dataContext.getEventBus());
        assertNotNull(dataContext.getUser());
        assertNotNull(dataContext.getFacebookHelper());
        assertNotNull(dataContext.getFirebaseTopicsService());
        assertNotNull(dataContext.getAppConfig());
        assertNotNull(dataContext.getDeepLinkingHelper());
    }
}
