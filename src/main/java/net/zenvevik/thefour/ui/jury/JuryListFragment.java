/*
 * Shows the jury list screen and binds its layout to both JuryListViewModel and this fragment, so
 * the layout can reach the three click listeners. A tap on a juror row or on the user's own juror
 * row opens the juror profile screen with that row's bound item. The user's row also passes a flag
 * marking it as the user's juror. The login button hands the activity to the view model, and
 * activity results are sent on to the view model so the login can finish there.
 */
package net.zenvevik.thefour.ui.jury;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentJuryListBinding;
import net.zenvevik.thefour.databinding.ItemJurorBinding;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = JuryListViewModel.class)
public class JuryListFragment extends XFactorFragment<JuryListViewModel> {
    private FragmentJuryListBinding binding;

    @Bindable
    public View.OnClickListener jurorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view must be the root of an item_juror binding; getBinding returns the
            // binding already attached to it, which is how the listener reaches the clicked
            // JurorProfile without any row position.
            ItemJurorBinding binding = DataBindingUtil.getBinding(v);
            getNavigationService().navigateTo(NavSpec.create("PATH_JUROR_PROFILE")
                    .putParcelable("ARG_JUROR_PROFILE", binding.getItem()));
        }
    };

    @Bindable
    public View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemJurorBinding binding = DataBindingUtil.getBinding(v);
            // Same target and item as a juror tap, plus the boolean that tells the profile screen
            // this entry is the user's own juror.
            getNavigationService().navigateTo(NavSpec.create("PATH_JUROR_PROFILE")
                    .putParcelable("ARG_JUROR_PROFILE", binding.getItem())
                    .putBoolean("ARG_IS_USER_JUROR", true));
        }
    };

    @Bindable
    public View.OnClickListener facebookLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Login needs the activity to start from; its result comes back through
            // onActivityResult below.
            viewModel.login(getActivity());
        }
    };

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_jury_list;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_juror);

        binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        binding.setFragment(this);

        AnalyticsHelper.trackScreenName(getActivity(), "Juror List");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Super runs first, then the view model gets the same request code, result code and data,
        // so a login started from this fragment can complete in the view model.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
