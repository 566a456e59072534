/*
 * Shows a paged list of videos, binding itself and the list view model into the layout. Tapping an
 * item navigates to the video details screen with that item as its argument, the same spec the
 * details screen hands to the player. Scrolling to the bottom asks the view model for the next
 * page.
 */
package net.zenvevik.thefour.ui.video;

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
import net.zenvevik.thefour.databinding.FragmentVideoListBinding;
import net.zenvevik.thefour.models.VideoItem;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = VideoListViewModel.class)
public class VideoListFragment extends XFactorFragment<VideoListViewModel> {

    private FragmentVideoListBinding binding;

    /**
     * Bound into the recycler view from the layout; the tapped item travels as a parcelable
     * argument that the details view model reads when it receives new arguments.
     */
    @Bindable
    public AutoBindRecyclerView.OnItemClickedListener<VideoItem> itemClickedListener
            = new AutoBindRecyclerView.OnItemClickedListener<VideoItem>() {
        @Override
        public void onItemClicked(VideoItem item) {
            getNavigationService().navigateTo(NavSpec.create("PATH_VIDEO_DETAILS")
                    .putParcelable("ARG_VIDEO_ITEM", item));
        }
    };

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_videos);
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        // Called on every scroll step, not only when scrolling ends.
        binding.recycler.addOnScrollListener(new ScrollListener());
        AnalyticsHelper.trackScreenName(getActivity(), "Video List");
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // False from canScrollVertically(1) means the list cannot move further down; this
            // repeats on each scroll step at the end, so loadNextPage's own checks are what stop
            // duplicate requests.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.loadNextPage();
            }
        }
    }
}
