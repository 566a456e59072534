package net.zenvevik.thefour.ui.video;

import android.databinding.Bindable;

import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.models.VideoItem;
import net.zenvevik.thefour.ui.DataViewModel;

/**
 * Paged video list with 1-based pages of VIDEOS_PER_PAGE items.
 */
public class VideoListViewModel extends DataViewModel {
    public static final int VIDEOS_PER_PAGE = 8;

    private List<VideoItem> videos;
    private int currentPage = 1;
    /**
     * -1 means the last page is not known yet.
     */
    private int maxPage = -1;

    @Override
    public void onAttach() {
        super.onAttach();
        // Keeps the already loaded list when attached again instead of fetching it anew.
        if (!isDataLoaded()) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // A reload restarts paging at page 1 and forgets the known last page.
        currentPage = 1;
        maxPage = -1;
        setDataLoaded(false);
        taskHandler.performAsync(xFactorApi.getVideosTask(1, VIDEOS_PER_PAGE),
                new ErrorHandlingCallbacks<List<VideoItem>>() {
                    @Override
                    protected void onTaskSuccessful(ApiTask<List<VideoItem>> task) {
                        videos = task.getResponseData();
                        setDataLoaded(true);
                        // BR._all notifies all bound properties
                        notifyPropertyChange(BR._all);
                    }
                });
    }

    public void loadNextPage() {
        // Pages are requested until one comes back empty. For example, full pages 1–3 and an empty
        // page 4 set maxPage to 4, and no further requests follow. Nothing is asked for before the
        // first page has come or while a page is on its way.
        if (videos != null && !taskHandler.hasTasks() && (maxPage == -1 || currentPage != maxPage)) {
            setScrollLoading(true);
            taskHandler.performAsync(xFactorApi.getVideosTask(currentPage + 1, VIDEOS_PER_PAGE),
                    new ErrorHandlingCallbacks<List<VideoItem>>() {
                        @Override
                        protected void onTaskSuccessful(ApiTask<List<VideoItem>> task) {
                            // Raised only for a page that came, so a failed page is asked for again.
                            currentPage++;
                            setScrollLoading(false);
                            if (task.getResponseData() != null && task.getResponseData().size() > 0) {
                                // Appends to the list from the first-page load.
                                videos.addAll(task.getResponseData());
                            } else {
                                maxPage = currentPage;
                            }
                            notifyPropertyChange(BR._all);
                        }
                    });
        }
    }

    @Bindable
    public List<VideoItem> getVideos() {
        return videos;
    }
}
