/*
 * Builds the main screen from the activity_main binding, puts a player fragment and a menu
 * fragment in their containers, and registers three navigation handlers in a set order. The
 * activity also serves as the player controller for its screens. Each of those calls is forwarded
 * to the player fragment. State changes reported by the fragment, or caused by expanding or
 * collapsing here, are passed on to every registered listener. Back-stack changes and the
 * post-create step keep the menu's active path in step with the top screen, and a connection error
 * from the view model adds an overlay fragment.
 */
package net.zenvevik.thefour.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import java.util.HashSet;
import java.util.Set;

import net.zenvevik.app.BaseActivity;
import net.zenvevik.app.navigation.FragmentOptions;
import net.zenvevik.app.navigation.FragmentsController;
import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.ActivityMainBinding;
import net.zenvevik.thefour.models.VideoInfo;
import net.zenvevik.thefour.ui.home.HomeFragment;
import net.zenvevik.thefour.ui.player.PlayerController;
import net.zenvevik.thefour.ui.player.PlayerFragment;

/**
 * Hosts the screens: the fragment stack under the action bar, the floating player above it and
 * the menu in a drawer. Navigation closes the menu and collapses the player; a screen showing the
 * playing video expands it again.
 */
@ViewModelWiring(viewModel = MainViewModel.class)
public class MainActivity extends BaseActivity<MainViewModel>
        implements XFactorFragment.Delegate, PlayerController, PlayerController.PlayerStateChangedListener {

    /**
     * Tags under which the fragments are added and later found again, including after the activity
     * is recreated.
     */
    private static final String TAG_PLAYER = "TAG_PLAYER";
    private static final String TAG_MENU = "TAG_MENU";
    private static final String TAG_NO_CONNECTION = "TAG_NO_CONNECTION";
    /**
     * Opened in an outside app when navigation asks for the external path handled below.
     */
    private static final String ANTENA_PLAY_URL = "https://antenaplay.example/";

    private final FragmentsController fragmentsController = new FragmentsController();
    /**
     * A set, so adding a listener twice keeps one entry; the order in which listeners are told is
     * not defined.
     */
    private final Set<PlayerStateChangedListener> playerStateListeners = new HashSet<>();
    private ActivityMainBinding binding;
    private ActionBarDrawerToggle drawerToggle;
    private PlayerFragment playerFragment;
    private MenuFragment menuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The controller needs its fragment manager and default container before any navigation
        // reaches it.
        fragmentsController.setFragmentManager(getSupportFragmentManager());
        fragmentsController.setDefaultContainerId(R.id.fragment_container);
        // The first handler only prepares the screen change and lets the others take it.
        getNavigationService().addEventHandler(navSpec -> {
            binding.drawerLayout.closeDrawers();
            collapse();
            return false;
        });
        // Second in line, so it only sees events after the drawer has been closed and the player
        // collapsed.
        getNavigationService().addEventHandler(new FragmentNavigationHandler(fragmentsController));
        getNavigationService().addEventHandler(navSpec -> {
            // Claims only that one path; any other path is left to the handlers after it.
            if (!NavArgs.PATH_ANTENA_PLAY.equals(navSpec.getPath()))
                return false;
            // ACTION_VIEW with the URL hands the page to whichever app the system picks for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ANTENA_PLAY_URL)));
            return true;
        });

        drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // Registered as a drawer listener so the toggle's icon follows the drawer as it opens and
        // closes.
        binding.drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each push or pop changes the top screen, so the menu's mark is refreshed.
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateActivePath);

        // After a recreation the fragment manager has restored all of them.
        if (savedInstanceState == null) {
            // commitNow adds both fragments synchronously, so the lookups below find them within
            // this same call.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.player_container, new PlayerFragment(), TAG_PLAYER)
                    .add(R.id.menu_container, new MenuFragment(), TAG_MENU)
                    .commitNow();

            // Home is the bottom of the stack: never on the back stack, found again by its tag.
            Bundle arguments = new Bundle();
            arguments.putParcelable(XFactorFragment.ARG_NAV_SPEC, viewModel.getHomeNavSpec());
            FragmentOptions home = FragmentOptions.with(HomeFragment.class).arguments(arguments);
            home.tag = HomeFragment.TAG_FRAGMENT_HOME;
            home.addToBackStack = false;
            fragmentsController.load(home);
        }
        // Runs on every creation. After a recreation the fields therefore point at the restored
        // fragments, and the activity registers again as the player's state listener.
        playerFragment = fragmentsController.findFragmentByTag(TAG_PLAYER);
        menuFragment = fragmentsController.findFragmentByTag(TAG_MENU);
        playerFragment.addStateChangedListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the toggle's icon in line with the drawer state that the layout has restored.
        drawerToggle.syncState();
        // Home is loaded by now, as onStart runs the pending transactions.
        updateActivePath();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the view model reports a participant from a notification, navigation returns to
        // Home first.
        if (viewModel.hasNotificationParticipant())
            getNavigationService().navigateTo(viewModel.getHomeNavSpec());
        // The intent came through a new deep-link session: Home may open its link, once.
        HomeFragment home = fragmentsController.findFragmentByTag(HomeFragment.TAG_FRAGMENT_HOME);
        home.setLinkOpened(false);
        home.openLinkedParticipant();
    }

    @Override
    protected void onViewModelPropertyChanged(int property) {
        super.onViewModelPropertyChanged(property);
        // Shown over everything below the action bar, once; it removes itself on retry.
        if (viewModel.isConnectionError() && fragmentsController.findFragmentByTag(TAG_NO_CONNECTION) == null) {
            // commitNowAllowingStateLoss adds the overlay at once and does not throw if the state
            // has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new NoConnectionFragment(), TAG_NO_CONNECTION)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs the new configuration to redraw its icon.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap to open or close the drawer; other items go to
        // the superclass.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Order matters: the player may consume back first, then an open drawer is closed, and
        // only after that does back collapse the player and pop a screen.
        if (playerFragment.onBackPressed())
            return;
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
            return;
        }
        collapse();
        // When the controller has nothing to pop, the default behaviour runs, which finishes the
        // activity.
        if (!fragmentsController.handleBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is released after the activity's own teardown.
        fragmentsController.onDestroy();
    }

    /**
     * Marks in the menu the path of the screen on top of the stack.
     */
    private void updateActivePath() {
        Fragment fragment = fragmentsController.findFragmentById(R.id.fragment_container);
        // Does nothing when the container is empty or the top fragment has no arguments; a missing
        // NavSpec clears the mark with null.
        if (fragment != null && fragment.getArguments() != null) {
            NavSpec navSpec = fragment.getArguments().getParcelable(XFactorFragment.ARG_NAV_SPEC);
            menuFragment.setActivePath(navSpec != null ? navSpec.getPath() : null);
        }
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void setToolbarTitle(@StringRes int title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public PlayerController getPlayerController() {
        // The activity itself implements PlayerController, so screens reach the player through it.
        return this;
    }

    /**
     * The screens leave this much room at their top for the floating player.
     */
    @Override
    public int getFragmentContentOffset() {
        return playerFragment.isPlayerVisible() ? playerFragment.getPlayerHeight() : 0;
    }

    @Override
    public void play(VideoInfo video, NavSpec navSpec, boolean fullscreenOnly) {
        playerFragment.play(video, navSpec, fullscreenOnly);
    }

    @Override
    public boolean isPlaying() {
        return playerFragment.isPlaying();
    }

    @Override
    public void close() {
        // Closing the player means stopping it in the fragment.
        playerFragment.stop();
    }

    @Override
    public void expand() {
        setPlayerExpanded(true);
    }

    @Override
    public void collapse() {
        setPlayerExpanded(false);
    }

    /**
     * The player reports only play and stop itself, so its size change is told here.
     */
    private void setPlayerExpanded(boolean expanded) {
        // Does nothing when the player is hidden or already at the requested size, so no listener
        // hears about a change that did not happen. Example: collapse() on a player that is
        // already collapsed sends no notification.
        if (playerFragment.isPlayerVisible() && playerFragment.isExpanded() != expanded) {
            playerFragment.setExpanded(expanded);
            onPlayerStateChanged();
        }
    }

    @Override
    public void addStateChangedListener(PlayerStateChangedListener stateChangedListener) {
        playerStateListeners.add(stateChangedListener);
    }

    @Override
    public void removeStateChangedListener(PlayerStateChangedListener stateChangedListener) {
        playerStateListeners.remove(stateChangedListener);
    }

    @Override
    public boolean isVideoPlaying(VideoInfo videoInfo) {
        // Matches by guid only, so a VideoInfo rebuilt with the same guid but a different title
        // still counts as playing. A null video or a hidden player gives false.
        return playerFragment.isPlayerVisible() && videoInfo != null && videoInfo.equals(playerFragment.getVideoInfo());
    }

    @Override
    public void onPlayerStateChanged() {
        // Called both by the player fragment and by setPlayerExpanded, and every listener in the
        // set hears each change.
        for (PlayerStateChangedListener listener : playerStateListeners) {
            listener.onPlayerStateChanged();
        }
    }
}
