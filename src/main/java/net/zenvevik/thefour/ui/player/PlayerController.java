/*
 * Contract for a video player that can be expanded, collapsed or closed, reports whether it or a
 * given video is playing, and notifies registered listeners of state changes.
 */
package net.zenvevik.thefour.ui.player;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.thefour.models.VideoInfo;

public interface PlayerController {
    void play(VideoInfo video, NavSpec navSpec, boolean fullscreenOnly);
    boolean isPlaying();
    void close();
    void expand();
    void collapse();
    void addStateChangedListener(PlayerStateChangedListener stateChangedListener);
    void removeStateChangedListener(PlayerStateChangedListener stateChangedListener);
    boolean isVideoPlaying(VideoInfo videoInfo);

    /**
     * The callback carries no arguments, so a listener reads the new state through the
     * controller's own queries.
     */
    interface PlayerStateChangedListener {
        void onPlayerStateChanged();
    }
}
