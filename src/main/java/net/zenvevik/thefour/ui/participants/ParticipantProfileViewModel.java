/*
 * Holds one contestant's profile for the profile screen. It starts from the parcelled item in the
 * arguments, then replaces it with the server's copy and fetches its first messages, notifying
 * data-binding properties as each result arrives. Voting, sharing the deep link and login go
 * through helpers taken from the data context, and a successful vote is reported to the Delegate.
 * participantItem is the shared state behind almost every getter, and the list and description
 * getters return null until isDataLoaded is true. A login, reported through the user listener,
 * triggers a fresh profile load.
 */
package net.zenvevik.thefour.ui.participants;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.Bindable;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.core.util.Logger;
import net.zenvevik.thefour.AppConfig;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.DeepLinkingHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.models.ArticleItem;
import net.zenvevik.thefour.models.DeepLinkItem;
import net.zenvevik.thefour.models.GalleryItem;
import net.zenvevik.thefour.models.HomepageParticipantData;
import net.zenvevik.thefour.models.MessageItem;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.models.VoteData;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.Storage;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.DataViewModel;

public class ParticipantProfileViewModel extends DataViewModel implements User.UserInfoChangedListener {

    public static final String SHARE_TYPE_FACEBOOK = "SHARE_TYPE_FACEBOOK";
    public static final String SHARE_TYPE_WHATSAPP = "SHARE_TYPE_WHATSAPP";
    public static final String SHARE_TYPE_OTHER = "SHARE_TYPE_OTHER";

    /**
     * Page size for the messages request in onStart, which always asks for page 1.
     */
    private static final int MESSAGES_PER_PAGE = 3;

    private User user;
    private FacebookHelper facebookHelper;
    private AppConfig appConfig;
    private DeepLinkingHelper deepLinkingHelper;
    private Storage storage;

    /**
     * Set from the arguments and replaced by the first participant of each profile response. Most
     * getters dereference it without a null check.
     */
    private ParticipantItem participantItem;
    private Delegate delegate;

    private boolean smsVoted = false;

    @Bindable
    private String title;

    @Bindable
    private String subTitle;

    /**
     * Once true it stays true unless setVoted(false) is called, because isVoted only ever raises
     * it.
     */
    @Bindable
    private boolean voted = false;

    @Bindable
    private String voteDescription;

    private String voteType;

    private boolean voteLoading;

