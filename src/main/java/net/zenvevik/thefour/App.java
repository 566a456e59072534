/*
 * Application subclass that starts Crashlytics and Firebase, then builds one shared
 * XFactorDataContext. It installs a ViewModelResolver whose factory hands that context to each new
 * view model implementing InjectDataContext. On the first launch, recorded by a Storage flag, it
 * subscribes to both topic channels once. getTracker builds a single Analytics tracker lazily, on
 * first demand, and reuses it afterwards.
 */
package net.zenvevik.thefour;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;

import de.greenrobot.event.EventBus;

import io.fabric.sdk.android.Fabric;

import net.zenvevik.app.viewmodel.DefaultViewModelFactory;
import net.zenvevik.app.viewmodel.ParameterizedTypeRevolver;
import net.zenvevik.app.viewmodel.ViewModel;
import net.zenvevik.app.viewmodel.ViewModelResolver;
import net.zenvevik.core.util.Logger;
import net.zenvevik.thefour.api.XFactorApiLive;
import net.zenvevik.thefour.notifications.FirebaseTopicsService;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;

public class App extends MultiDexApplication {

    private static final String KEY_WELCOMED = "KEY_WELCOMED";

    private Tracker tracker;

    /**
     * Synchronized on the class, so concurrent first calls build only one tracker. If creation
     * throws, the error is logged and null is returned, leaving tracker null so the next call
     * tries again.
     */
    synchronized public static Tracker getTracker(Context context) {
        // Any Context works here, because the cast is applied to its application context.
        App app = (App) context.getApplicationContext();

        try {
            if (app.tracker == null) {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(app);
                String analyticsId = app.getString(R.string.analytics_id);
                app.tracker = analytics.newTracker(analyticsId);
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        return app.tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // FirebaseTopicsService needs the default app, also where no init provider ran.
        FirebaseApp.initializeApp(this);
        // Must stay after initializeApp, since building the data context creates
        // FirebaseTopicsService and may toggle its subscriptions.
        configureViewModelContainer();
    }

    private void configureViewModelContainer() {
        ViewModelResolver viewModelContainer = new ViewModelResolver.Builder()
                .typeResolver(new ParameterizedTypeRevolver())
                .factory(new DataContextInjector(buildDataContext()))
                .build();

        ViewModelResolver.installDefault(viewModelContainer);
    }

    /**
     * Services are built in dependency order: Storage first, User from Storage, the API and
     * Facebook helper from User, and the topics service from Storage.
     */
    private XFactorDataContext buildDataContext() {
        XFactorDataContext dataContext = new XFactorDataContext();

        dataContext.eventBus = new EventBus();
        dataContext.storage = new Storage(this);
        dataContext.user = new User(dataContext.storage);
        dataContext.xFactorApi = new XFactorApiLive(this, dataContext.user);
        dataContext.facebookHelper = new FacebookHelper(this, dataContext.user);
        dataContext.firebaseTopicsService = new FirebaseTopicsService(dataContext.storage);
        dataContext.appConfig = new AppConfig();
        dataContext.deepLinkingHelper = new DeepLinkingHelper(this);
        // Runs last because firstInit needs storage and firebaseTopicsService already assigned.
        subscribeToChannels(dataContext);

        return dataContext;
    }

    private void subscribeToChannels(XFactorDataContext dataContext) {
        // A missing key reads as false, so a fresh install runs firstInit and later starts skip
        // it.
        if (!dataContext.storage.get(KEY_WELCOMED, false)) {
            firstInit(dataContext);
        }
    }

    private void firstInit(XFactorDataContext dataContext) {
        // Once the flag is set, these default subscriptions are never reapplied, so later user
        // changes to them are not overridden.
        dataContext.storage.setBool(KEY_WELCOMED, true);
        dataContext.firebaseTopicsService.toggleShowSubscription(true);
        dataContext.firebaseTopicsService.toggleVoteSubscription(true);
    }

    /**
     * Builds the view model through the default factory, then injects the single shared context.
     * Every injected view model therefore sees the same service instances.
     */
    private static class DataContextInjector extends DefaultViewModelFactory {
        private final XFactorDataContext dataContext;

        private DataContextInjector(XFactorDataContext dataContext) {
            this.dataContext = dataContext;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T createViewModel(Class<T> modelClass) {
            T viewModel = super.createViewModel(modelClass);

            // View models that do not implement InjectDataContext are returned untouched.
            if (viewModel instanceof InjectDataContext) {
                ((InjectDataContext) viewModel).setDataContext(dataContext);
            }

            return viewModel;
        }
    }
}
