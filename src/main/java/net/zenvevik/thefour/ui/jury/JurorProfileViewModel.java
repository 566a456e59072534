/*
 * Holds a juror's profile for the profile screen and exposes each section to the adapter as a
 * has/get pair. The profile arrives through onNewArguments rather than loadData. onStart then
 * fetches the first page of messages unless ARG_IS_USER_JUROR was set, stores them on the profile
 * and raises BR._all. The model also listens to the user store and raises BR._all on login, so the
 * messages section can switch from the login row to the write row. setDataContext supplies the
 * collaborators and must run before onCreate registers the listener.
 */
package net.zenvevik.thefour.ui.jury;

import android.app.Activity;
import android.app.Application;
import android.databinding.Bindable;
import android.os.Bundle;

import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.core.util.Lists;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.api.XFactorApi;
import net.zenvevik.thefour.models.JurorProfile;
import net.zenvevik.thefour.models.MessageItem;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.DataViewModel;

public class JurorProfileViewModel extends DataViewModel implements InjectDataContext, User.UserInfoChangedListener {

    /**
     * Page size of the message preview; the adapter shows every message returned.
     */
    private static final int MESSAGES_PER_PAGE = 3;

    private XFactorApi xFactorApi;
    private User user;
    private FacebookHelper facebookHelper;

    private JurorProfile jurorProfile;

    private boolean showMessages = true;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);
        xFactorApi = dataContext.getXFactorApi();
        user = dataContext.getUser();
        facebookHelper = dataContext.getFacebookHelper();
    }

    @Override
    protected void loadData() {
        // data is set in onNewArguments
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);
        jurorProfile = arguments.getParcelable("ARG_JUROR_PROFILE");
        // Messages are hidden when the arguments set ARG_IS_USER_JUROR; an absent flag leaves them
        // shown.
        showMessages = !arguments.getBoolean("ARG_IS_USER_JUROR", false);
        // Marks the data as loaded at once, since nothing is fetched for the profile itself.
        setDataLoaded(true);
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        user.addListener(this);
    }

    @Override
    public void onDestroy() {
        user.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showMessages) {
            // Runs on every start and asks for page 1 with 3 messages, so returning to the screen
            // reloads the preview.
            taskHandler.performAsync(xFactorApi.getJurorMessagesTask(jurorProfile.getId(), 1, MESSAGES_PER_PAGE), new ErrorHandlingCallbacks<List<MessageItem>>() {
                @Override
                public void onTaskSuccessful(ApiTask<List<MessageItem>> listApiTask) {
                    if (listApiTask != null) {
                        jurorProfile.setMessages(listApiTask.getResponseData());
                        // BR._all is what makes the fragment call adapter.refresh().
                        notifyPropertyChange(BR._all); // rebind adapter
                    }
                }
            });
        }
    }

    public long getId() {
        return jurorProfile.getId();
    }

    public String getName() {
        return jurorProfile.getName();
    }

    public String getImageUrl() {
        return jurorProfile.getImageUrl();
    }

    public String getCoverUrl() {
        return jurorProfile.getCoverUrl();
    }

    public String getDescription() {
        return jurorProfile.getDescription();
    }

    public boolean hasDescription() {
        // Unlike the other getters, this one tolerates a missing profile and returns false until
        // data is loaded.
        return isDataLoaded() && jurorProfile != null && !jurorProfile.getDescription().isEmpty();
    }

    public boolean shouldShowMessages() {
        return showMessages;
    }

    public boolean hasTeam() {
        // A null team counts the same as an empty one.
        return jurorProfile.getTeam() != null && jurorProfile.getTeam().size() > 0;
    }

    public boolean hasPictures() {
        return !Lists.isNullOrEmpty(jurorProfile.getPictures());
    }

    public boolean hasArticles() {
        return !Lists.isNullOrEmpty(jurorProfile.getArticles());
    }

    public boolean hasMessages() {
        return !Lists.isNullOrEmpty(jurorProfile.getMessages());
    }

    public List<ParticipantItem> getTeam() {
        return jurorProfile.getTeam();
    }

    public List<PictureItem> getPictures() {
        return jurorProfile.getPictures();
    }

    public List<NewsItem> getArticles() {
        return jurorProfile.getArticles();
    }

    public List<MessageItem> getMessages() {
        return jurorProfile.getMessages();
    }

    public void login(Activity activity) {
        facebookHelper.login(activity);
    }

    @Bindable
    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    @Override
    public void onUserInfoChanged() {
        // Only a login triggers a rebuild; logging out leaves the list unchanged.
        if (isLoggedIn()) {
            notifyPropertyChange(BR._all); // rebind the list
        }
    }
}
