package net.zenvevik.thefour.ui.player;

/**
 * The playback calls PlayerControlsView makes on the player it controls.
 */
public interface MediaPlayerDelegate {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();
}
