package net.zenvevik.thefour.ui.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import net.zenvevik.core.util.Logger;
import net.zenvevik.thefour.models.VideoInfo;
import net.zenvevik.thefour.ui.views.RatioSurfaceView;

/**
 * Wraps one MediaPlayer, reports playback through the STATE_ constants, and follows at most one
 * attached surface.
 */
public class VideoPlayer implements

        // Player delegate and MediaPlayer listeners
        MediaPlayerDelegate, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,

        // SurfaceView listener
        SurfaceHolder.Callback {

    /**
     * WAITING lasts from play() until the prepare step ends, and from stop() until the next
     * play(). It is the only state in which isVideoReady is false.
     */
    public static final int STATE_WAITING = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_COMPLETED = 3;

    private final MediaPlayer mediaPlayer;
    private final Set<StateChangedListener> stateChangedListeners;
    private final Set<SurfaceChangedListener> surfaceChangedListeners;
    private RatioSurfaceView surfaceView;
    private VideoInfo playingVideo;
    private int playerState = STATE_WAITING, bufferPercentage = 0;

    public VideoPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        stateChangedListeners = new HashSet<>();
        surfaceChangedListeners = new HashSet<>();
    }

    /**
     * Add a listener who is interested of changes in playback state.
     *
     * @param listener the state change listener
     */
    public void addStateChangedListener(StateChangedListener listener) {
        stateChangedListeners.add(listener);
    }

    /**
     * Remove a already registered state change listener.
     *
     * @param listener the state change listener
     */
    public void removeStateChangedListener(StateChangedListener listener) {
        stateChangedListeners.remove(listener);
    }

    /**
     * Add a listener who is interested in changes in our surface.
     *
     * @param listener the listener
     */
    public void addSurfaceChangedListener(SurfaceChangedListener listener) {
        surfaceChangedListeners.add(listener);
    }

    /**
     * Remove a already registered surface change listener.
     *
     * @param listener the listener
     */
    public void removeSurfaceChangedListener(SurfaceChangedListener listener) {
        surfaceChangedListeners.remove(listener);
    }

    /**
     * Attach our MediaPlayer into a surface to display video content.
     *
     * @param surfaceView a video surface or null
     */
    public void attachSurface(RatioSurfaceView surfaceView) {
        // Unhooks the previous surface so that its destruction no longer detaches the player.
        if (this.surfaceView != null) {
            this.surfaceView.getHolder().removeCallback(this);
        }

        this.surfaceView = surfaceView;
        if (surfaceView != null) {
            // If the surface does not exist yet, the callback added below sets the display in
            // surfaceCreated.
            if (surfaceView.isSurfaceCreated()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }

            surfaceView.getHolder().addCallback(this);

            // Video dimensions are known only after preparation. Before that, onPrepared applies
            // them.
            if (isVideoReady()) {
                updateSurfaceDimensions();
            }
        } else {
            // Without a display, video frames are not rendered.
            mediaPlayer.setDisplay(null);
        }

        // Listeners are told on every call, including null and the same surface again.
        for (SurfaceChangedListener surfaceChangedListener : surfaceChangedListeners) {
            surfaceChangedListener.onSurfaceChanged(surfaceView);
        }
    }

    public VideoInfo getPlayingVideo() {
        return playingVideo;
    }

    /**
     * Play video.
     *
     * @param videoInfo the video to play
     */
    public void play(VideoInfo videoInfo) {
        playingVideo = videoInfo;
        // stop and reset return the MediaPlayer to idle so a new data source can be set. The state
        // stays WAITING until onPrepared.
        mediaPlayer.stop();
        mediaPlayer.reset();
        updateState(STATE_WAITING);
        try {
            mediaPlayer.setDataSource(videoInfo.getUrl());
            mediaPlayer.prepareAsync(); // prepare async to not block main thread
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so play() declares no checked exception.
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        // The reset player is idle until the next play(), so the state returns to WAITING.
        mediaPlayer.stop();
        mediaPlayer.reset();
        updateState(STATE_WAITING);
    }

    public boolean isVideoReady() {
        return playerState != STATE_WAITING;
    }

    public int getPlayerState() {
        return playerState;
    }

    // Internal state change
    private void updateState(int newState) {
        // Listeners are told even when the new state equals the previous one.
        int prevState = playerState;
        playerState = newState;

        for (StateChangedListener listener : stateChangedListeners) {
            listener.onPlayerStateChanged(prevState, newState);
        }
    }

    // Match the surface aspect ratio to the video

    private void updateSurfaceDimensions() {
        if (surfaceView != null) {
            // A 1280x720 video gives a ratio of 1280 / 720 = 1.78.
            surfaceView.setAspectRatio((float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight());
        }
    }

    // Surface callbacks, MediaPlayer listeners and MediaPlayerDelegate implementation

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // no-op
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The dead surface is dropped, so the MediaPlayer has no display until a surface is
        // attached again. Listeners receive null.
        attachSurface(null);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the video is prepared, without a separate start() call.
        mediaPlayer.start();
        updateSurfaceDimensions();
        updateState(STATE_PLAYING);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Logger.i("Buffering update", percent);
        bufferPercentage = percent;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion after an error, so the state becomes
        // COMPLETED.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        updateState(STATE_COMPLETED);
    }

    @Override
    public void start() {
        // A start before the video is prepared is ignored.
        if (isVideoReady()) {
            mediaPlayer.start();
            updateState(STATE_PLAYING);
        }
    }

    @Override
    public void pause() {
        // A pause before the video is prepared is ignored, as start() is.
        if (isVideoReady()) {
            mediaPlayer.pause();
            updateState(STATE_PAUSED);
        }
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // This is the last percentage from onBufferingUpdate, and 0 before the first update.
        return bufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * The most simple state listener.
     */
    public interface StateChangedListener {
        /**
         * On player state changed
         *
         * @param prevState previous state
         * @param newState  current state
         */
        void onPlayerStateChanged(int prevState, int newState);
    }

    /**
     * Surface change listener.
     */
    public interface SurfaceChangedListener {
        /**
         * On player surface changed.
         *
         * @param surfaceView current surface view or null
         */
        void onSurfaceChanged(SurfaceView surfaceView);
    }

}
