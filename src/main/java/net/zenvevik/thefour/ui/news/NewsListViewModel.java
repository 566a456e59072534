package net.zenvevik.thefour.ui.news;

import android.databinding.Bindable;
import android.os.Bundle;

import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.ui.DataViewModel;

public class NewsListViewModel extends DataViewModel {

    /**
     * Used as the page size for both the first and the later page requests.
     */
    public static final int NEWS_PER_PAGE = 5;

    private String tag;
    /**
     * Pages are 1-based. A maxPage of -1 means the end of the list has not been found yet.
     */
    private int currentPage = 1;
    private int maxPage = -1;
    private List<NewsItem> newsItems;

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);

        // Null arguments leave tag null, which selects the untagged news feed.
        if (arguments != null) {
            tag = arguments.getString("ARG_TAG");
        }

        // Once loaded, new arguments do not reload, even if the tag differs.
        if (!isDataLoaded()) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // Resets paging and replaces the whole list with page 1.
        currentPage = 1;
        maxPage = -1;
        setDataLoaded(false);

        ErrorHandlingCallbacks<List<NewsItem>> callback = new ErrorHandlingCallbacks<List<NewsItem>>() {
            @Override
            protected void onTaskSuccessful(ApiTask<List<NewsItem>> task) {
                newsItems = task.getResponseData();

                setDataLoaded(true);
                notifyPropertyChange(BR._all);
            }
        };

        if (tag != null) {
            taskHandler.performAsync(xFactorApi.getTaggedNewsTask(tag, 1, NEWS_PER_PAGE), callback);
        } else {
            taskHandler.performAsync(xFactorApi.getNewsTask(1, NEWS_PER_PAGE), callback);
        }
    }

    public void loadNextPage() {
        // The page is advanced once it arrives, so a failed page is asked for again. For example,
        // if page 3 comes back empty, maxPage becomes 3 and later calls do nothing. Nothing is
        // asked for before the first page has come or while a page is on its way.
        if (newsItems != null && !taskHandler.hasTasks() && (maxPage == -1 || currentPage != maxPage)) {
            setScrollLoading(true);

            ErrorHandlingCallbacks<List<NewsItem>> callback = new ErrorHandlingCallbacks<List<NewsItem>>() {
                @Override
                protected void onTaskSuccessful(ApiTask<List<NewsItem>> task) {
                    currentPage++;
                    setScrollLoading(false);

                    if (task.getResponseData() != null && task.getResponseData().size() > 0) {
                        // Appends to the first page's list, which is there by now.
                        newsItems.addAll(task.getResponseData());
                    } else {
                        // an empty page marks the end of the list
                        maxPage = currentPage;
                    }

                    notifyPropertyChange(BR._all);
                }
            };

            if (tag != null) {
                taskHandler.performAsync(xFactorApi.getTaggedNewsTask(tag, currentPage + 1, NEWS_PER_PAGE), callback);
            } else {
                taskHandler.performAsync(xFactorApi.getNewsTask(currentPage + 1, NEWS_PER_PAGE), callback);
            }
        }
    }

    @Bindable
    public List<NewsItem> getNewsItems() {
        return newsItems;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        taskHandler.clear();
    }
}
