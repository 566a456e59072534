/*
 * Keeps one matrix that pinch and drag gestures change and that is applied over the ImageView's
 * normal drawing. A pinch scales around the focus point, with the total scale clamped to 1 through
 * MAX_ZOOM. A drag translates the view. After each change, applyZoom moves the view back so that
 * its scaled rectangle still covers the whole view.
 */
package net.zenvevik.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with a pinch (up to 4x) and pans while zoomed. The zoom is drawn over the
 * normal image placement and never leaves an empty border inside the view.
 */
public class ZoomableImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    /**
     * The only scale it ever receives comes from postScale with newZoom / zoom, so its total scale
     * always equals zoom.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;
    private float zoom = 1f;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at zoom 3.5 with a gesture factor of 1.5, 5.25 is clamped to 4. At zoom
                // 1, a factor of 0.8 is clamped back to 1.
                float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                // A relative factor is used because postScale multiplies the scale already in the
                // matrix. At 3.5 to 4 this gives about 1.143.
                float factor = newZoom / zoom;
                zoom = newZoom;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector reports how far the finger moved back, so the distances are
                // negated. At zoom 1, applyZoom undoes any pan completely.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        // While zoomed the gestures stay here, so a pager around the view does not swipe.
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        // The view takes every touch, including the first down event, so both detectors receive
        // the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The zoom is applied on top of the ImageView's own image placement, which super.onDraw
        // applies inside this canvas.
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restore();
    }

    private void applyZoom() {
        bounds.set(0, 0, getWidth(), getHeight());
        zoomMatrix.mapRect(bounds);
        // Example: at 2x around the centre of a 100 x 100 view, the bounds run from -50 to 150. A
        // drag that moves left to 10 gives dx = -10. Bounds of -20..80 give dx = 20.
        float dx = bounds.left > 0 ? -bounds.left : Math.max(0, getWidth() - bounds.right);
        float dy = bounds.top > 0 ? -bounds.top : Math.max(0, getHeight() - bounds.bottom);
        zoomMatrix.postTranslate(dx, dy);
        invalidate();
    }
}
