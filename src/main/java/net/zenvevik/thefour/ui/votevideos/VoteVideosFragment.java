/*
 * Shows the list of uploaded challenger videos and loads more as the user reaches the bottom of
 * the list. onBindView binds this fragment and its view model to the layout, builds the sign-up
 * command and attaches the scroll listener. onViewCreated asks the view model to load the first
 * page. Tapping an item opens the challenger video path with that upload as its argument.
 */
package net.zenvevik.thefour.ui.votevideos;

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
import net.zenvevik.thefour.databinding.FragmentVoteVideosBinding;
import net.zenvevik.thefour.models.ChallengerUpload;
import net.zenvevik.thefour.ui.XFactorFragment;
import net.zenvevik.thefour.util.NavigationCommand;

@ViewModelWiring(viewModel = VoteVideosViewModel.class)
public class VoteVideosFragment extends XFactorFragment<VoteVideosViewModel> {

    private FragmentVoteVideosBinding binding;
    /**
     * Stays null until onBindView builds it, so the layout can only use it once the view is bound.
     */
    public NavigationCommand singUpNavigation;

    @Bindable
    public AutoBindRecyclerView.OnItemClickedListener<ChallengerUpload> itemClickedListener = item -> {
        getNavigationService().navigateTo(NavSpec.create("PATH_CHALLENGER_VIDEO").putParcelable("ARG_CHALLENGER_ITEM", item));
    };

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_vote_videos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);

        setTitle("Următorii 4");

        // Binds to the view that is already inflated from onInflateLayout instead of inflating a
        // second one.
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        singUpNavigation = new NavigationCommand(getNavigationService(), NavSpec.create("PATH_SIGN_UP"));
        binding.recycler.addOnScrollListener(new ScrollListener());
        AnalyticsHelper.trackScreenName(getActivity(), "Uploaded-Video-List");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData resets the view model to page 1 with no known last page, so each new view
        // starts paging from the beginning.
        viewModel.loadData();
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // onScrolled keeps firing while the list sits at the bottom. Repeat calls are harmless
            // because loadNextPage returns early while a request is pending or once an empty page
            // has marked the end.
            if(!recyclerView.canScrollVertically(1)) { // 1 for down
                viewModel.loadNextPage();
            }
        }
    }

}
