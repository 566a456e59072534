/*
 * Holds one challenger upload for the profile screen. It loads the upload's details from the API
 * by upload id and the user's Facebook id, and copies them into the video objects the player uses.
 * It tracks whether the user has voted and whether the profile is the user's own. It also submits
 * votes and builds the share link. The user, deep-link and Facebook helpers come from
 * setDataContext, the video objects from onCreate, and the upload from the arguments. A change in
 * user info clears both flags and reloads the details.
 */
package net.zenvevik.thefour.ui.challenger;

import android.app.Activity;
import android.app.Application;
import android.databinding.Bindable;
import android.os.Bundle;
import android.widget.Toast;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.DeepLinkingHelper;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.models.ChallengerVote;
import net.zenvevik.thefour.models.Challengers;
import net.zenvevik.thefour.models.VideoDetails;
import net.zenvevik.thefour.models.VideoInfo;
import net.zenvevik.thefour.models.VideoItem;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.DataViewModel;

public class ChallengerProfileViewModel extends DataViewModel implements InjectDataContext, User.UserInfoChangedListener {

    public static final String SHARE_LINK_UPLOAD_TYPE = "upload";

    private ChallengerUpload challengerUpload;
    @Bindable private User user;
    private DeepLinkingHelper deepLinkingHelper;
    private FacebookHelper facebookHelper;


    @Bindable public boolean voted = false;
    @Bindable public boolean ownProfile = false;

