/*
 * Runs the home screen. It binds HomeViewModel to the layout, builds a HomeListAdapter over the
 * recycler and answers view model property changes by updating either the participant rows or the
 * whole list. Once data is loaded, it opens a deep-linked participant profile or challenger video.
 * The linkOpened flag keeps that to a single navigation until setLinkOpened clears it. It also
 * keeps a bindable liveVideoPlaying flag, starts live playback through the player controller, and
 * turns participant clicks and view model notifications into profile navigation.
 */
package net.zenvevik.thefour.ui.home;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentHomeBinding;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.ui.NavArgs;
import net.zenvevik.thefour.ui.XFactorFragment;
import net.zenvevik.thefour.ui.player.PlayerController;

@ViewModelWiring(viewModel = HomeViewModel.class)
public class HomeFragment extends XFactorFragment<HomeViewModel> implements HomeViewModel.Delegate {

    public static final String TAG_FRAGMENT_HOME = "TAG_FRAGMENT_HOME";
    private FragmentHomeBinding binding;
    private HomeListAdapter adapter;
    private PlayerController playerController;
    /**
     * Exposed to bindings through isLiveVideoPlaying; set by playLiveVideo and re-read from the
     * player in onViewCreated.
     */
    private boolean liveVideoPlaying = false;
    /**
     * Becomes true after a deep link has been navigated to, so later property changes don't open
     * it again. Only setLinkOpened resets it.
     */
    private boolean linkOpened = false;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onBindView(View rootView, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.app_name);

        playerController = getPlayerController();
        binding = DataBindingUtil.bind(rootView);
        binding.setViewModel(viewModel);
        // Registers this fragment as the view model's Delegate, which is how
        // onNotificationParticipantLoaded gets called.
        viewModel.setDelegate(this);
        binding.setFragment(this);
        // The adapter constructor reads this fragment's view model and navigation service,
        // attaches itself to the recycler and calls refresh at once. For that reason it is created
        // only after the view model is set.
        adapter = new HomeListAdapter(this, binding.recycler);

        // The screen view is tagged with the user's login state: FbLogin_ON when logged in,
        // FbLogin_OFF otherwise.
        AnalyticsHelper.trackScreenName(getActivity(), "Home", new Pair<String, String>("FbLogin", viewModel.getUser().isLoggedIn() ? "FbLogin_ON" : "FbLogin_OFF"));

        binding.swipeRefresh.setOnRefreshListener(() -> {
            viewModel.refreshData();
            // The spinner is hidden as soon as the refresh is requested, not when new data
            // arrives.
            binding.swipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Once data is already loaded, the live flag is re-derived from the player rather than
        // kept. If the live video is playing, the player is expanded and the content offset is
        // adjusted. The pending deep link is also tried here.
        if (viewModel.isDataLoaded()) {
            if (playerController.isVideoPlaying(viewModel.getLiveVideoInfo())) {
                liveVideoPlaying = true;
                playerController.expand();
                adjustContentOffset();
            } else {
                liveVideoPlaying = false;
            }
            openLinkedParticipant();
        }
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);
        // BR._all means every property changed
        if (propertyId == BR.homepageParticipantData) {
            adapter.refreshParticipants();
        } else if (propertyId == BR._all) {
            adapter.refresh();
        }

        // The deep link is retried on every change once data is loaded, so a link that arrives
        // later still opens; linkOpened prevents repeats.
        if (viewModel.isDataLoaded()) {
            openLinkedParticipant();
        }
    }

    public void reloadArguments(Bundle arguments) {
        viewModel.onNewArguments(arguments);
    }

    public void openLinkedParticipant() {
        if (!linkOpened) {
            // A linked participant wins over a challenger upload. If neither is present,
            // linkOpened stays false and the next call tries again.
            viewModel.loadDeepLink();

            if (viewModel.getLinkedParticipant() != null) {
                getNavigationService().navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                        .putParcelable("ARG_PARTICIPANT_PROFILE", viewModel.getLinkedParticipant())
                        .putString("vote_type", "vote"));

                linkOpened = true;
            } else if (viewModel.getChallengerUpload() != null) {

                getNavigationService().navigateTo(NavSpec.create("PATH_CHALLENGER_VIDEO")
                        .putParcelable("ARG_CHALLENGER_ITEM", viewModel.getChallengerUpload()));

                linkOpened = true;
            }
        }
    }

    public void setLinkOpened(boolean linkOpened) {
        this.linkOpened = linkOpened;
    }

    @Bindable
    @SuppressWarnings("unused")
    public boolean isLiveVideoPlaying() {
        return liveVideoPlaying;
    }

    /**
     * The flag is set before notifying, so bindings reading isLiveVideoPlaying after the
     * liveVideoPlaying property changes see true.
     */
    public void playLiveVideo() {
        // The home NavSpec given to the player combines the clear-stack and top-level flags with
        // bitwise OR.
        playerController.play(viewModel.getLiveVideoInfo(), NavSpec.create("PATH_HOME").addFlags(NavArgs.FLAG_CLEAR_STACK | NavArgs.FLAG_TOP_LEVEL), false);
        liveVideoPlaying = true;
        notifyPropertyChange(BR.liveVideoPlaying);
    }

    /**
     * Bound from the layout; a clicked participant opens its profile with vote type "vote", the
     * same target the finalist list and notifications use.
     */
    @Bindable
    @SuppressWarnings("unused")
    public AutoBindRecyclerView.OnItemClickedListener<ParticipantItem> participantClickListener =
            new AutoBindRecyclerView.OnItemClickedListener<ParticipantItem>() {
                @Override
                public void onItemClicked(ParticipantItem participant) {
                    getNavigationService().navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                            .putParcelable("ARG_PARTICIPANT_PROFILE", participant)
                            .putString("vote_type", "vote"));
                }
            };

    /**
     * Delegate callback from the view model; it opens the loaded participant's profile exactly
     * like a list click.
     */
    @Override
    public void onNotificationParticipantLoaded(ParticipantItem participant) {
        getNavigationService().navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                .putParcelable("ARG_PARTICIPANT_PROFILE", participant)
                .putString("vote_type", "vote"));
    }
}
