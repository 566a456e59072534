package net.zenvevik.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Indeterminate progress bar shown in a layout's overlay, centred over its visible content, for
 * the Progress* layouts.
 */
final class LoadingOverlay {

    private final ViewGroup host;
    private final ProgressBar progressBar;
    private boolean loading;

    LoadingOverlay(ViewGroup host) {
        this.host = host;
        progressBar = new ProgressBar(host.getContext());
        progressBar.setIndeterminate(true);
    }

    void setLoading(boolean loading) {
        if (this.loading == loading)
            return;
        this.loading = loading;
        if (loading) {
            host.getOverlay().add(progressBar);
            layout();
        } else {
            host.getOverlay().remove(progressBar);
        }
    }

    /**
     * Overlay views are not laid out by their host, so the host calls this from onLayout.
     */
    void layout() {
        if (!loading)
            return;
        progressBar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = progressBar.getMeasuredWidth();
        int height = progressBar.getMeasuredHeight();
        int left = host.getScrollX() + (host.getWidth() - width) / 2;
        int top = host.getScrollY() + (host.getHeight() - height) / 2;
        progressBar.layout(left, top, left + width, top + height);
    }
}
