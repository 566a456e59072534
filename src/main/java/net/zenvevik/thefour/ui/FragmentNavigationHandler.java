/*
 * Maps a NavSpec's path string to a fragment class and asks the FragmentsController to show it. A
 * path with no match returns false; every matched path returns true. The home path never loads a
 * new fragment. Only when it carries a participant id does it reload the existing home fragment,
 * found by tag, with the new params. Every other screen is loaded with the NavSpec in its
 * arguments, and its forward animations depend on FLAG_TOP_LEVEL.
 */
package net.zenvevik.thefour.ui;

import android.os.Bundle;

import net.zenvevik.app.navigation.FragmentOptions;
import net.zenvevik.app.navigation.FragmentsController;
import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationEventHandler;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.ui.albums.AlbumListFragment;
import net.zenvevik.thefour.ui.challenger.ChallengerProfileFragment;
import net.zenvevik.thefour.ui.home.HomeFragment;
import net.zenvevik.thefour.ui.jury.JurorProfileFragment;
import net.zenvevik.thefour.ui.jury.JuryListFragment;
import net.zenvevik.thefour.ui.messages.MessagesFragment;
import net.zenvevik.thefour.ui.messages.WriteMessageFragment;
import net.zenvevik.thefour.ui.news.NewsArticleFragment;
import net.zenvevik.thefour.ui.news.NewsListFragment;
import net.zenvevik.thefour.ui.participants.ParticipantListFragment;
import net.zenvevik.thefour.ui.participants.ParticipantProfileFragment;
import net.zenvevik.thefour.ui.pictures.PictureGalleryFragment;
import net.zenvevik.thefour.ui.pictures.PictureListFragment;
import net.zenvevik.thefour.ui.settings.SettingsFragment;
import net.zenvevik.thefour.ui.signup.SignUpFragment;
import net.zenvevik.thefour.ui.video.VideoDetailsFragment;
import net.zenvevik.thefour.ui.video.VideoListFragment;
import net.zenvevik.thefour.ui.votevideos.VoteVideosFragment;

public class FragmentNavigationHandler implements NavigationEventHandler {
    private final FragmentsController fragmentsController;

    public FragmentNavigationHandler(FragmentsController fragmentsController) {
        this.fragmentsController = fragmentsController;
    }

    @Override
    public boolean onNavigateTo(NavSpec navSpec) {
        // Stays null when no case matches, which is the only route to returning false.
        Class<? extends XFactorFragment> fragmentClass = null;

        // A switch on a String throws NullPointerException if getPath() returns null.
        switch (navSpec.getPath()) {
            case "PATH_HOME":
                fragmentClass = HomeFragment.class;
                break;
            case "PATH_VIDEO_DETAILS":
                fragmentClass = VideoDetailsFragment.class;
                break;
            case "PATH_NEWS_ARTICLE":
                fragmentClass = NewsArticleFragment.class;
                break;
            case "PATH_ALBUM_LIST":
                fragmentClass = AlbumListFragment.class;
                break;
            case "PATH_PICTURE_LIST":
                fragmentClass = PictureListFragment.class;
                break;
            case "PATH_GALLERY":
                fragmentClass = PictureGalleryFragment.class;
                break;
            case "PATH_NEWS_LIST":
                fragmentClass = NewsListFragment.class;
                break;
            case "PATH_VIDEO_LIST":
                fragmentClass = VideoListFragment.class;
                break;
            case "PATH_JURY_LIST":
                fragmentClass = JuryListFragment.class;
                break;
            case "PATH_JUROR_PROFILE":
                fragmentClass = JurorProfileFragment.class;
                break;
            case "PATH_PARTICIPANTS_LIST":
                fragmentClass = ParticipantListFragment.class;
                break;
            case "PATH_PARTICIPANT_PROFILE":
                fragmentClass = ParticipantProfileFragment.class;
                break;
            case "PATH_MESSAGES":
                fragmentClass = MessagesFragment.class;
                break;
            case "PATH_WRITE_MESSAGE":
                fragmentClass = WriteMessageFragment.class;
                break;
            case "PATH_SETTINGS":
                fragmentClass = SettingsFragment.class;
                break;
            case "PATH_SIGN_UP":
                fragmentClass = SignUpFragment.class;
                break;
            case "PATH_VOTE_VIDEOS":
                fragmentClass = VoteVideosFragment.class;
                break;
            case "PATH_CHALLENGER_VIDEO":
                fragmentClass = ChallengerProfileFragment.class;
                break;
        }

        if (fragmentClass == null) {
            return false;
        }

        // FLAG_CLEAR_STACK queues a back stack clear before any loading, and it applies to home
        // requests too.
        if (navSpec.hasFlag(NavArgs.FLAG_CLEAR_STACK)) {
            fragmentsController.enqueueClearBackStack();
        }

        // no need to navigate to the same screen, just reload it
        if (fragmentClass == HomeFragment.class) {
            // Without ARG_PARTICIPANT_ID, a home request does nothing apart from any clear queued
            // above, yet still returns true. If no fragment has the home tag, nothing is reloaded
            // either.
            if ("PATH_HOME".equals(navSpec.getPath()) && navSpec.getParams().containsKey("ARG_PARTICIPANT_ID")) {
                HomeFragment fragment = fragmentsController.findFragmentByTag("TAG_FRAGMENT_HOME");
                if (fragment != null) {
                    // This clears the stack immediately. With FLAG_CLEAR_STACK set, a queued clear
                    // has already been requested as well.
                    fragmentsController.clearBackStack();
                    fragment.reloadArguments(navSpec.getParams());
                }
            }
            return true;
        }

        Bundle args = new Bundle();
        // The target fragment reads its request from this argument key.
        args.putParcelable("ARG_NAV_SPEC", navSpec);
        FragmentOptions options = FragmentOptions.with(fragmentClass).arguments(args);

        // FLAG_TOP_LEVEL drops the forward enter and exit animations but keeps the pop animations,
        // so going back still slides.
        if (!navSpec.hasFlag(NavArgs.FLAG_TOP_LEVEL)) {
            options.animation(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            options.animation(0, 0, R.anim.enter_from_left, R.anim.exit_to_right);
        }

        // Returns true once the load is requested; the result of load is not checked.
        fragmentsController.load(options);
        return true;
    }
}
