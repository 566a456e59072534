package net.zenvevik.thefour.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView that measures itself to the largest size with the given width / height ratio that
 * fits the space offered, and tells whether its surface currently exists.
 */
public class RatioSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private float aspectRatio = 16f / 9f;
    private boolean surfaceCreated = false;

    public RatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Ignored for a ratio that is not a positive number, such as 0 / 0 before the video size is
     * known.
     */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio > 0 && aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public boolean isSurfaceCreated() {
        return surfaceCreated;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width > height * aspectRatio) {
            width = (int) (height * aspectRatio);
        } else {
            height = (int) (width / aspectRatio);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
    }
}
