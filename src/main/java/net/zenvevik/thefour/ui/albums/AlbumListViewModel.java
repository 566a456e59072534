package net.zenvevik.thefour.ui.albums;

import android.databinding.Bindable;

import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.ui.DataViewModel;

public class AlbumListViewModel extends DataViewModel {
    /**
     * Page size sent with every album request.
     */
    public static final int ALBUMS_PER_PAGE = 4;
    private List<AlbumItem> albums;
    /**
     * Pages start at 1. A maxPage of -1 means the last page is not yet known.
     */
    private int currentPage = 1;
    private int maxPage = -1;

    @Override
    public void onAttach() {
        super.onAttach();
        // Loads only on the first attach, so reattaching keeps the pages fetched so far.
        if (!isDataLoaded()) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // A full reload starts over at page 1 and forgets where the list ended.
        currentPage = 1;
        maxPage = -1;
        setDataLoaded(false);
        taskHandler.performAsync(xFactorApi.getAlbumsTask(currentPage, ALBUMS_PER_PAGE),
                new ErrorHandlingCallbacks<List<AlbumItem>>() {
                    @Override
                    protected void onTaskSuccessful(ApiTask<List<AlbumItem>> task) {
                        albums = task.getResponseData();
                        setDataLoaded(true);
                        // The fragment refreshes the adapter on any property id, including
                        // BR._all.
                        notifyPropertyChange(BR._all);
                    }
                });
    }

    public void loadNextPage() {
        // Pages keep loading until one comes back empty. Example: 10 albums arrive as 4, 4, 2,
        // then page 4 is empty, so maxPage becomes 4 and later calls stop. Nothing is asked for
        // before the first page has come or while a page is on its way.
        if (albums != null && !taskHandler.hasTasks() && (maxPage == -1 || (currentPage != maxPage))) {
            // The page counter advances once the page arrives, so a failed page is asked for again.
            setScrollLoading(true);
            taskHandler.performAsync(xFactorApi.getAlbumsTask(currentPage + 1, ALBUMS_PER_PAGE),
                    new ErrorHandlingCallbacks<List<AlbumItem>>() {
                        @Override
                        protected void onTaskSuccessful(ApiTask<List<AlbumItem>> task) {
                            currentPage++;
                            setScrollLoading(false);
                            if (task.getResponseData() != null && task.getResponseData().size() > 0) {
                                // Appends to the same list that getAlbums hands to the adapter.
                                albums.addAll(task.getResponseData());
                            } else {
                                // An empty page marks the end of the list
                                maxPage = currentPage;
                            }
                            notifyPropertyChange(BR._all);
                        }
                    });
        }
    }

    @Bindable
    public List<AlbumItem> getAlbums() {
        return albums;
    }

    public boolean hasAlbums() {
        // False before the first load and also for an empty result.
        return albums != null && albums.size() > 0;
    }
}
