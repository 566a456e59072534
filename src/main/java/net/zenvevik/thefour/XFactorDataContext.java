/*
 * Bundles the app-wide services built once in App.buildDataContext. The bundle is handed to each
 * view model implementing InjectDataContext. Nothing in this class sets a field, so each getter
 * returns null until App assigns it.
 */
package net.zenvevik.thefour;

import de.greenrobot.event.EventBus;

import net.zenvevik.thefour.api.XFactorApi;
import net.zenvevik.thefour.notifications.FirebaseTopicsService;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;

public final class XFactorDataContext {

    /**
     * Package-private so App can fill the fields directly, while code outside the package only
     * reads them through the getters.
     */
    XFactorApi xFactorApi;
    Storage storage;
    User user;
    FacebookHelper facebookHelper;
    EventBus eventBus;
    FirebaseTopicsService firebaseTopicsService;
    AppConfig appConfig;
    DeepLinkingHelper deepLinkingHelper;

    public XFactorApi getXFactorApi() {
        return xFactorApi;
    }

    public Storage getStorage() {
        return storage;
    }

    public User getUser() {
        return user;
    }

    public FacebookHelper getFacebookHelper() {
        return facebookHelper;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public FirebaseTopicsService getFirebaseTopicsService() {
        return firebaseTopicsService;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public DeepLinkingHelper getDeepLinkingHelper() {
        return deepLinkingHelper;
    }
}
