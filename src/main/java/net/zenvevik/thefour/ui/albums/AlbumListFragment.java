/*
 * Hosts the album grid: binds the view model into the layout, hands the recycler to
 * AlbumListAdapter, rebuilds the adapter on every view model property change, and asks for the
 * next page once the list is scrolled to its bottom.
 */
package net.zenvevik.thefour.ui.albums;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentAlbumListBinding;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = AlbumListViewModel.class)
public class AlbumListFragment extends XFactorFragment<AlbumListViewModel> {
    private AlbumListAdapter adapter;
    private FragmentAlbumListBinding binding;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_album_list;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_albums);
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        binding.setFragment(this);
        // Must follow the binding, which supplies the recycler, and must exist before
        // onViewModelPropertyChanged runs, since that calls refresh on it.
        adapter = new AlbumListAdapter(this, binding.recycler);
        binding.recycler.addOnScrollListener(new ScrollListener());
        AnalyticsHelper.trackScreenName(getActivity(), "PhotoGalleryList");
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);
        adapter.refresh();
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list can't move further down; this fires on
            // each scroll event there, and loadNextPage skips the request while a task is running.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.loadNextPage();
            }
        }
    }
}
