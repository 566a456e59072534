/*
 * Shows the participant list screen. It binds the layout to its view model and to itself, builds
 * the adapter that fills the recycler, and reports the screen name to analytics. Each view model
 * property change makes the adapter refresh, which recomputes every section position from the
 * latest data.
 */
package net.zenvevik.thefour.ui.participants;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentParticipantListBinding;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = ParticipantListViewModel.class)
public class ParticipantListFragment extends XFactorFragment<ParticipantListViewModel> {

    private FragmentParticipantListBinding binding;
    private ParticipantListAdapter adapter;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_participant_list;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_contestants);
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        binding.setFragment(this);

        adapter = new ParticipantListAdapter(this, binding.recycler);
        AnalyticsHelper.trackScreenName(getActivity(),"Participant List");
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);
        // A full refresh is needed because any change can add or remove sections and shift every
        // row.
        adapter.refresh();
    }
}
