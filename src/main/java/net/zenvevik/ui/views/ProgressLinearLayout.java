/*
 * The LinearLayout form of the loading layouts: setLoading goes to a shared LoadingOverlay, and
 * each layout pass re-centres the indicator.
 */
package net.zenvevik.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that shows a progress indicator over its content while loading.
 */
public class ProgressLinearLayout extends LinearLayout {

    /**
     * Created after the super constructor has run, so the host passed to LoadingOverlay already
     * has its context.
     */
    private final LoadingOverlay loadingOverlay = new LoadingOverlay(this);

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        loadingOverlay.setLoading(loading);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super places the children first. Centring afterwards uses the final width and height of
        // this pass.
        loadingOverlay.layout();
    }
}
