/*
 * Shows a paged message list. It holds either every message or only those of one participant or
 * juror, as set in the view model's arguments. The binding gets both the view model and this
 * fragment: one listener opens the write-message screen, passing entity id and type when present,
 * and another starts login. Reaching the bottom of the list asks for the next page.
 * Pull-to-refresh and the refresh menu item both ask the view model to check for new messages.
 * Activity results go on to the view model.
 */
package net.zenvevik.thefour.ui.messages;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentMessagesBinding;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = MessagesViewModel.class)
public class MessagesFragment extends XFactorFragment<MessagesViewModel> {

    private FragmentMessagesBinding binding;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Bindable
    public View.OnClickListener viewMessagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With an entity type the write screen gets the id and type; without one it gets only
            // the path and sends a message with no entity.
            if (viewModel.getEntityType() != null) {
                getNavigationService().navigateTo(NavSpec.create("PATH_WRITE_MESSAGE")
                        .putLong("ARG_ENTITY_ID", viewModel.getEntityId())
                        .putString("ARG_ENTITY_TYPE", viewModel.getEntityType()));
            } else {
                getNavigationService().navigateTo(NavSpec.create("PATH_WRITE_MESSAGE"));
            }
        }
    };

    @Bindable
    public View.OnClickListener loginClickListener = v -> viewModel.login(getActivity());

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_messages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the refresh item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_messages);
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        binding.setFragment(this);

        binding.recycler.addOnScrollListener(new ScrollListener());

        AnalyticsHelper.trackScreenName(getActivity(), "Messages");

        swipeRefreshLayout = binding.swipeRefreshLayout;
        // Pull-to-refresh starts the same check as the refresh menu item.
        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.checkForNewMessages());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu, so only the refresh menu's items
        // remain.
        menu.clear();
        inflater.inflate(R.menu.menu_pull_to_refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap while a refresh is still running is ignored, so the menu does not start a second
        // refresh request.
        if (item.getItemId() == R.id.menu_item_refresh && !viewModel.isRefreshing()) {
            viewModel.checkForNewMessages();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Bindable
    public String getLoginText() {
        // Button text has one form when the screen is tied to an entity and another for the
        // general list.
        return viewModel.getEntityType() != null ? "Scrie-i un mesaj" : "Scrie un mesaj";
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot move further down. This fires
            // on every scroll event at the bottom, so loadNextPage has to skip repeated requests
            // itself.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.loadNextPage();
            }
        }
    }
}
