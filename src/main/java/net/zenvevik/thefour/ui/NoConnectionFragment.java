/*
 * Shows the no-connection layout and binds this fragment to it, so the layout can reach the public
 * retry listener. A tap on retry removes the fragment at once and then asks the view model to post
 * a reload event.
 */
package net.zenvevik.thefour.ui;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.app.BaseFragment;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentNoConnectionBinding;

@ViewModelWiring(viewModel = NoConnectionViewModel.class)
public class NoConnectionFragment extends BaseFragment<NoConnectionViewModel> {

    private FragmentNoConnectionBinding binding;

    @Bindable
    public final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The fragment is removed first, so it is already gone before the reload event goes
            // out.
            removeSelf();
            viewModel.dispatchReloadData();
        }
    };

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_no_connection;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
    }

    private void removeSelf() {
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        // Runs the commit synchronously instead of leaving it queued for a later main-thread pass.
        getActivity().getSupportFragmentManager().executePendingTransactions();
    }
}
