/*
 * Runs the home screen by chaining three requests: homepage content, then featured uploads, then
 * participant data, each started only from the previous one's success callback. Getters expose the
 * results to data binding, and most of them return empty values until the loaded flag is set.
 * After each participants load, the next participants load is scheduled on a Handler, timed from
 * the server's timestamp and refresh interval. Stopping or destroying cancels that refresh and
 * marks the model refreshable, so the next start reloads everything. Each participants load also
 * resolves the current deep link and any pending notification participant id, which it reports to
 * the delegate.
 */
package net.zenvevik.thefour.ui.home;

import android.app.Activity;
import android.app.Application;
import android.databinding.Bindable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.core.util.Lists;
import net.zenvevik.thefour.AppConfig;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.DeepLinkingHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.events.InvalidateDataEvent;
import net.zenvevik.thefour.models.ArticleItem;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.models.Challengers;
import net.zenvevik.thefour.models.DuelItem;
import net.zenvevik.thefour.models.DuelParticipants;
import net.zenvevik.thefour.models.GalleryItem;
import net.zenvevik.thefour.models.HomepageData;
import net.zenvevik.thefour.models.HomepageParticipantData;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.models.VideoInfo;
import net.zenvevik.thefour.models.VoteData;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.DataViewModel;

public class HomeViewModel extends DataViewModel implements User.UserInfoChangedListener {

    /**
     * Used as the id of the live VideoInfo rebuilt after every homepage load.
     */
    public static final String LIVE_VIDEO_GUID = "LIVE_VIDEO_GUID";
    /**
     * Sent as the rank argument with every request made by vote().
     */
    private static final int DUEL_VOTE_RANK = 1;
    private VideoInfo videoInfo;
    private ChallengerUpload challengerUpload;

    private User user;
    private AppConfig appConfig;
    private DeepLinkingHelper deepLinkingHelper;

    private FacebookHelper facebookHelper;
    private ParticipantItem linkedParticipant;

    private Delegate delegate;
    private HomepageData homepageData;
    private List<ChallengerUpload> featuredUploads;
    /**
     * When a participants load is not the first after loadData, only this property is notified,
     * not every binding.
     */
    @Bindable
    private HomepageParticipantData homepageParticipantData;
    /**
     * Set by onStop and onDestroy so that the next onStart does a full reload; cleared by
     * loadData.
     */
    private boolean refreshable;
    /**
     * Once set, a participants load that completes after onStop or onDestroy will not post another
     * refresh; only loadData clears it.
     */
    private boolean refreshStopped;
    private long notificationParticipantId = -1;

