/*
 * Loads messages page by page, seven per page, for the general list or for a single participant or
 * juror chosen by the arguments. It exposes the messages, the refresh state and the login state to
 * data binding. Three paths run through loadMessagesAsync: loadData replaces the list with page 1,
 * checkForNewMessages fetches page 1 again and merges it, and loadNextPage appends the following
 * page until an empty one marks the end. currentPage and maxPage carry the paging state between
 * these calls. The data context must be set before onCreate, which registers the user listener
 * that onDestroy removes.
 */
package net.zenvevik.thefour.ui.messages;

import android.app.Activity;
import android.app.Application;
import android.databinding.Bindable;
import android.os.Bundle;

import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.api.XFactorApi;
import net.zenvevik.thefour.models.MessageItem;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.DataViewModel;

public class MessagesViewModel extends DataViewModel implements InjectDataContext, User.UserInfoChangedListener{

    /**
     * Sent as the page size with every request; page numbers start at 1.
     */
    public static final int MESSAGES_PER_PAGE = 7;

    private XFactorApi xFactorApi;

    private List<MessageItem> messages;
    private FacebookHelper facebookHelper;
    private User user;
    private String entityType;
    private long entityId;

    private int currentPage = 1;
    /**
     * -1 means the last page is not yet known; otherwise it holds the number of the page that came
     * back empty.
     */
    private int maxPage = -1;

    /**
     * True while a checkForNewMessages request is running; the fragment reads it to ignore
     * repeated refresh taps.
     */
    private boolean refreshing = false;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);
        xFactorApi = dataContext.getXFactorApi();
        user = dataContext.getUser();
        facebookHelper = dataContext.getFacebookHelper();
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // isDataLoaded is overridden below to mean a list is held, so this loads only while
        // nothing has arrived yet.
        if (!isDataLoaded()) {
            loadData();
        }
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        user.addListener(this);
    }

    @Override
    protected void loadData() {
        // Paging restarts from the top, so the next loadNextPage asks for page 2 again and a known
        // end is forgotten.
        currentPage = 1;
        maxPage = -1;

        ErrorHandlingCallbacks<List<MessageItem>> taskCallbacks = new ErrorHandlingCallbacks<List<MessageItem>>() {
            @Override
            protected void onTaskSuccessful(ApiTask<List<MessageItem>> task) {
                // The first page replaces the list outright, dropping any pages appended earlier.
                messages = task.getResponseData();
                notifyPropertyChange(BR._all);
            }
        };

        loadMessagesAsync(currentPage, taskCallbacks);
    }

    /**
     * Fetches page 1 again and merges it: the new page comes first, and each held message it does
     * not contain (by MessageItem.equals) is appended after it. Example: held A,B,C and new page
     * X,A,B give X,A,B,C, which is four items against three held, so the list is replaced. A new
     * page of A,B,C leaves the sizes equal and changes nothing.
     */
    public void checkForNewMessages() {
        refreshing = true;
        notifyPropertyChange(BR.refreshing);

        ErrorHandlingCallbacks<List<MessageItem>> taskCallbacks = new ErrorHandlingCallbacks<List<MessageItem>>() {
            @Override
            protected void onTaskSuccessful(ApiTask<List<MessageItem>> task) {
                List <MessageItem> newMessageList = task.getResponseData();
                // Nothing loaded yet, so there is nothing to merge
                if (messages == null) {
                    messages = newMessageList;
                    notifyPropertyChange(BR._all);
                    return;
                }
                for (MessageItem messageItem : messages ) {
                    if (!newMessageList.contains(messageItem)){
                        newMessageList.add(messageItem);
                    }
                }
                // The list is swapped only when the count differs; a result of the same size
                // leaves the held list and its bindings untouched.
                if (messages.size()!=newMessageList.size()) {
                    messages = newMessageList;
                    notifyPropertyChange(BR._all);
                }
            }

            @Override
            public void onTaskComplete(ApiTask<List<MessageItem>> task) {
                super.onTaskComplete(task);
                // Reset in onTaskComplete, after super, not in onTaskSuccessful, so it does not
                // rely on the success path running.
                refreshing = false;
                notifyPropertyChange(BR.refreshing);
            }
        };
        loadMessagesAsync(1, taskCallbacks);
    }

    public void loadNextPage() {

        ErrorHandlingCallbacks<List<MessageItem>> taskNextPageCallbacks = new ErrorHandlingCallbacks<List<MessageItem>>() {
            @Override
            protected void onTaskSuccessful(ApiTask<List<MessageItem>> task) {
                // Raised before the size check so that, on an empty page, maxPage records the
                // number of the page just asked for.
                currentPage++;
                setScrollLoading(false);
                if (task.getResponseData() != null && task.getResponseData().size() > 0) {
                    // Appends in place to the list held since page 1, so that list has to accept
                    // additions.
                    messages.addAll(task.getResponseData());
                } else {
                    maxPage = currentPage;
                }
                notifyPropertyChange(BR._all);
            }
        };

        // Example: with maxPage still -1 and currentPage 2, the next call asks for page 3. If page
        // 3 comes back empty, maxPage becomes 3 and further calls do nothing. Nothing is asked for
        // before the first page has come or while a page is on its way, and currentPage is raised
        // only for a page that came, so a failed page is asked for again.
        if (messages != null && !taskHandler.hasTasks() && (maxPage == -1 || currentPage != maxPage)) {
            setScrollLoading(true);
            loadMessagesAsync(currentPage + 1, taskNextPageCallbacks);
        }
    }

    private void loadMessagesAsync (int page, ErrorHandlingCallbacks<List<MessageItem>> taskCallbacks) {
        // Only a page after the first shows the loading row at the bottom.
        setScrollLoading(page > 1);

        // The entity type picks the endpoint: participant and juror each get their own task with
        // entityId, and no type gets the general list. Any other type starts no request, so the
        // callbacks do not run.
        if (entityType != null) {
            if (entityType.equals("participant")) {
                taskHandler.performAsync(xFactorApi.getParticipantMessagesTask(entityId, page, MESSAGES_PER_PAGE), taskCallbacks);
            } else if (entityType.equals("juror")){
                taskHandler.performAsync(xFactorApi.getJurorMessagesTask(entityId, page, MESSAGES_PER_PAGE), taskCallbacks);
            }
        } else {
            taskHandler.performAsync(xFactorApi.getAllMessagesTask(page, MESSAGES_PER_PAGE), taskCallbacks);
        }
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);

        // The type and id change only when an entity id is present; otherwise they keep their
        // earlier values, or null and 0 at first.
        if (arguments != null && arguments.containsKey("ARG_ENTITY_ID")) {
            entityType = arguments.getString("ARG_ENTITY_TYPE");
            entityId = arguments.getLong("ARG_ENTITY_ID");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 on every start, whatever the attach check above found.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        user.removeListener(this);
    }

    @Bindable
    public boolean isRefreshing() {
        return refreshing;
    }

    public void login(Activity activity) {
        facebookHelper.login(activity);
    }

    @Override
    @Bindable
    public boolean isDataLoaded() {
        // Loaded means a list is held, and loadData never sets it back to null, so once a first
        // page arrives this stays true across reloads.
        return messages != null;
    }

    @Bindable
    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    @Bindable
    public List<MessageItem> getMessages() {
        return messages;
    }

    public String getEntityType() {
        return entityType;
    }

    public long getEntityId() {
        return entityId;
    }

    @Override
    public void onUserInfoChanged() {
        // Only the logged-in flag is refreshed here; the message list stays as it is.
        notifyPropertyChange(BR.loggedIn);
    }
}
