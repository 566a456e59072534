/*
 * Loads the full article for the news item passed in the arguments and exposes its fields to the
 * article screen. Until the load succeeds only the summary item is known. Afterwards newsItem is
 * replaced by the loaded article and every bound property is notified.
 */
package net.zenvevik.thefour.ui.news;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;
import java.util.List;

import net.zenvevik.api.ApiTask;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.XFactorDataContext;
import net.zenvevik.thefour.models.NewsArticle;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.models.VideoInfo;
import net.zenvevik.thefour.social.FacebookHelper;
import net.zenvevik.thefour.ui.DataViewModel;

public class NewsArticleViewModel extends DataViewModel {

    private NewsItem newsItem;
    /**
     * Set only when a load succeeds. Getters that read it without checking isDataLoaded need
     * loaded data first.
     */
    private NewsArticle newsArticle;

    private FacebookHelper facebookHelper;

    @Override
    public void onNewArguments(Bundle arguments) {
        super.onNewArguments(arguments);
        // NewsListFragment passes the tapped item under this key, and its id drives loadData.
        this.newsItem = arguments.getParcelable("ARG_NEWS_ITEM");
        loadData();
    }

    @Override
    public void setDataContext(XFactorDataContext dataContext) {
        super.setDataContext(dataContext);

        facebookHelper = dataContext.getFacebookHelper();
    }

    @Override
    protected void loadData() {
        // Cleared first so the screen shows the not-loaded state until the response arrives.
        setDataLoaded(false);

        taskHandler.performAsync(xFactorApi.getNewsArticleTask(newsItem.getId()),
                new ErrorHandlingCallbacks<NewsArticle>() {
                    @Override
                    protected void onTaskSuccessful(ApiTask<NewsArticle> task) {
                        newsArticle = task.getResponseData();
                        // The article is stored as the news item too, so title, image and date now
                        // come from the full article.
                        newsItem = newsArticle;

                        setDataLoaded(true);
                        notifyPropertyChange(BR._all);
                    }
                });
    }

    public void share(Activity activity, String shareUrl) {
        facebookHelper.share(activity, shareUrl);
    }

    public String getShareUrl() {
        return newsArticle.getShareUrl();
    }

    public String getImageUrl() {
        return newsItem.getImageUrl();
    }

    public String getArticleTitle() {
        return newsItem.getTitle();
    }

    public String getArticleContent() {
        return isDataLoaded() ? newsArticle.getContent() : null;
    }

    public NewsItem getNewsItem() {
        return isDataLoaded() ? newsArticle : null;
    }

    public Date getArticleDate() {
        return newsItem.getDate();
    }

    public boolean hasPictures() {
        return newsArticle.getPictures() != null && newsArticle.getPictures().size() > 0;
    }

    public List<PictureItem> getPictures() {
        return newsArticle.getPictures();
    }

    public boolean hasVideo() {
        return isDataLoaded() && newsArticle.getVideo() != null;
    }

    public boolean hasYoutubeVideo() {
        // hasVideo is checked first, so getVideo is not null when its type is read.
        return hasVideo() && newsArticle.getVideo().getVideoType() == 2;
    }

    public VideoInfo getVideoInfo() {
        return newsArticle.getVideo();
    }
}
