// Stand-in for the unserved library PhotoView (artifact com.github.chrisbanes:PhotoView):
// only the members this app calls.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its picture in the view, can be pinched to zoom between 1x and 3x, and
 * dragged with one finger while zoomed in.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_ZOOM = 3f;

    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private boolean reanchor;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = Math.max(1f, Math.min(MAX_ZOOM, getScaleX() * detector.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                moveBy(0, 0);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures are measured in the parent's coordinates, which do not move with the zoom.
        MotionEvent inParent = MotionEvent.obtain(event);
        inParent.transform(getMatrix());
        scaleDetector.onTouchEvent(inParent);
        pan(inParent);
        inParent.recycle();
        // While zoomed in, a drag pans the picture instead of scrolling an enclosing pager.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f);
        }
        super.onTouchEvent(event);
        return true;
    }

    private void pan(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !reanchor) {
            moveBy(event.getX() - lastX, event.getY() - lastY);
        }
        // After a second finger lifts, the remaining finger is taken as the new start point.
        reanchor = action == MotionEvent.ACTION_POINTER_UP;
        lastX = event.getX();
        lastY = event.getY();
    }

    /** Shifts the zoomed picture, keeping its edges at or beyond the view's edges. */
    private void moveBy(float dx, float dy) {
        float maxX = (getScaleX() - 1f) * getWidth() / 2f;
        float maxY = (getScaleY() - 1f) * getHeight() / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
