/*
 * Runs the article screen: it binds the view model to the layout, hands the recycler to
 * NewsArticleAdapter, and keeps a share menu item and the video player in step with the article.
 * On each view model change, the adapter is refreshed, a playing video for this article is
 * expanded, and the share intent is pointed at the article's link. The adapter calls playVideo
 * back when the header is tapped.
 */
package net.zenvevik.thefour.ui.news;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentNewsArticleBinding;
import net.zenvevik.thefour.ui.XFactorFragment;
import net.zenvevik.thefour.ui.player.PlayerController;

@ViewModelWiring(viewModel = NewsArticleViewModel.class)
public class NewsArticleFragment extends XFactorFragment<NewsArticleViewModel> {

    private PlayerController playerController;
    private ShareActionProvider shareActionProvider;

    private NewsArticleAdapter adapter;
    private FragmentNewsArticleBinding binding;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_news_article;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never called, and no share item appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_article);

        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.setViewModel(viewModel);

        // The adapter reads the view model and navigation service from this fragment and installs
        // itself on the recycler.
        adapter = new NewsArticleAdapter(this, binding.recycler);

        playerController = getPlayerController();

        // Covers data that loaded before this view was bound. setShareIntent skips the call if the
        // menu has not been built yet.
        if (viewModel.isDataLoaded()) {
            setShareIntent(viewModel.getShareUrl());
        }

        AnalyticsHelper.trackScreenName(getActivity(), "News Details");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkPlayingVideo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any existing items so only the inflated share menu remains.
        menu.clear();
        inflater.inflate(R.menu.menu_share, menu);
        MenuItem shareItem = menu.findItem(R.id.menu_item_share);
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        // A fixed URL is used until the article loads. The share intent is then replaced with the
        // article's own link, also when the menu is built after the article loaded.
        setShareIntent(viewModel.isDataLoaded() ? viewModel.getShareUrl() : "http://show.example");
    }


    private void setShareIntent(String shareUrl) {
        // Does nothing until the menu has created the provider, or while the URL is null; later
        // calls fill it in.
        if (shareActionProvider != null && shareUrl != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "XFactor Romania");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            shareActionProvider.setShareIntent(shareIntent);
        }
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);

        // Any property change rebuilds the adapter's section positions, since the article may have
        // just loaded.
        adapter.refresh();
        checkPlayingVideo();

        if (viewModel.isDataLoaded()) {
            setShareIntent(viewModel.getShareUrl());
        }
    }

    private void checkPlayingVideo() {
        // Uses playerController, which onBindView assigns. The player is expanded and the content
        // offset adjusted only when the player is already playing this article's video.
        if (viewModel.isDataLoaded() && viewModel.hasVideo() && isPlaying()) {
            playerController.expand();
            adjustContentOffset();
        }
    }

    @Bindable
    public boolean isPlaying() {
        return playerController.isVideoPlaying(viewModel.getVideoInfo());
    }

    protected void playVideo() {
        // The player gets a NavSpec for this article screen with its news item. getNewsItem is not
        // null here because the adapter calls this only when hasVideo, which needs loaded data.
        playerController.play(viewModel.getVideoInfo(), NavSpec.create("PATH_NEWS_ARTICLE").putParcelable("ARG_NEWS_ITEM", viewModel.getNewsItem()), false);
        // Tells bindings to read isPlaying again now that playback has started.
        notifyPropertyChange(BR.playing);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
