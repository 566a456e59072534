/*
 * Holds one video's data for the details screen. It starts from the list item passed in the
 * arguments and loads the full details asynchronously. On success, the details replace the item,
 * the loaded flag is set and every bound property is notified. Getters that need details return
 * null or false until then, while the id, title and image come from the item and so work at once.
 * Sharing is delegated to the Facebook helper taken from the data context.
 */
package net.zenvevik.thefour.ui.video;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.models.VideoDetails;
import net.zenvevik.thefour.models.VideoInfo;
import net.zenvevik.thefour.models.VideoItem;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.ui.DataViewModel;

public class VideoDetailsViewModel extends DataViewModel {
    private VideoDetails videoDetails;
    /**
     * Starts as the item from the arguments and is then replaced by the loaded details, so the id,
     * title and image getters read the fuller object once it has arrived.
     */
    private VideoItem videoItem;
    private FacebookHelper facebookHelper;

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);
        // Each new argument bundle replaces the item and starts a fresh load; the bundle is
        // expected to hold this item, since loadData reads its id.
        videoItem = arguments.getParcelable("ARG_VIDEO_ITEM");
        loadData();
    }

    @Override
    protected void loadData() {
        // Cleared first so that getters guarded by the loaded flag return null while the request
        // runs.
        setDataLoaded(false);
        taskHandler.performAsync(xFactorApi.getVideosDetailsTask(videoItem.getId()),
                new ErrorHandlingCallbacks<VideoDetails>() {
                    @Override
                    protected void onTaskSuccessful(ApiTask<VideoDetails> task) {
                        videoDetails = task.getResponseData();
                        videoItem = videoDetails;
                        setDataLoaded(true);
                        // BR._all notifies all bound properties
                        notifyPropertyChange(BR._all);
                    }
                });
    }

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);
        // Must run before share, which calls this helper.
        facebookHelper = dataContext.getFacebookHelper();
    }

    public void share(Activity activity, String shareUrl) {
        facebookHelper.share(activity, shareUrl);
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    public long getVideoId() {
        return videoItem.getId();
    }

    public String getImageUrl() {
        return videoItem.getImageUrl();
    }

    public String getVideoTitle() {
        return videoItem.getTitle();
    }

    public String getVideoDescription() {
        return isDataLoaded() ? videoDetails.getDescription() : null;
    }

    /**
     * False before loading; afterwards true only for a description that is neither null nor empty.
     */
    public boolean hasDescription() {
        return isDataLoaded() && videoDetails.getDescription() != null
                && !videoDetails.getDescription().isEmpty();
    }

    public String getShareUrl() {
        return isDataLoaded() ? videoDetails.getShareUrl() : null;
    }

    public Date getVideoDate() {
        return isDataLoaded() ? videoDetails.getDate() : null;
    }

    /**
     * Reads the details without checking the loaded flag, so it needs loaded data.
     */
    public VideoInfo getVideoInfo() {
        return videoDetails.getVideo();
    }

    public boolean isYoutubeVideo() {
        // video type 2 is YouTube
        return isDataLoaded() && videoDetails.getVideo().getVideoType() == 2;
    }
}
