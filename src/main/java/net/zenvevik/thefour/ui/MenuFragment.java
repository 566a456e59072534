package net.zenvevik.thefour.ui;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.view.View;

import net.zenvevik.app.BaseFragment;
import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentMenuBinding;
import net.zenvevik.thefour.util.NavigationCommand;

/**
 * The side menu: one entry per section, the login state and the contest rules. The host tells it
 * the path of the screen shown, whose entry is marked.
 */
@ViewModelWiring(viewModel = MenuViewModel.class)
public class MenuFragment extends BaseFragment<MenuViewModel> {

    private static final String RULES_URL = "https://show.example/regulament";

    // Read by the binding only when this fragment is set, so they are created before that.
    public NavigationCommand homeCommand, videoCommand, galleryCommand, newsCommand, juryListCommand,
            participantsListCommand, voteVideosCommand, messagesCommand, aplayCommand, settingsCommand;

    @Bindable
    public final View.OnClickListener facebookLoginListener = v -> viewModel.login(getActivity());

    private String activePath;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        // Sections open as the root of the stack; home only clears the stack back to itself.
        homeCommand = command(NavArgs.PATH_HOME);
        videoCommand = command(NavArgs.PATH_VIDEO_LIST);
        galleryCommand = command(NavArgs.PATH_ALBUM_LIST);
        newsCommand = command(NavArgs.PATH_NEWS_LIST);
        juryListCommand = command(NavArgs.PATH_JURY_LIST);
        participantsListCommand = command(NavArgs.PATH_PARTICIPANTS_LIST);
        voteVideosCommand = command(NavArgs.PATH_VOTE_VIDEOS);
        messagesCommand = command(NavArgs.PATH_MESSAGES);
        aplayCommand = command(NavArgs.PATH_ANTENA_PLAY);
        settingsCommand = command(NavArgs.PATH_SETTINGS);

        FragmentMenuBinding binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
    }

    private NavigationCommand command(String path) {
        return new NavigationCommand(getNavigationService(),
                NavSpec.create(path).addFlags(NavArgs.FLAG_CLEAR_STACK | NavArgs.FLAG_TOP_LEVEL));
    }

    @Bindable
    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
        notifyPropertyChange(BR.activePath);
    }

    public void openCustomTab() {
        new CustomTabsIntent.Builder().build().launchUrl(getActivity(), Uri.parse(RULES_URL));
    }
}
