/*
 * Shows a juror's profile as a cover image above a grid list that JurorProfileAdapter fills from a
 * JurorProfileViewModel. onBindView binds the layout to the view model and this fragment, creates
 * the adapter (which attaches itself to the recycler) and adds a parallax scroll listener for the
 * cover. When the view model raises a whole-object change, the adapter refreshes and re-derives
 * every row position.
 */
package net.zenvevik.thefour.ui.jury;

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
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentJurorProfileBinding;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = JurorProfileViewModel.class)
public class JurorProfileFragment extends XFactorFragment<JurorProfileViewModel> {

    private FragmentJurorProfileBinding binding;
    private JurorProfileAdapter adapter;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_juror_profile;
    }

    @Override
    protected void onBindView(View v, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_juror);
        binding = DataBindingUtil.bind(v);
        binding.setViewModel(viewModel);
        binding.setFragment(this);
        // The adapter reads the view model's profile immediately, so it is built here after
        // binding; onViewModelPropertyChanged depends on it existing.
        adapter = new JurorProfileAdapter(this, binding.recycler);
        binding.recycler.addOnScrollListener(new ScrollListener());
        AnalyticsHelper.trackScreenName(getActivity(), "Juror Details");
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);
        // BR._all is what the view model raises after messages arrive or the user logs in,
        // and it rebuilds the whole list.
        if (propertyId == BR._all){
            adapter.refresh();
        }
    }

    /**
     * Exposed to the layout through setFragment; opens a participant's profile with vote type
     * "vote".
     */
    @Bindable
    public AutoBindRecyclerView.OnItemClickedListener<ParticipantItem> participantClickListener
            = new AutoBindRecyclerView.OnItemClickedListener<ParticipantItem>() {
        @Override
        public void onItemClicked(ParticipantItem item) {
            getNavigationService().navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                    .putParcelable("ARG_PARTICIPANT_PROFILE", item)
                    .putString("vote_type", "vote"));
        }
    };

    private class ScrollListener extends RecyclerView.OnScrollListener {

        /**
         * The cover moves at 30% of the scroll distance.
         */
        private static final float PARALLAX_SPEED = 0.3F;
        private int offsetY = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            offsetY = recyclerView.computeVerticalScrollOffset();
            // Moves the cover up by 0.3 of the scroll offset, but never further than its own
            // height. An offset of 500 gives -150; an offset of 2000 on a 300-pixel cover gives
            // -600, which is clamped to -300.
            binding.ivCover.setY(Math.max(-offsetY * PARALLAX_SPEED, -binding.ivCover.getHeight()));
        }
    }
}
