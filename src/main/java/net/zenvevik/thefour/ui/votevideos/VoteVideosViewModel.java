package net.zenvevik.thefour.ui.votevideos;

import android.databinding.Bindable;

import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.InjectDataContext;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.models.Challengers;
import net.zenvevik.thefour.storage.User;
import net.zenvevik.thefour.ui.DataViewModel;

/**
 * Pages through challenger uploads, leaving out the current user's own, and appends each further
 * page to the list from the first load.
 */
public class VoteVideosViewModel extends DataViewModel implements InjectDataContext {

    public static final int VIDEOS_PER_PAGE = 8;
    private User user;
    private List<ChallengerUpload> videos;
    /**
     * Pages are 1-based, and page 1 always comes from loadData.
     */
    private int currentPage = 1;
    /**
     * -1 means the last page is not known yet. It is set once a page comes back empty.
     */
    private int maxPage = -1;

    @Override
    public void onAttach() {
        super.onAttach();
        if (!isDataLoaded()) {
            loadData();
        }
    }

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);
        this.user = dataContext.getUser();
    }

    @Override
    protected void loadData() {
        // Resets paging so a reload starts from page 1 and can scroll past an end found earlier.
        setDataLoaded(false);
        currentPage = 1;
        maxPage = -1;
        getChallengers(null, 1, VIDEOS_PER_PAGE, user.getFacebookId());
    }

    private void getChallengers(String accessToken, int page, int limit, String exceptFacebookId) {
        setDataLoaded(false);

        taskHandler.performAsync(xFactorApi.challengers(accessToken, page, limit, exceptFacebookId), new ErrorHandlingCallbacks<Challengers>() {
            @Override
            protected void onTaskSuccessful(ApiTask<Challengers> task) {
                videos = task.getResponseData().getVideos();
                setDataLoaded(true);
                setScrollLoading(false);
                notifyPropertyChange(BR.videos);
            }
        });
    }

    public void loadNextPage() {
        // Once an empty page has marked the end, further scrolls to the bottom send no request;
        // nor do they before the first page has come or while a page is on its way.
        if (videos == null || taskHandler.hasTasks() || (maxPage != -1 && currentPage == maxPage)) return;
        // Incremented once the page arrives, so a failed page is asked for again. If pages 1 to 3
        // hold videos, the empty page 4 sets maxPage to 4.
        setScrollLoading(true);
        taskHandler.performAsync(xFactorApi.challengers(null, currentPage + 1, VIDEOS_PER_PAGE, user.getFacebookId()), new ErrorHandlingCallbacks<Challengers>() {
            @Override
            protected void onTaskSuccessful(ApiTask<Challengers> task) {
                currentPage++;
                setScrollLoading(false);
                if (task.getResponseData() != null && task.getResponseData().getVideos().size() > 0) {
                    videos.addAll(task.getResponseData().getVideos());
                } else {
                    // A null response also ends paging, the same as an empty page.
                    maxPage = currentPage;
                }
                notifyPropertyChange(BR._all);
            }
        });
    }



    @Bindable
    public List<ChallengerUpload> getVideos() {
        return videos;
    }
}
