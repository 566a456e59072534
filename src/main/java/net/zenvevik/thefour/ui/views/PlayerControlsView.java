/*
 * Overlay of media controls (play/pause, rewind, fast forward, a seek bar and time labels) that
 * drives a player delegate. Touching the view or calling show makes every child visible and
 * schedules a fade-out after the timeout. One handler runs both the fade-out and the progress
 * updates, which repeat about once a second while the controls are shown and the video is playing.
 * Dragging the seek bar stops progress updates and postpones hiding, and releasing it resumes
 * them. The delegate must be set before show, clicks or touches, since those paths call it
 * directly.
 */
package net.zenvevik.thefour.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

import net.zenvevik.thefour.R;
import net.zenvevik.thefour.ui.player.MediaPlayerDelegate;

public class PlayerControlsView extends FrameLayout {

    /**
     * Milliseconds the controls stay visible after the last show or interaction.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int FADE_OUT = 1;
    private static final int UPDATE_PROGRESS = 2;

    private MediaPlayerDelegate delegate;
    private View controlsContainer;
    private Formatter formatter;
    private StringBuilder formatBuilder;
    private ImageButton btnPause;
    private ImageButton btnFastForward;
    private ImageButton btnRewind;
    private ProgressBar progressBar;
    private TextView tvEndTime;
    private TextView tvCurrentTime;
    private boolean showing;
    private boolean dragging;


    /**
     * A single handler carries both message codes, so hide and onDetachedFromWindow can cancel
     * them by code.
     */
    private final Handler handler = new Handler(new HandlerCallbacks());
    private View.OnClickListener pauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doPauseResume();
            // Restarts the fade-out timer so the controls stay up after a tap.
            show(DEFAULT_TIMEOUT);
        }
    };

    private View.OnClickListener rewindListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = delegate.getCurrentPosition();
            // Jumps back five seconds, then refreshes the bar at once rather than waiting for the
            // next tick.
            pos -= 5000; // milliseconds
            delegate.seekTo(pos);
            updateProgress();
            show(DEFAULT_TIMEOUT);
        }
    };

    private View.OnClickListener fastForwardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = delegate.getCurrentPosition();
            // Jumps ahead fifteen seconds.
            pos += 15000; // milliseconds
            delegate.seekTo(pos);
            updateProgress();
            show(DEFAULT_TIMEOUT);
        }
    };
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Stops the periodic updates so they don't move the thumb under the finger;
            // updateProgress also returns early while this flag is set.
            dragging = true;
            handler.removeMessages(UPDATE_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (fromuser) {
                long duration = delegate.getDuration();
                // The bar runs from 0 to 1000, so progress is thousandths of the duration: a
                // duration of 200000 ms and a progress of 250 give 50000 ms. Long math keeps
                // duration * progress from overflowing int.
                long newPosition = (duration * progress) / 1000L;
                delegate.seekTo((int) newPosition);
                if (tvCurrentTime != null) {
                    tvCurrentTime.setText(stringForTime((int) newPosition));
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            updateProgress();
            updatePausePlay();
            // Restarts the progress loop that was stopped when the drag began.
            handler.sendEmptyMessage(UPDATE_PROGRESS);
        }
    };

    /**
     * Clickable and focusable so the view receives touches and its pause button can take focus.
     */
    public PlayerControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusableInTouchMode(true);
        setFocusable(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initControllerView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending fade-out and progress messages so none run after detach.
        handler.removeCallbacksAndMessages(null);
    }

    public void setMediaPlayerDelegate(MediaPlayerDelegate player) {
        delegate = player;
        updatePausePlay();
    }

    private void initControllerView() {
        controlsContainer = findViewById(R.id.controls_container);
        btnPause = findViewById(R.id.btn_pause);
        if (btnPause != null) {
            btnPause.requestFocus();
            btnPause.setOnClickListener(pauseListener);
        }

        btnFastForward = findViewById(R.id.btn_fast_forward);
        if (btnFastForward != null) {
            btnFastForward.setOnClickListener(fastForwardListener);
        }

        btnRewind = findViewById(R.id.btn_rewind);
        if (btnRewind != null) {
            btnRewind.setOnClickListener(rewindListener);
        }

        progressBar = (SeekBar) findViewById(R.id.seekbar);
        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // Progress is kept in thousandths of the duration; updateProgress and the seek
            // listener both rely on this range.
            progressBar.setMax(1000);
        }

        tvEndTime = findViewById(R.id.tv_time);
        tvCurrentTime = findViewById(R.id.tv_current_time);
        formatBuilder = new StringBuilder();
        // The builder and formatter are reused, and stringForTime clears the builder before each
        // format.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Controls start hidden at runtime but stay visible in the layout editor.
        if (!isInEditMode()) {
            setChildrenVisibility(INVISIBLE);
        }
    }

    /**
     * Hides the children rather than this view, so the view still receives touches and can show
     * them again.
     */
    private void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Only ever disables, so setEnabled enables the buttons first and then calls this.
     */
    private void disableUnsupportedButtons() {
        if (btnPause != null && !delegate.canPause()) {
            btnPause.setEnabled(false);
        }
        if (btnRewind != null && !delegate.canSeekBackward()) {
            btnRewind.setEnabled(false);
        }
        if (btnFastForward != null && !delegate.canSeekForward()) {
            btnFastForward.setEnabled(false);
        }
    }

    /**
     * A timeout of 0 keeps the controls up until hide is called; any other value replaces an
     * earlier fade-out with one at the new delay.
     */
    public void show(int timeout) {
        updateProgress();
        // Focus, button state and visibility are set only when going from hidden to shown.
        if (!showing) {
            if (btnPause != null) {
                btnPause.requestFocus();
            }
            disableUnsupportedButtons();
            showing = true;
            setChildrenVisibility(VISIBLE);
        }
        updatePausePlay();
        // Starts the progress loop, which reschedules itself only while the controls are shown and
        // the video is playing.
        handler.sendEmptyMessage(UPDATE_PROGRESS);

        if (timeout != 0) {
            Message msg = handler.obtainMessage(FADE_OUT);
            handler.removeMessages(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        if (showing) {
            // While the seek bar is being dragged, hiding is put off by another full timeout.
            if (dragging) {
                Message msg = handler.obtainMessage(FADE_OUT);
                handler.removeMessages(FADE_OUT);
                handler.sendMessageDelayed(msg, DEFAULT_TIMEOUT);
            } else {
                // Stops the progress loop before hiding.
                handler.removeMessages(UPDATE_PROGRESS);
                setChildrenVisibility(INVISIBLE);
                showing = false;
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (btnPause != null) {
            btnPause.setEnabled(enabled);
        }
        if (btnFastForward != null) {
            btnFastForward.setEnabled(enabled);
        }
        if (btnRewind != null) {
            btnRewind.setEnabled(enabled);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        // Runs after enabling, so buttons the delegate cannot support stay disabled.
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    /**
     * Formats milliseconds as mm:ss, or as h:mm:ss from one hour on: 3725000 ms gives 3725 s,
     * which is 1 hour, 2 minutes and 5 seconds, shown as 1:02:05.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return hours > 0 ?
                formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns the position in ms, or 0 when there is no delegate or a drag is under way, in which
     * case the caller's next delay works out to a full second.
     */
    private int updateProgress() {
        if (delegate == null || dragging) {
            return 0;
        }
        int position = delegate.getCurrentPosition();
        int duration = delegate.getDuration();
        if (progressBar != null) {
            // A zero or unknown duration disables the bar, since there is no range to seek within.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                progressBar.setEnabled(true);
                // For example, a position of 30000 in a duration of 120000 gives 250.
                progressBar.setProgress((int) pos);
            } else {
                progressBar.setEnabled(false);
                progressBar.setProgress(0);
            }
            int percent = delegate.getBufferPercentage();
            // The buffer percentage (0 to 100) is scaled by 10 to the bar's 0 to 1000 range.
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (tvEndTime != null) {
            tvEndTime.setText(stringForTime(duration));
        }
        if (tvCurrentTime != null) {
            tvCurrentTime.setText(stringForTime(position));
        }

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isShowing()) {
                    show(DEFAULT_TIMEOUT);
                }
                break;
        }
        // Touches are always consumed so they don't reach views beneath; a down touch only shows
        // hidden controls and never hides them.
        return true;
    }

    private void updatePausePlay() {
        if (btnPause != null) {
            if (delegate.isPlaying()) {
                btnPause.setImageResource(android.R.drawable.ic_media_pause);
            } else {
                btnPause.setImageResource(android.R.drawable.ic_media_play);
            }
        }
    }

    private void doPauseResume() {
        // Toggles based on the delegate's current state, then updates the icon to match.
        if (delegate.isPlaying()) {
            delegate.pause();
        } else {
            delegate.start();
        }
        updatePausePlay();
    }

    private class HandlerCallbacks implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case UPDATE_PROGRESS:
                    pos = updateProgress();
                    if (!dragging && showing && delegate.isPlaying()) {
                        msg = handler.obtainMessage(UPDATE_PROGRESS);
                        // Waits until the next whole second of playback so the time label ticks on
                        // the second: at position 12300 the next update comes in 700 ms.
                        handler.sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
                default:
                    // Unknown codes are reported as unhandled.
                    return false;
            }
            return true;
        }
    }
}
