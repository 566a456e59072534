/*
 * Loads the juror list and builds an extra juror entry for the logged-in user, and exposes both to
 * data binding. setDataContext must run before onCreate, because onCreate reads user both to build
 * that entry and to register as its listener; onDestroy removes the listener. The list is
 * requested on an attach only while no data is marked loaded. Any change in user info rebuilds the
 * user entry and refreshes the logged-in state.
 */
package net.zenvevik.thefour.ui.jury;

import android.app.Activity;
import android.app.Application;
import android.databinding.Bindable;

import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.models.JurorProfile;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.DataViewModel;

public class JuryListViewModel extends DataViewModel implements User.UserInfoChangedListener {
    /**
     * Id of the user's own juror entry, which is built locally and not taken from the fetched
     * list.
     */
    public static final int USER_JUROR_ID = -1;

    private FacebookHelper facebookHelper;
    private List<JurorProfile> jurors;

    private JurorProfile userJuror;
    private User user;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);
        user = dataContext.getUser();
        facebookHelper = dataContext.getFacebookHelper();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);

        generateUserJuror();
        user.addListener(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        if (!isDataLoaded()) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // The flag stays false until a response arrives and only the success path sets it true, so
        // after a failed request the next attach asks again.
        setDataLoaded(false);
        taskHandler.performAsync(
                xFactorApi.getJurorsTask(),
                new ErrorHandlingCallbacks<List<JurorProfile>>() {
                    @Override
                    protected void onTaskSuccessful(ApiTask<List<JurorProfile>> task) {
                        jurors = task.getResponseData();
                        setDataLoaded(true);
                        // BR._all refreshes every bound property, since the jurors list and the
                        // loaded flag change together.
                        notifyPropertyChange(BR._all);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        user.removeListener(this);
    }

    @Override
    public void onUserInfoChanged() {
        generateUserJuror();
        // generateUserJuror notifies only userJuror, so the logged-in flag has to be notified here
        // on its own.
        notifyPropertyChange(BR.loggedIn);
    }

    /**
     * When logged in, builds a profile with USER_JUROR_ID, the user's name, avatar and cover, a
     * fixed text and null for the last three fields; otherwise sets null. userJuror is notified in
     * both cases.
     */
    private void generateUserJuror() {
        if (isLoggedIn()) {
            userJuror = new JurorProfile(
                    USER_JUROR_ID,
                    user.getName(),
                    user.getAvatarUrl(),
                    user.getCover(),
                    "Poti vota in fiecare saptamana concurentii tai preferati si ii poti trimite in finala!",
                    null,
                    null,
                    null);
        } else {
            userJuror = null;
        }
        notifyPropertyChange(BR.userJuror);
    }

    public void login(Activity activity) {
        // Delegates to FacebookHelper; the fragment passes the activity and forwards its activity
        // result.
        facebookHelper.login(activity);
    }

    @Bindable
    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    @Bindable
    public List<JurorProfile> getJurors() {
        return jurors;
    }

    @Bindable
    public JurorProfile getUserJuror() {
        return userJuror;
    }
}
