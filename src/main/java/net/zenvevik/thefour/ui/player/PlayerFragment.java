/*
 * Hosts one video player that can be shown expanded, collapsed to a short strip, or fullscreen,
 * and exposes its state to the layout through data binding. It owns a single VideoPlayer and
 * relays that player's events to its own PlayerStateChangedListeners. play() loads a video and
 * marks the player visible; stop() clears it, and both refresh every bound property before
 * notifying listeners. Lifecycle callbacks pause playback when the fragment stops and resume it on
 * the next start, except across configuration changes. play(), onStart() and the expand animation
 * all use the binding, so onCreateView must have run before they are called.
 */
package net.zenvevik.thefour.ui.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import net.zenvevik.app.BaseActivity;
import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.core.util.Flags;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentFloatingPlayerBinding;
import net.zenvevik.thefour.models.VideoInfo;
import net.zenvevik.thefour.ui.views.PlayerControlsView;

public class PlayerFragment extends Fragment implements Observable,
        VideoPlayer.StateChangedListener, VideoPlayer.SurfaceChangedListener {
    /**
     * Holds the data-binding callbacks; notifyPropertyChange routes BR ids through it, and BR._all
     * makes every bindable getter be read again.
     */
    protected PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    private FragmentFloatingPlayerBinding binding;
    private PlayerControlsView playerControls;
    /**
     * fullscreenOnly makes setFullscreen keep fullscreen true whatever it is asked; only play()
     * sets it and stop() clears it.
     */
    private boolean fullscreen, fullscreenOnly;
    private boolean expanded = true, playerVisible = false;
    /**
     * autoResume is set only when onStop pauses a playing video and is consumed by onStart;
     * loading stays true from a fresh play() until the player reports STATE_PLAYING.
     */
    private boolean autoResume = false, loading = false;
    private VideoInfo videoInfo;
    /**
     * Animates the fragment height from the collapsed to the expanded dimension; start() expands
     * and reverse() collapses.
     */
    private ValueAnimator expandAnimator;
    private int expandedVideoHeight, collapsedVideoHeight;
    private NavigationService navigationService;
    private NavSpec videoNavSpec;

    @Bindable
    public OnClickListener toggleFullscreenListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setFullscreen(!fullscreen);

            // Reads the field after setFullscreen, which keeps it true when fullscreenOnly is set,
            // so the toggle then simply locks landscape again; start() does nothing until the
            // video is prepared.
            if (fullscreen) {
                if (!isPlaying()) {
                    videoPlayer.start();
                }
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    };

    @Bindable
    public OnClickListener videoClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Navigation happens only from the collapsed, windowed player and only when play() was
            // given a NavSpec.
            if (videoNavSpec != null && !expanded && !fullscreen) {
                navigationService.navigateTo(videoNavSpec);
            }
        }
    };

    @Bindable
    public OnClickListener closeListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            stop();
        }
    };

    /**
     * Created with the fragment rather than its view, so the player outlives view recreation and
     * onCreateView attaches it to each new surface.
     */
    private final VideoPlayer videoPlayer = new VideoPlayer();
    private final Set<PlayerController.PlayerStateChangedListener> listeners;

    /**
     * Registers for both player callbacks; listeners is a set, so adding the same listener twice
     * has no effect.
     */
    public PlayerFragment() {
        videoPlayer.addStateChangedListener(this);
        videoPlayer.addSurfaceChangedListener(this);
        listeners = new HashSet<>();
    }

    public void addStateChangedListener(PlayerController.PlayerStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeStateChangedListener(PlayerController.PlayerStateChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Used to notify all state change listeners that our state has changed.
     */
    private void dispatchStateChanged() {
        // Listeners must not register or unregister inside onPlayerStateChanged, because the set
        // is iterated directly.
        for (PlayerController.PlayerStateChangedListener playerStateChangedListener : listeners) {
            playerStateChangedListener.onPlayerStateChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_floating_player, container, false);

        videoPlayer.attachSurface(binding.surface);
        playerControls = binding.playerControls;
        playerControls.setMediaPlayerDelegate(videoPlayer);
        // Controls start disabled while the player is still waiting for a video to prepare.
        playerControls.setEnabled(videoPlayer.isVideoReady());

        binding.setFragment(this);

        expandedVideoHeight = getResources().getDimensionPixelSize(R.dimen.video_height);
        collapsedVideoHeight = getResources().getDimensionPixelSize(R.dimen.video_height_collapsed);
        expandAnimator = ValueAnimator.ofInt(collapsedVideoHeight, expandedVideoHeight);
        expandAnimator.setDuration(getResources().getInteger(R.integer.player_animation_duration));
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (getView() == null) {
                    return;
                }
                int parentWidth = getView().getWidth();
                // Worked example: aspect ratio 1.78 and collapsed height 90 give collapsedWidth
                // 160; with a parent 1080 wide at fraction 0.5 the surface becomes 160 + 920 * 0.5
                // = 620, reaching the full parent width at fraction 1.
                int collapsedWidth = (int) (binding.surface.getAspectRatio() * collapsedVideoHeight);
                int expandedWidth = (int) (binding.surface.getAspectRatio() * expandedVideoHeight);
                ViewGroup.LayoutParams layoutParams = binding.surfaceContainer.getLayoutParams();
                layoutParams.width = (int) (collapsedWidth + (parentWidth - collapsedWidth) * animation.getAnimatedFraction());
                // The animated value is the height in pixels; requestLayout applies both the
                // height and the surface width.
                getView().getLayoutParams().height = (Integer) animation.getAnimatedValue();
                getView().requestLayout();
            }
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                int parentWidth = getView().getWidth();
                int collapsedWidth = (int) (binding.surface.getAspectRatio() * collapsedVideoHeight);
                // Runs for both start() and reverse(), fixing the details beside the video to the
                // space left next to the collapsed surface.
                binding.detailsContainer.getLayoutParams().width = parentWidth - collapsedWidth;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.detailsContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // setExpanded changes the field at once, but the bound expanded and playerHeight
                // values are refreshed only here, after the animation settles.
                notifyPropertyChange(BR.expanded);
                notifyPropertyChange(BR.playerHeight);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) context;
        navigationService = activity.getNavigationService();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resumes only a pause made by onStop; the surface is attached again because
        // surfaceDestroyed in the player detaches it.
        if (videoPlayer.getPlayerState() == VideoPlayer.STATE_PAUSED && autoResume) {
            autoResume = false;
            videoPlayer.attachSurface(binding.surface);
            videoPlayer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Skipped during a configuration change, so a rotation does not pause playback.
        if (!getActivity().isChangingConfigurations() && videoPlayer.isPlaying()) {
            autoResume = true;
            videoPlayer.pause();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigationService = null;

        // Leaving for good stops and hides the player; a configuration change keeps it running.
        if (!getActivity().isChangingConfigurations()) {
            stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // showPlayerControls checks for null, so player events arriving without a view do nothing.
        playerControls = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onBackPressed() {
        // Back is consumed only in fullscreen, and turns the screen back to portrait as the toggle
        // does. Fullscreen-only playback closes the player; otherwise the video pauses and returns
        // to the windowed view. false lets the host handle back.
        if (isFullscreen()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (fullscreenOnly) {
                stop();
            } else {
                videoPlayer.pause();
                setFullscreen(false);
            }
            return true;
        }

        return false;
    }

    public void setFullscreen(boolean fullscreen) {
        // Example: with fullscreenOnly set, setFullscreen(false) still leaves fullscreen true and
        // the action bar hidden.
        this.fullscreen = fullscreen || fullscreenOnly;

        if (this.fullscreen) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
            enterImmersiveMode();
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            exitImmersiveMode();
        }

        // getPlayerHeight depends on fullscreen, so its binding must be refreshed together with
        // the flag.
        notifyPropertyChange(BR.playerHeight);
        notifyPropertyChange(BR.fullscreen);
    }

    @SuppressLint("InlinedApi")
    private void enterImmersiveMode() {
        // Starts from the current flags and adds to them, keeping flags set elsewhere; each flag
        // is added only on the API level that defines it.
        int flags = getActivity().getWindow().getDecorView().getSystemUiVisibility();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flags = Flags.add(flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = Flags.add(flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @SuppressLint("InlinedApi")
    private void exitImmersiveMode() {
        int flags = getActivity().getWindow().getDecorView().getSystemUiVisibility();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Also clears HIDE_NAVIGATION, which enterImmersiveMode never adds, so a value set
            // elsewhere is removed as well.
            flags = Flags.remove(flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flags = Flags.remove(flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = Flags.remove(flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Bindable
    @SuppressWarnings("unused")
    public boolean isFullscreen() {
        return fullscreen;
    }

    private void showPlayerControls() {
        if (playerControls != null) {
            // Enabled only once the player has left the waiting state.
            playerControls.setEnabled(videoPlayer.isVideoReady());
            playerControls.show();
        }
    }

    @Bindable
    @SuppressWarnings("unused")
    public boolean isPlayerVisible() {
        return playerVisible;
    }

    @Bindable
    @SuppressWarnings("unused")
    public boolean isExpanded() {
        return expanded;
    }

    @Bindable
    @SuppressWarnings("unused")
    public boolean isLoading() {
        return loading;
    }

    @Bindable
    @SuppressWarnings("unused")
    public int getPlayerHeight() {
        // Fullscreen uses the whole display height; otherwise the expanded or collapsed dimension,
        // both zero until onCreateView reads them.
        return fullscreen
                ? getResources().getDisplayMetrics().heightPixels
                : expanded ? expandedVideoHeight : collapsedVideoHeight;
    }

    public void setExpanded(boolean expanded) {
        // A repeated value is ignored, so the animator is not restarted or reversed twice.
        if (this.expanded != expanded) {
            this.expanded = expanded;

            if (!expanded) {
                expandAnimator.reverse();
            } else {
                expandAnimator.start();
            }
        }
    }

    @Bindable
    @SuppressWarnings("unused")
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void play(VideoInfo video, NavSpec navSpec, boolean fullscreenOnly) {
        // Type 2 videos are handed over to the YouTube app
        if (video.getVideoType() == 2) {
            // The current video is stopped first, so the floating player is hidden while the
            // external app plays.
            stop();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + video.getGuid()));
            intent.putExtra("VIDEO_ID", video.getGuid());
            startActivity(intent);
        } else {
            videoInfo = video;
            videoNavSpec = navSpec;
            this.fullscreenOnly = fullscreenOnly;

            // A playing video equal to the one requested keeps playing untouched; a paused or
            // different video is reloaded from the start.
            if (!videoPlayer.isPlaying() || !video.equals(videoPlayer.getPlayingVideo())) {
                videoPlayer.attachSurface(binding.surface);
                videoPlayer.play(video);
                // Cleared by onPlayerStateChanged once preparation ends and playback begins.
                loading = true;
            }

            // Set directly, without the animator, so playing always shows the expanded player.
            expanded = true;
            playerVisible = true;
            setFullscreen(fullscreenOnly);
            // All fields are set first so the single BR._all refresh shows a consistent state
            // before listeners are told.
            notifyPropertyChange(BR._all);
            dispatchStateChanged();
        }
    }

    public boolean isPlaying() {
        return videoPlayer.isPlaying();
    }

    public void stop() {
        playerVisible = false;
        videoInfo = null;
        // fullscreenOnly must be cleared before setFullscreen(false), or the forced fullscreen
        // would keep the player full screen.
        fullscreenOnly = false;
        videoNavSpec = null;
        setFullscreen(false);
        notifyPropertyChange(BR._all);
        // The player's stop moves it to waiting and calls onPlayerStateChanged, which ignores
        // every state other than playing.
        videoPlayer.stop();
        dispatchStateChanged();
    }

    @Override
    public void onPlayerStateChanged(int prevState, int newState) {
        // Playing is reached from onPrepared and from start(), so this clears loading and shows
        // enabled controls in both cases.
        if (newState == VideoPlayer.STATE_PLAYING) {
            loading = false;
            notifyPropertyChange(BR.loading);
            showPlayerControls();
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceView surfaceView) {
        // Null comes from a destroyed surface and changes nothing; another surface means the video
        // is shown elsewhere, so this player hides and forgets its video.
        if (surfaceView != null && surfaceView != binding.surface) {
            playerVisible = false;
            videoInfo = null;
            notifyPropertyChange(BR._all);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.remove(callback);
    }

    protected void notifyPropertyChange(int fieldId) {
        // The registry calls each callback with this fragment and the changed field id.
        propertyChangeRegistry.notifyChange(this, fieldId);
    }

}