    /**
     * Created in onCreate and filled by setVideoInfo; videoDetails holds videoInfo, so
     * getVideoInfo hands back that same object.
     */
    VideoInfo videoInfo;
    VideoDetails videoDetails;
    VideoItem videoItem;

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);
        this.user = dataContext.getUser();
        this.deepLinkingHelper = dataContext.getDeepLinkingHelper();
        this.facebookHelper = dataContext.getFacebookHelper();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        videoItem = new VideoItem();
        videoDetails = new VideoDetails();
        videoInfo = new VideoInfo();
        // Relies on setDataContext having already set user; onDestroy removes the listener.
        user.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        user.removeListener(this);
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);
        // Arguments carry either a full upload or a video item. For a video item, a bare upload is
        // built from its id and title, so checkData still has an id to load.
        this.challengerUpload = arguments.getParcelable("ARG_CHALLENGER_ITEM");
        if (challengerUpload != null ) {
            // Writes into the videoItem created in onCreate.
            setVideoInfo(challengerUpload);
        } else {
            this.videoItem = arguments.getParcelable("ARG_VIDEO_ITEM");
            this.challengerUpload = new ChallengerUpload();
            this.challengerUpload.setId(videoItem.getId());
            this.challengerUpload.setName(videoItem.getTitle());
        }

    }

    public void checkData() {
        if (challengerUpload != null)
            loadData();
    }

    @Override
    protected void loadData() {
        setDataLoaded(false);
        // The user's Facebook id goes with the request, and onUserInfoChanged reloads so the
        // answer follows the current user.
        taskHandler.performAsync(xFactorApi.getChallengerVideoDetails(challengerUpload.getId(),
                user.getFacebookId()), new ErrorHandlingCallbacks<Challengers>() {
            @Override
            protected void onTaskSuccessful(ApiTask<Challengers> task) {
                // Only the first video in the response is used. The upload is replaced and both
                // flags are set before BR.challengerUpload is sent, because the fragment reads the
                // upload's name and vote when that id arrives.
                challengerUpload = task.getResponseData().getVideos().get(0);
                setDataLoaded(true);
                checkProfileOwner(challengerUpload);
                setVideoInfo(challengerUpload);
                checkVoteState(challengerUpload);
                notifyPropertyChange(BR.challengerUpload);
                notifyPropertyChange(BR.dataLoaded);
            }
        });
    }

    private void setVideoInfo(ChallengerUpload challengerUpload) {
        videoItem.setId(challengerUpload.getId());
        videoItem.setTitle(challengerUpload.getName());
        videoInfo.setGuid(String.valueOf(challengerUpload.getId()));
        videoInfo.setTitle(challengerUpload.getName());
        videoInfo.setUrl(challengerUpload.getVideoUrl());
        videoInfo.setSource("direct");
        videoDetails.setVideo(videoInfo);
    }

    public void vote(int voteRank) {
        // A missing upload id or a zero rank only shows a toast; otherwise the vote is sent, with
        // dataLoaded false until the answer comes back.
        if (challengerUpload.getId() == null) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_voting), Toast.LENGTH_LONG).show();
        } else if (voteRank == 0) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_chose_vote_rank), Toast.LENGTH_LONG).show();
        } else {
            setDataLoaded(false);
            Long challengerId = challengerUpload.getId();
            taskHandler.performAsync(xFactorApi.voteChallenger(challengerId, user.getFacebookId(), voteRank),
                    new ErrorHandlingCallbacks<ChallengerVote>() {
                        @Override
                        protected void onTaskSuccessful(ApiTask<ChallengerVote> task) {
                            // A refused vote shows the already-voted message when the response
                            // says so and the general error otherwise; dataLoaded is restored in
                            // both cases.
                            if (task.getResponseData().getSuccess()) {
                                voted = true;
                                notifyPropertyChange(BR.voted);
                            } else {
                                if (task.getResponseData().alreadyVoted())
                                    Toast.makeText(getContext(), getContext().getString(R.string.error_already_voted), Toast.LENGTH_LONG).show();
                                else
                                    Toast.makeText(getContext(), getContext().getString(R.string.error_voting), Toast.LENGTH_LONG).show();
                            }
                            setDataLoaded(true);
                            notifyPropertyChange(BR.dataLoaded);
                        }
                    });

        }

    }

    private void checkVoteState(ChallengerUpload challengerUpload) {
        // Any stored vote above zero counts as voted.
        voted = challengerUpload.getVote() > 0;
        notifyPropertyChange(BR.voted);
    }

    public void checkProfileOwner(ChallengerUpload challengerUpload) {
        // The Facebook id sits between ".com/" and "/picture" in the avatar URL
        String avatarUrl = challengerUpload.getAvatarUrl();
        // Example: for an avatar URL containing ".com/123/picture", index lands on the '1' and
        // secondIndex on the '/' after it, so the id is "123". Both markers must be present, with
        // "/picture" after ".com/", or substring throws. ownProfile is only ever set to true here;
        // resetPage clears it.
        int index = avatarUrl.indexOf(".com/") + 5;
        int secondIndex = avatarUrl.indexOf("/picture");
        String profileFacebookId = avatarUrl.substring(index, secondIndex);
        if (profileFacebookId.equals(user.getFacebookId())) {
            ownProfile = true;
            notifyPropertyChange(BR.ownProfile);
        }
    }

    public void shareDeepLink(Activity activity, String shareType) {
        deepLinkingHelper.getParticipanShareVideoUrl(SHARE_LINK_UPLOAD_TYPE
                , challengerUpload
                , user
                , shareUrl -> {
                    // The share opens only when a link came back; a null link is dropped without
                    // notice.
                    if (shareUrl != null)
                    facebookHelper.share(activity, shareUrl);
                });
    }

    @Bindable
    public ChallengerUpload getChallengerUpload() {
        return challengerUpload;
    }

    public VideoInfo getVideoInfo() {
        return videoDetails.getVideo();
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    @Bindable
    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    public void login(Activity activity) {
        facebookHelper.login(activity);
    }

    private void resetPage() {
        ownProfile = false;
        voted = false;
    }

    @Override
    public void onUserInfoChanged() {
        // Both flags are cleared first, because checkProfileOwner never sets ownProfile back to
        // false; the details are then reloaded with the current Facebook id, and every binding is
        // refreshed.
        resetPage();
        loadData();
        notifyPropertyChange(BR._all);
    }
}
