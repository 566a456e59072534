/*
 * Holds the settings screen state from an injected data context: the user, a login helper, a topic
 * subscription service and storage. setDataContext has to run before onCreate, which registers as
 * a user listener and loads both subscription flags from storage, with false when a key is absent.
 * The toggle methods change the remote subscription, update the local flag and notify only that
 * flag's binding. Any change to the user refreshes every binding, so name, avatar and login state
 * follow the user object.
 */
package net.zenvevik.thefour.ui.settings;

import android.app.Activity;
import android.app.Application;
import android.databinding.Bindable;

import java.util.Calendar;

import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.notifications.FirebaseTopicsService;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;

public class SettingsViewModel extends ComponentViewModel implements InjectDataContext, User.UserInfoChangedListener {
    private User user;
    private FacebookHelper facebookHelper;
    private FirebaseTopicsService firebaseTopicsService;
    private Storage storage;
    private boolean showStartSubscribed;
    private boolean voteStartSubscribed;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        user = dataContext.getUser();
        facebookHelper = dataContext.getFacebookHelper();
        firebaseTopicsService = dataContext.getFirebaseTopicsService();
        storage = dataContext.getStorage();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        user.addListener(this);
        // With false as the default, a key that was never stored shows its toggle as off.
        showStartSubscribed = storage.get("KEY_CHANNEL_SHOW", false);
        voteStartSubscribed = storage.get("KEY_CHANNEL_VOTE", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances addListener in onCreate, so the user object stops calling back into this view
        // model once it is destroyed.
        user.removeListener(this);
    }

    @Bindable
    public boolean isDataLoaded() {
        // Always true, because this screen has nothing to load and any view bound to this flag
        // shows content at once.
        return true;
    }

    @Bindable
    public boolean isShowStartSubscribed() {
        return showStartSubscribed;
    }

    @Bindable
    public boolean isVoteStartSubscribed() {
        return voteStartSubscribed;
    }

    public void toggleShowSubscription(boolean isShowStartSubscribed) {
        // The service is told first, then the flag is updated and only its own property is
        // notified, so the bound toggle keeps the state the user chose.
        firebaseTopicsService.toggleShowSubscription(isShowStartSubscribed);
        this.showStartSubscribed = isShowStartSubscribed;
        notifyPropertyChange(BR.showStartSubscribed);
    }

    public void toggleVoteSubscription(boolean isVoteStartSubscribed) {
        firebaseTopicsService.toggleVoteSubscription(isVoteStartSubscribed);
        this.voteStartSubscribed = isVoteStartSubscribed;
        notifyPropertyChange(BR.voteStartSubscribed);
    }


    @Bindable
    public String getUserName() {
        return user.getName();
    }

    @Bindable
    public String getUserAvatar() {
        return user.getAvatarUrl();
    }

    @Bindable
    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    public void login(Activity activity) {
        facebookHelper.login(activity);
    }

    public void logout() {
        facebookHelper.logout();
    }

    @Bindable
    public String getAppVersion() {
        // The year is read from the device calendar on every binding read, so the text follows the
        // clock without a rebuild; the version text after the newline is fixed.
        return "The Four - Cei 4 " + Calendar.getInstance().get(Calendar.YEAR) + "\n v 1.0.2";
    }

    @Override
    public void onUserInfoChanged() {
        // BR._all refreshes every bound property
        notifyPropertyChange(BR._all);
    }
}
