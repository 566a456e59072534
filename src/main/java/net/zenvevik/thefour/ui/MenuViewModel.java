/*
 * Feeds menu data bindings with the user's login state, name, avatar URL and one config flag, all
 * read live from the User and AppConfig objects held in the injected data context. setDataContext
 * must run before onCreate, because onCreate registers this object as a listener on both of those
 * objects. onDestroy removes both listeners again. A user change refreshes every bound property,
 * while a config change refreshes only the flag.
 */
package net.zenvevik.thefour.ui;

import android.app.Activity;
import android.app.Application;
import android.databinding.Bindable;

import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.thefour.AppConfig;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.User;

public class MenuViewModel
        extends ComponentViewModel
        implements InjectDataContext, User.UserInfoChangedListener, AppConfig.ConfigChangedListener {

    /**
     * Both listener fields stay null until setDataContext runs.
     */
    private User user;
    private FacebookHelper facebookHelper;
    private AppConfig appConfig;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        user = dataContext.getUser();
        facebookHelper = dataContext.getFacebookHelper();
        appConfig = dataContext.getAppConfig();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);

        appConfig.addListener(this);
        user.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        appConfig.removeListener(this);
        user.removeListener(this);
    }

    /**
     * Hands the activity to the Facebook helper for the login flow; the UI then updates through
     * onUserInfoChanged.
     */
    public void login(Activity activity) {
        facebookHelper.login(activity);
    }

    @Bindable
    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    @Bindable
    public String getUserName() {
        return user.getName();
    }

    @Bindable
    public String getUserAvatarUrl() {
        return user.getAvatarUrl();
    }

    @Bindable
    public boolean isAntenaPlayActive() {
        return appConfig.isAntenaPlayActive();
    }

    @Override
    public void onUserInfoChanged() {
        // BR._all refreshes every bindable property, because login state, name and avatar can all
        // change together.
        notifyPropertyChange(BR._all);
    }

    @Override
    public void onConfigChanged() {
        // Only the config-backed property is refreshed here.
        notifyPropertyChange(BR.antenaPlayActive);
    }
}
