/*
 * View model behind InitActivity. On each attach it runs a version check through the API and
 * caches the returned download link in Storage. On failure it builds fallback VersionCheckData
 * from the cached link, or DEFAULT_STORE_LINK when none is stored. Either way it then marks data
 * as loaded and notifies all properties, which lets the activity proceed. It also listens to User
 * between onCreate and onDestroy to publish userLoggedIn changes, and it passes Facebook login and
 * activity results to FacebookHelper.
 */
package net.zenvevik.thefour.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.Bindable;

import net.zenvevik.api.ApiTask;
import net.zenvevik.tasks.TaskCallbacks;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.DeepLinkingHelper;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.api.XFactorApi;
import net.zenvevik.thefour.models.VersionCheckData;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;

public class InitViewModel extends DataViewModel implements InjectDataContext, User.UserInfoChangedListener {
    public static final String PLATFORM = "android";
    /**
     * InitActivity stores the version for which the update dialog was last shown under this key.
     */
    public static final String KEY_LAST_SHOWN_VERSION = "KEY_LAST_SHOWN_VERSION";
    /**
     * Caches the most recent download link so a failed check can still offer it.
     */
    public static final String KEY_STORE_LINK = "KEY_STORE_LINK";

    public static final String DEFAULT_STORE_LINK = "https://play.google.com/store/apps/details?id=net.zenvevik.xfactor&hl=en";

    private XFactorApi xFactorApi;
    private User user;
    private Storage storage;

    private FacebookHelper facebookHelper;
    private VersionCheckData versionCheckData;
    private DeepLinkingHelper deepLinkingHelper;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        // super runs first because it sets the bus that onCreate registers on.
        super.setDataContext(dataContext);
        user = dataContext.getUser();
        facebookHelper = dataContext.getFacebookHelper();
        storage = dataContext.getStorage();
        deepLinkingHelper = dataContext.getDeepLinkingHelper();
        xFactorApi = dataContext.getXFactorApi();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        user.addListener(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Every attach starts a new check; a ReloadDataEvent from the base class also triggers
        // loadData.
        loadData();
    }

    @Override
    protected void loadData() {
        // isDataLoaded reads false until the callback completes, so InitActivity does not act on
        // an earlier result.
        setDataLoaded(false);
        // Plain TaskCallbacks are used, not ErrorHandlingCallbacks, so a failure posts no
        // ApiErrorEvent, leaves cacheDate alone and is handled inline.
        taskHandler.performAsync(xFactorApi.versionCheckTask("1.0.2", 3, PLATFORM), new TaskCallbacks<ApiTask<VersionCheckData>>() {
            @Override
            public void onTaskComplete(ApiTask<VersionCheckData> versionCheckDataApiTask) {
                if (versionCheckDataApiTask.isSuccess()) {
                    versionCheckData = versionCheckDataApiTask.getResponseData();
                    storage.setString(KEY_STORE_LINK, versionCheckData.getDownloadLink());
                } else {
                    // The fallback's link comes from the last successful check, or
                    // DEFAULT_STORE_LINK if no check has ever succeeded.
                    versionCheckData = new VersionCheckData(true, storage.get(KEY_STORE_LINK, DEFAULT_STORE_LINK));
                }
                setDataLoaded(true);
                // BR._all makes InitActivity's property-change handler run and see dataLoaded as
                // true.
                notifyPropertyChange(BR._all);
            }
        });
    }

    public VersionCheckData getVersionCheckData() {
        return versionCheckData;
    }

    public Storage getStorage() {
        return storage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        user.removeListener(this);
    }

    public void login(Activity activity) {
        facebookHelper.login(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper receives every activity result, so results from the login started by login()
        // reach it.
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Bindable
    public boolean isUserLoggedIn() {
        return user.isLoggedIn();
    }

    @Override
    public void onUserInfoChanged() {
        // Only userLoggedIn is notified, not other properties.
        notifyPropertyChange(BR.userLoggedIn);
    }

    public DeepLinkingHelper getDeepLinkingHelper() {
        return deepLinkingHelper;
    }
}
