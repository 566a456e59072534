/*
 * Shows one video's details screen, binding itself and its view model into the layout so that the
 * bound click listeners can start playback or share. Playback goes through a player controller
 * fetched when the view is bound. After each view model property change, if details are loaded and
 * the controller reports this video as playing, the player is expanded and the content offset
 * adjusted. The share action in the options menu gets a plain-text send intent, which is refreshed
 * with the loaded share URL whether the view, the menu or the data arrives first.
 */
package net.zenvevik.thefour.ui.video;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentVideoBinding;
import net.zenvevik.thefour.ui.XFactorFragment;
import net.zenvevik.thefour.ui.player.PlayerController;

@ViewModelWiring(viewModel = VideoDetailsViewModel.class)
public class VideoDetailsFragment extends XFactorFragment<VideoDetailsViewModel> {

    private PlayerController playerController;
    private ShareActionProvider shareActionProvider;
    private FragmentVideoBinding binding;

    /**
     * Bound from the layout; a tap on the video goes to playVideo, which ignores taps until
     * details have loaded.
     */
    @Bindable
    public View.OnClickListener videoClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playVideo();
        }
    };

    /**
     * Hands the loaded share URL to the view model's share call; before loading finishes,
     * getShareUrl returns null and that null is what gets passed.
     */
    @Bindable
    public View.OnClickListener facebookShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewModel.share(getActivity(), viewModel.getShareUrl());
        }
    };

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the share item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_videos);
        // Binding the fragment as well as the view model lets the layout read the bound listeners
        // and properties such as isPlaying.
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        // Kept in a field because isPlaying and playVideo use it, so both depend on onBindView
        // having run first.
        playerController = getPlayerController();

        // The menu can exist before the view is bound; if data is already loaded, the share intent
        // is set now rather than on the next property change.
        if (viewModel.isDataLoaded()) {
            setShareIntent(viewModel.getShareUrl());
        }

        AnalyticsHelper.trackScreenName(getActivity(), "Video-Details");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the share menu's items, so the item is not added twice.
        menu.clear();
        inflater.inflate(R.menu.menu_share, menu);
        MenuItem item = menu.findItem(R.id.menu_item_share);
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        // Gives the share action an intent right away; it is replaced by the video's URL once
        // details load, or is that URL when they already have.
        setShareIntent(viewModel.isDataLoaded() ? viewModel.getShareUrl() : "http://tvshow.example");
    }

    private void setShareIntent(String shareUrl) {
        // Does nothing until both the menu's provider and a URL exist; whichever of menu creation,
        // view binding or a property change comes later supplies the intent.
        if (shareActionProvider != null && shareUrl != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "XFactor Romania");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            shareActionProvider.setShareIntent(shareIntent);
        }
    }

    @Bindable
    public boolean isPlaying() {
        // Asks the controller whether the loaded video is the one it is playing.
        return playerController.isVideoPlaying(viewModel.getVideoInfo());
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);
        // The all-properties notice sent after loading also arrives here, so a video that is
        // already playing when the screen opens gets the expanded player.
        if (viewModel.isDataLoaded() && isPlaying()) {
            playerController.expand();
            adjustContentOffset();
        }
        if (viewModel.isDataLoaded()) {
            setShareIntent(viewModel.getShareUrl());
        }
    }

    private void playVideo() {
        // The video is known once the details have loaded; a tap before that does nothing.
        if (!viewModel.isDataLoaded()) {
            return;
        }
        // Along with the video info, passes a navigation spec for this same details screen and
        // item.
        playerController.play(viewModel.getVideoInfo(), NavSpec.create("PATH_VIDEO_DETAILS")
                .putParcelable("ARG_VIDEO_ITEM", viewModel.getVideoItem()), false);
        // Makes the layout re-read isPlaying after playback starts.
        notifyPropertyChange(BR.playing);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
