/*
 * Settings screen that binds its layout to both this fragment and the view model, so the layout's
 * buttons reach the view model through the public listener fields. onBindView seeds the two
 * notification toggles from the view model's flags, and each toggle's listener sends the toggle's
 * new checked state back. Activity results go to the view model after the superclass has seen
 * them.
 */
package net.zenvevik.thefour.ui.settings;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentSettingsBinding;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = SettingsViewModel.class)
public class SettingsFragment extends XFactorFragment<SettingsViewModel> {

    private FragmentSettingsBinding binding;


    @Bindable
    public View.OnClickListener loginClickListener = v -> viewModel.login(getActivity());

    @Bindable
    public View.OnClickListener logoutClickListener = v -> viewModel.logout();

    /**
     * Reads binding, which is only assigned in onBindView, so this listener relies on the layout
     * being bound first. The checked state is read inside the click, after the button has flipped,
     * so the value passed is the wanted subscription state.
     */
    @Bindable
    public View.OnClickListener tvShowClickListener = v -> viewModel.toggleShowSubscription(binding.btnToggleNotifTvshow.isChecked());

    @Bindable
    public View.OnClickListener voteClickListener = v -> viewModel.toggleVoteSubscription(binding.btnToggleNotifVoting.isChecked());

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_settings);

        // The binding must exist before setFragment and setViewModel, and both must be set before
        // the toggles below are seeded.
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.setViewModel(viewModel);

        // Set current value to dependent configurations
        binding.btnToggleNotifTvshow.setChecked(viewModel.isShowStartSubscribed());
        binding.btnToggleNotifVoting.setChecked(viewModel.isVoteStartSubscribed());

        AnalyticsHelper.trackScreenName(getActivity(), "Settings");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered, so any request-code matching is left to the view
        // model.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