    private Handler handler;
    private Runnable refreshRunnable;
    /**
     * Seconds until the next participants load; multiplied by 1000 for postDelayed.
     */
    private long refreshTimer;
    /**
     * Server time in seconds, compared with System.currentTimeMillis() / 1000.
     */
    private long serverTimestamp;
    private int refreshInterval;
    /**
     * True from loadData until a refresh is first scheduled; while true, participant callbacks
     * notify every binding because setDataLoaded(true) changes what the guarded getters return.
     */
    private boolean initializing;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);
        this.appConfig = dataContext.getAppConfig();
        this.user = dataContext.getUser();
        this.facebookHelper = dataContext.getFacebookHelper();
        this.deepLinkingHelper = dataContext.getDeepLinkingHelper();
    }

    /**
     * Only TYPE_PARTICIPANTS invalidation events trigger a full reload; all others are ignored.
     */
    public void onEvent(InvalidateDataEvent event) {
        if (event.getType() == InvalidateDataEvent.TYPE_PARTICIPANTS) loadData();
    }

    @Override
    public void onCreate(Application app) {
        super.onCreate(app);

        featuredUploads = new ArrayList<>();
        user.addListener(this);
        handler = new Handler();
        loadData();
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);

        // Kept until a participants load finds it, which reports the match once and clears it.
        if (arguments.containsKey("ARG_PARTICIPANT_ID")) {
            notificationParticipantId = arguments.getLong("ARG_PARTICIPANT_ID");
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (refreshable) {
            loadData();
        }
    }

    @Override
    public void onStop() {
        // Clears every posted runnable, which cancels the scheduled participants refresh.
        // refreshStopped stops a request still in flight from posting a new one.
        handler.removeCallbacksAndMessages(null);
        refreshable = true;
        refreshStopped = true;

        super.onStop();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        refreshable = true;
        refreshStopped = true;
        user.removeListener(this);

        super.onDestroy();
    }

    @Override
    protected void loadData() {
        setDataLoaded(false);
        notifyPropertyChange(BR._all);
        refreshable = false;
        refreshStopped = false;
        initializing = true;
        handler.removeCallbacksAndMessages(null);

        taskHandler.performAsync(xFactorApi.getHomepageDataTask(), new ErrorHandlingCallbacks<HomepageData>() {
            @Override
            protected void onTaskSuccessful(ApiTask<HomepageData> task) {
                homepageData = task.getResponseData();
                appConfig.setAntenaPlayActive(homepageData.isAntenaPlayActive());
                appConfig.setShowStatus(homepageData.getShowStatus());
                // Built after homepageData is assigned, because getLiveVideoUrl reads it.
                videoInfo = new VideoInfo(LIVE_VIDEO_GUID, "Live", getLiveVideoUrl(), "ivm");
                loadFeaturedUploads();
            }
        });
    }

    private void loadFeaturedUploads() {
        // Cleared before the request so repeated loads do not append duplicates.
        featuredUploads.clear();
        taskHandler.performAsync(xFactorApi.challengers(null, 1, 8, user.getFacebookId()), new ErrorHandlingCallbacks<Challengers>() {
            @Override
            protected void onTaskSuccessful(ApiTask<Challengers> task) {
                // A null response or an empty video list leaves featuredUploads empty, and the
                // data is still marked as loaded.
                setScrollLoading(false);
                if (task.getResponseData() != null) {
                    if (task.getResponseData().getVideos().size() > 0) {
                        featuredUploads.addAll(task.getResponseData().getVideos());
                    }
                }
                // Homepage sections become visible here, before the participant data arrives.
                setDataLoaded(true);

                notifyPropertyChange(BR._all);
                loadParticipants();
            }
        });
    }

    protected void loadParticipants() {
        taskHandler.performAsync(xFactorApi.getHomepageParticipant(), new ErrorHandlingCallbacks<HomepageParticipantData>() {
            @Override
            protected void onTaskSuccessful(ApiTask<HomepageParticipantData> task) {
                homepageParticipantData = task.getResponseData();
                setDataLoaded(true);
                // Both lookups run after homepageParticipantData is set, because they search its
                // participant list.
                loadDeepLink();
                loadNotificationParticipant();

                if (initializing) {
                    notifyPropertyChange(BR._all);
                } else {
                    notifyPropertyChange(BR.homepageParticipantData);
                }

                // Schedule the next refresh relative to the server's timestamp
                serverTimestamp = homepageParticipantData.getTimestamp();
                refreshInterval = homepageParticipantData.getRefreshInterval();
                refreshRunnable = () -> loadParticipants();
                // Example: timestamp 1000, interval 30, now 1010 gives 1030 >= 1010, so
                // refreshTimer = 30 - (1010 - 1000) = 20 and the post is delayed 20000 ms. If now
                // were 1031, nothing would be scheduled and initializing would stay true.
                if (serverTimestamp + refreshInterval >= System.currentTimeMillis() / 1000 && !refreshStopped) {
                    refreshTimer = refreshInterval - ((System.currentTimeMillis() / 1000) - serverTimestamp);
                    initializing = false;
                    // A load started by a vote or a user change replaces the refresh already due.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(refreshRunnable, refreshTimer * 1000);
                }
            }
        });
    }

    protected void refreshData() {
        // loadData clears the handler too, so this is a full reload with any pending refresh
        // cancelled.
        handler.removeCallbacksAndMessages(null);
        loadData();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Runs after every participants load. Type "upload" is matched case-sensitively and only sets
     * challengerUpload. linkedParticipant is searched for whatever the link's type is.
     */
    protected void loadDeepLink() {
        // Starts from no match, so only the latest session's link decides.
        linkedParticipant = null;
        challengerUpload = null;
        if (deepLinkingHelper.getDeepLinkItem() != null) {
            if (deepLinkingHelper.getDeepLinkItem().getType() != null) {
                if (deepLinkingHelper.getDeepLinkItem().getType().equals("upload")) {
                    challengerUpload = new ChallengerUpload();
                    challengerUpload.setId(deepLinkingHelper.getDeepLinkItem().getParticipantId());
                    challengerUpload.setName(deepLinkingHelper.getDeepLinkItem().getParticipantName());
                }
            }
            // There is no break, so the last participant with a matching id wins.
            if (homepageParticipantData != null && homepageParticipantData.getParticipants() != null && !homepageParticipantData.getParticipants().isEmpty()) {
                for (ParticipantItem participantItem : homepageParticipantData.getParticipants()) {
                    if (participantItem.getId() == deepLinkingHelper.getDeepLinkItem().getParticipantId()) {
                        linkedParticipant = participantItem;
                    }
                }
            }
        }
    }

    protected void loadNotificationParticipant() {
        // -1 means no participant was requested. While an id is pending, the delegate must be set
        // before participants load; the match is reported once.
        if (notificationParticipantId != -1 && homepageParticipantData != null && homepageParticipantData.getParticipants() != null && !homepageParticipantData.getParticipants().isEmpty()) {
            // After a match the id becomes -1, so later entries in this loop match only if their
            // own id is -1.
            for (ParticipantItem participantItem : homepageParticipantData.getParticipants()) {
                if (participantItem.getId() == notificationParticipantId) {
                    delegate.onNotificationParticipantLoaded(participantItem);
                    notificationParticipantId = -1;
                }
            }
        }
    }

    public ChallengerUpload getChallengerUpload() {
        return challengerUpload;
    }

    @Override
    public void onUserInfoChanged() {
        loadParticipants();
    }

    public VideoInfo getLiveVideoInfo() {
        return videoInfo;
    }

    public boolean hasParticipants() {
        // Tests featuredUploads, not participant data; it gives the same result as
        // hasFeaturedUploads.
        return isDataLoaded() && !Lists.isNullOrEmpty(this.featuredUploads);
    }

    public ParticipantItem getLinkedParticipant() {
        return linkedParticipant;
    }

    public int getVideoCount() {
        return isDataLoaded() && homepageData.getVideos() != null ? homepageData.getVideos().size() : 0;
    }

    public int getTheFourCount() {
        // Counts the placeholders as well: two flagged participants give 4.
        return isDataLoaded() && getTheFour() != null ? getTheFour().size() : 0;
    }

    public int getNewsCount() {
        return isDataLoaded() && homepageData.getNews() != null ? homepageData.getNews().size() : 0;
    }

    public int getPictureCount() {
        return isDataLoaded() && homepageData.getGallery() != null ? homepageData.getGallery().size() : 0;
    }

    /**
     * Reads homepageData without the loaded guard, like the list getters below, so it is used only
     * after a homepage load has succeeded.
     */
    public String getLiveVideoUrl() {
        return homepageData.getLiveLink();
    }

    public List<ArticleItem> getVideos() {
        return homepageData.getVideos();
    }

    public List<GalleryItem> getPictures() {
        return homepageData.getGallery();
    }

    public List<NewsItem> getNews() {
        return homepageData.getNews();
    }

    /**
     * Returns the uploads from the homepage response, not the separately loaded featuredUploads.
     */
    public List<ChallengerUpload> getParticipants() {
        return homepageData.getFeaturedUploads();
    }

    public boolean isLive() {
        return isDataLoaded() && homepageData != null ? homepageData.isLive() : false;
    }

    public String getMessage() {
        return isDataLoaded() ? homepageData.getMessage() : null;
    }

    public User getUser() {
        return user;
    }

    public boolean hasFeaturedUploads() {
        return isDataLoaded() && featuredUploads != null && !featuredUploads.isEmpty();
    }

    public List<ChallengerUpload> getFeaturedUploads() {
        // Returns null rather than an empty list while unloaded.
        return isDataLoaded() && featuredUploads != null ? featuredUploads : null;
    }

    public boolean hasDuels() {
        return isDataLoaded() && homepageParticipantData != null && homepageParticipantData.getDuels() != null && !homepageParticipantData.getDuels().isEmpty();
    }

    public List<ParticipantItem> getTheFour() {
        // Builds a new list on every call. Null until the participant data is loaded. Example: one
        // flagged participant gives that participant plus three blank ParticipantItems; none gives
        // an empty list with no padding; five gives five.
        List<ParticipantItem> list = null;

        if (isDataLoaded() && homepageParticipantData != null && homepageParticipantData.getParticipants() != null) {
            list = new ArrayList<>();

            for (ParticipantItem participantItem : homepageParticipantData.getParticipants()) {
                if (participantItem.isTheFour()) {
                    list.add(participantItem);
                }
            }

            // Pad with empty placeholders up to four entries
            if (!list.isEmpty() && list.size() < 4) {
                for (int i = list.size(); i < 4; i++) {
                    list.add(new ParticipantItem());
                }
            }
        }
        return list;
    }

    public boolean hasTheFour() {
        // Each call to getTheFour rebuilds the list, so this filters the participants twice.
        return isDataLoaded() && getTheFour() != null && getTheFour().size() > 0;
    }

    public DuelParticipants getDuel() {
        // Only the first duel is used. Its fields are copied into a new DuelItem and both ids are
        // resolved with getParticipant, so either side is null if that id is not in the
        // participant list.
        DuelParticipants duelParticipants = null;
        if (isDataLoaded() && hasDuels()) {
            DuelItem duelItem = new DuelItem();
            duelItem.setChallengerId(homepageParticipantData.getDuels().get(0).getChallengerId());
            duelItem.setFourId(homepageParticipantData.getDuels().get(0).getFourId());
            duelItem.setVote(homepageParticipantData.getDuels().get(0).getVote());
            duelItem.setVoteType(homepageParticipantData.getDuels().get(0).getVoteType());
            duelItem.setVoteEnd(homepageParticipantData.getDuels().get(0).getVoteEnd());
            ParticipantItem participantChallenger = getParticipant(duelItem.getChallengerId());
            ParticipantItem participantFour = getParticipant(duelItem.getFourId());
            duelParticipants = new DuelParticipants(participantChallenger, participantFour, duelItem.getVoteEnd(), duelItem.getVote(), duelItem.getVoteType());
        }

        return duelParticipants;
    }

    public ParticipantItem getParticipant(long id) {
        // Returns the first match and null if none, whereas loadDeepLink keeps the last match.
        // Needs homepageParticipantData and its participant list to be non-null.
        ParticipantItem item = null;
        for (ParticipantItem participantItem : homepageParticipantData.getParticipants()) {
            if (participantItem.getId() == id) {
                item = participantItem;
                break;
            }
        }
        return item;
    }

    public List<ParticipantItem> getSavableParticipants() {
        // Keeps participants with vote type "redeem" whose vote end is later than the device clock
        // at call time. A participant whose vote ends one minute from now drops out on a call made
        // after that minute, without any reload.
        List<ParticipantItem> list = null;
        if (isDataLoaded() && homepageParticipantData != null && homepageParticipantData.getParticipants() != null) {
            list = new ArrayList<>();

            for (ParticipantItem participantItem : homepageParticipantData.getParticipants()) {
                if (participantItem.getVoteEnd() != null && participantItem.getVoteType().equals("redeem") && participantItem.getVoteEnd().getTime() > Calendar.getInstance().getTimeInMillis()) {
                    list.add(participantItem);
                }
            }
        }
        return list;
    }

    public boolean hasSaveableParticipants() {
        return isDataLoaded() && getSavableParticipants() != null && !getSavableParticipants().isEmpty();
    }

    public List<ParticipantItem> getPossibleChallengers() {
        // Keeps participants with vote type "challenger" that are not among the four and whose
        // vote end is still in the future by the device clock.
        List<ParticipantItem> list = null;
        if (isDataLoaded() && homepageParticipantData != null && homepageParticipantData.getParticipants() != null) {
            list = new ArrayList<>();

            for (ParticipantItem participantItem : homepageParticipantData.getParticipants()) {
                if (participantItem.getVoteEnd() != null && participantItem.getVoteEnd().getTime() > Calendar.getInstance().getTimeInMillis()) {
                    if (participantItem.getVoteType().equals("challenger")) {
                        if (!participantItem.isTheFour()) {
                            list.add(participantItem);
                        }
                    }
                }
            }
        }
        return list;
    }

    public boolean hasPossibleChallengers() {
        return isDataLoaded() && getPossibleChallengers() != null && !getPossibleChallengers().isEmpty();
    }

    public void vote(ParticipantItem item, String voteType) {
        // Marking the data unloaded makes the guarded getters return empty values while the
        // request runs. A successful vote reloads participants, which sets the data loaded again;
        // a rejected vote restores it and shows a toast.
        setDataLoaded(false);

        taskHandler.performAsync(xFactorApi.voteTask(item.getId(), DUEL_VOTE_RANK, voteType), new ErrorHandlingCallbacks<VoteData>() {
            @Override
            protected void onTaskSuccessful(ApiTask<VoteData> task) {
                if (task.getResponseData().isSuccessful()) {
                    loadParticipants();
                } else {
                    setDataLoaded(true);
                    Toast.makeText(getContext(), getContext().getString(R.string.error_voting), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void login(Activity activity) {
        facebookHelper.login(activity);
    }

    @Bindable
    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    /**
     * Receives the participant whose id came in through ARG_PARTICIPANT_ID, once a participants
     * load finds it.
     */
    public interface Delegate {
        void onNotificationParticipantLoaded(ParticipantItem participantItem);
    }
}
