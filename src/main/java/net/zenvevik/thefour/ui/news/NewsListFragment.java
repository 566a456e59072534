/*
 * Shows a paged list of news items and opens an article when one is tapped. The layout gets
 * itemClickedListener and the view model. Scrolling to the bottom asks NewsListViewModel for the
 * next page, and that method ignores calls while a page is loading or after the last page.
 */
package net.zenvevik.thefour.ui.news;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentNewsListBinding;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = NewsListViewModel.class)
public class NewsListFragment extends XFactorFragment<NewsListViewModel> {

    /**
     * Exposed to the layout. It passes the tapped item under ARG_NEWS_ITEM, the key
     * NewsArticleViewModel reads.
     */
    @Bindable
    public AutoBindRecyclerView.OnItemClickedListener<NewsItem> itemClickedListener =
            new AutoBindRecyclerView.OnItemClickedListener<NewsItem>() {
                @Override
                public void onItemClicked(NewsItem item) {
                    getNavigationService().navigateTo(NavSpec.create("PATH_NEWS_ARTICLE").putParcelable("ARG_NEWS_ITEM", item));
                }
            };

    private FragmentNewsListBinding binding;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_news);
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        binding.recycler.addOnScrollListener(new ScrollListener());

        AnalyticsHelper.trackScreenName(getActivity(), "News List");
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // reached the bottom of the list
            if (!recyclerView.canScrollVertically(1)) {
                // Fires on every scroll event while the list cannot move further down, so calls
                // repeat. loadNextPage drops the extra ones.
                viewModel.loadNextPage();
            }
        }
    }
}