    private boolean linkingLoading;

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);

        // Both arguments are expected. setTitle calls equals on vote_type and, for "save", reads
        // the participant's name, and loadParticipantProfile reads the item's id.
        participantItem = arguments.getParcelable("ARG_PARTICIPANT_PROFILE");
        voteType = arguments.getString("vote_type");

        setTitle(voteType);

        if (participantItem != null && isVoted()) {
            setVoted(true);
        }

        // The load first clears dataLoaded. Setting it back to true right after lets the gated
        // getters serve the parcelled item while the request is pending.
        loadParticipantProfile();

        setDataLoaded(true);

        // Assigned directly, without the BR.voteDescription notification that setVoteDescription
        // sends.
        voteDescription = "Votează și trimite votul";
    }

    @Override
    public void onStart() {
        super.onStart();
        if (participantItem != null) {
            // The messages are stored on whichever participantItem is current when the response
            // arrives.
            taskHandler.performAsync(
                    xFactorApi.getParticipantMessagesTask(participantItem.getId(), 1, MESSAGES_PER_PAGE),
                    new ErrorHandlingCallbacks<List<MessageItem>>() {
                        @Override
                        public void onTaskSuccessful(ApiTask<List<MessageItem>> listApiTask) {
                            // Notifying BR._all makes the fragment refresh its adapter once data is
                            // loaded.
                            participantItem.setMessages(listApiTask.getResponseData());
                            notifyPropertyChange(BR._all);
                        }
                    });
        }
    }

    /**
     * Reloads from the server and swaps in the first participant of the response, which must
     * contain at least one. BR.dataLoaded is sent before data is marked loaded and before
     * BR._all, and the fragment keys its no-vote dialog on it.
     */
    public void loadParticipantProfile() {
        setDataLoaded(false);

        taskHandler.performAsync(
                xFactorApi.getParticipantProfileTask(participantItem.getId()),
                new ErrorHandlingCallbacks<HomepageParticipantData>() {
                    @Override
                    protected void onTaskSuccessful(ApiTask<HomepageParticipantData> task) {
                        participantItem = task.getResponseData().getParticipants().get(0);
                        // Recomputed from the fresh item: isVoted raises voted when the server
                        // reports a vote or a redeem vote, and setVoted then notifies BR.voted.
                        setVoted(isVoted());
                        notifyPropertyChange(BR.dataLoaded);
                        setDataLoaded(true);
                        notifyPropertyChange(BR._all);
                    }
                });
    }

    @Override
    protected void loadData() {
        // Not used
    }

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);
        // The helpers are taken here, so setDataContext must run before onCreate, which registers
        // with user, and before any vote, share or login call.
        user = dataContext.getUser();
        facebookHelper = dataContext.getFacebookHelper();
        appConfig = dataContext.getAppConfig();
        deepLinkingHelper = dataContext.getDeepLinkingHelper();
        storage = dataContext.getStorage();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // Paired with removeListener in onDestroy.
        user.addListener(this);
    }

    @Override
    public void onDestroy() {
        user.removeListener(this);
        super.onDestroy();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public Storage getStorage() {
        return storage;
    }

    public void vote(float rank) {
        taskHandler.performAsync(
                xFactorApi.voteTask(participantItem.getId(), (int) rank, participantItem.getVoteType()),
                new ErrorHandlingCallbacks<VoteData>() {
                    @Override
                    protected void onTaskSuccessful(ApiTask<VoteData> task) {

                        VoteData voteData = task.getResponseData();

                        // An unsuccessful vote is only logged: voted stays unchanged and the
                        // delegate is not called.
                        if (voteData.isSuccessful()) {
                            setVoted(true);
                            if (delegate != null) {
                                delegate.onVoted();
                            }
                        } else {
                            Logger.e(task.getResponseData());
                        }
                    }
                }
        );
    }

    public void shareDeepLink(Activity activity, String shareType) {
        // The loading flag is cleared in the callback whether or not a URL came back. A null URL
        // shares nothing and shows no message.
        setLinkingLoading(true);
        deepLinkingHelper.getShareUrl(participantItem, user, (shareUrl) -> {
            setLinkingLoading(false);

            if (shareUrl != null) {
                // Facebook receives only the URL. WhatsApp and the system chooser receive a
                // message built from the participant's name and the URL.
                if (shareType.equals(SHARE_TYPE_FACEBOOK)) {
                    facebookHelper.share(activity, shareUrl);
                } else {
                    String shareMessage = "Eu am votat cu " + participantItem.getName() + ". "
                            + "Doar așa poate să devină unul din Cei 4! Voteaza si tu: "
                            + shareUrl;

                    if (shareType.equals(SHARE_TYPE_WHATSAPP)) {
                        shareOnWhatsApp(activity, shareMessage);
                    } else {
                        shareUrl(activity, shareMessage);
                    }
                }
            }
        });
    }

    public void shareOnWhatsApp(Activity activity, String msg) {

        PackageManager pm = activity.getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            // Throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            // Reached only when the package lookup succeeded, so the intent is limited to WhatsApp
            // and is only started when it is installed.
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, msg);
            activity.startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, "WhatsApp nu este instalat", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareUrl(Activity activity, String msg) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "The Four - Cei 4");
        share.putExtra(Intent.EXTRA_TEXT, msg);

        activity.startActivity(Intent.createChooser(share, "Share The Four - Cei 4"));
    }

    @Bindable
    public boolean isVoteLoading() {
        return voteLoading;
    }

    private void setVoteLoading(boolean voteLoading) {
        this.voteLoading = voteLoading;
        notifyPropertyChange(BR.voteLoading);
    }

    @Bindable
    public boolean isLinkingLoading() {
        return linkingLoading;
    }

    private void setLinkingLoading(boolean linkingLoading) {
        this.linkingLoading = linkingLoading;
        notifyPropertyChange(BR.linkingLoading);
    }

    public long getId() {
        return participantItem.getId();
    }

    public String getName() {
        return participantItem.getName();
    }

    public String getImageUrl() {
        return participantItem.getImageUrl();
    }

    public String getCoverUrl() {
        return participantItem.getCoverUrl();
    }

    public String getDescription() {
        // Returns null while data is not loaded, so bound views stay empty during a reload.
        return isDataLoaded() ? participantItem.getDescription() : null;
    }

    public boolean hasDescription() {
        // The only has* check that also guards against a null participantItem; the others assume
        // it is set.
        return isDataLoaded()
                && participantItem != null
                && participantItem.getDescription() != null
                && !participantItem.getDescription().isEmpty();
    }

    public boolean hasPictures() {
        return isDataLoaded() && participantItem.getImages() != null && participantItem.getImages().size() > 0;
    }

    public boolean hasArticles() {
        return isDataLoaded() && participantItem.getArticles() != null && participantItem.getArticles().size() > 0;
    }

    public boolean hasMessages() {
        return isDataLoaded() && participantItem.getMessages() != null && participantItem.getMessages().size() > 0;
    }

    public List<GalleryItem> getPictures() {
        return isDataLoaded() ? participantItem.getImages() : null;
    }

    public List<ArticleItem> getArticles() {
        return isDataLoaded() ? participantItem.getArticles() : null;
    }

    public List<MessageItem> getMessages() {
        return isDataLoaded() ? participantItem.getMessages() : null;
    }

    public void login(Activity activity) {
        facebookHelper.login(activity);
    }

    public boolean canVoteBySms() {
        return appConfig.isSmsVotingActive();
    }

    public boolean isVoteExpired() {
        // A missing item or a missing end date counts as expired. Example: an end 1 ms before
        // Calendar's current time returns true.
        return participantItem == null
                || participantItem.getVoteEnd() == null
                || participantItem.getVoteEnd().getTime() < Calendar.getInstance().getTimeInMillis();
    }

    @Bindable
    public boolean isVoted() {
        // Getter with a side effect: a positive vote or redeem vote on the item sets voted. A
        // false value is never written here, so a vote seen once stays recorded.
        if (participantItem != null && (participantItem.getVote() > 0 || participantItem.getRedeemVote() > 0)) {
            voted = true;
        }
        return voted;
    }

    @Bindable
    public int getRating() {
        // A vote type of "redeem" selects the redeem count, and any other type selects the normal
        // vote count.
        return participantItem.getVoteType().equals("redeem")
                ? participantItem.getRedeemVote()
                : participantItem.getVote();
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
        notifyPropertyChange(BR.voted);
    }

    public void setVoteDescription(String voteDescription) {
        this.voteDescription = voteDescription;
        notifyPropertyChange(BR.voteDescription);
    }

    public String getVoteDescription() {
        return voteDescription;
    }

    @Bindable
    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    /**
     * Notifying BR._all rebinds the whole view and lets the fragment refresh its list.
     */
    public void markAsSmsVoted() {
        smsVoted = true;

        notifyPropertyChange(BR._all);
    }

    public boolean isSmsVoted() {
        return smsVoted;
    }

    public boolean hasDeepLink() {
        // True only when the stored deep link points at this participant's id. Callers need this
        // before the friend getters below, which dereference the deep link item without a null
        // check.
        return deepLinkingHelper.getDeepLinkItem() != null
                && deepLinkingHelper.getDeepLinkItem().getParticipantId() == participantItem.getId();
    }

    public String getFriendImageUrl() {
        return deepLinkingHelper.getDeepLinkItem().getUserPhotoUrl();
    }

    public String getFriendVoteDescription() {
        DeepLinkItem item = deepLinkingHelper.getDeepLinkItem();
        // The format takes the sharer's user name first and the participant's name second.
        return String.format("%s a votat pentru %s, votează și tu!", item.getUserName(), item.getParticipantName());
    }

    private void setTitle(String voteType) {
        // "save" picks the vote texts, with the participant's name in the subtitle. Every other
        // vote type gets the challenge texts.
        if (voteType.equals("save")) {
            title = getContext().getString(R.string.profile_vote_title);
            subTitle = getContext().getString(R.string.profile_vote_description, getName());
        } else {
            title = getContext().getString(R.string.profile_vote_challenge_title);
            subTitle = getContext().getString(R.string.profile_vote_challenge_description);
        }

        notifyPropertyChange(BR.title);
        notifyPropertyChange(BR.subTitle);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public void onUserInfoChanged() {
        // Only a logged-in state reloads. Logging out leaves the current data and the voted flag
        // as they are.
        if (isLoggedIn()) {
            loadParticipantProfile();
        }
    }

    /**
     * Implemented by the fragment. onVoted is called after a successful vote, and only while a
     * delegate is set.
     */
    public interface Delegate {
        void onVoted();
    }
}
