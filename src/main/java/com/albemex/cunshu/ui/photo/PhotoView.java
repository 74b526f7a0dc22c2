/*
 * The picture is drawn through three matrices: baseMatrix fits the drawable centred in the view,
 * zoomMatrix holds the user's zoom and pan, and apply sets their product as the image matrix. fit
 * resets both and the scale whenever zooming is on and the drawable or size changes; the two
 * detectors feed zoomBy and drag offsets. Until enable() runs, touch and scale type are left to
 * ImageView.
 */
package com.albemex.cunshu.ui.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image of the big-image pager that, once enable() is called, zooms with two fingers (1x to 3x)
 * or a double tap, and can be dragged while zoomed. The picture is fitted into the view; a single
 * tap still reaches the click listener.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    /**
     * Set by enable() and never cleared here.
     */
    private boolean enabled;
    /**
     * Zoom relative to the fitted image, kept between 1 and MAX_SCALE by zoomBy; it decides the
     * double-tap direction, whether a drag pans, and whether the parent may intercept.
     */
    private float scale = 1f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap window has passed, so a double tap does not also
                // click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in goes back to 1x, otherwise to 2x: at scale 2.5 the factor is 1 / 2.5 =
                // 0.4, at 1 it is 2.
                zoomBy((scale > 1f ? 1f : 2f) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // Scroll distances are previous minus current position, so they are negated to
                    // move the picture with the finger.
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    /**
     * Turns zooming and dragging on.
     */
    public void enable() {
        enabled = true;
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (enabled) {
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (enabled) {
            fit();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent pager may not take the gesture, so a drag pans; at 1x a
        // horizontal swipe can still change pages.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        // Consumes every event so both detectors see the whole gesture.
        return true;
    }

    private void fit() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        scale = 1f;
        // Without a drawable or before layout the base stays identity; onSizeChanged and
        // setImageDrawable run fit again later.
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The total is clamped: scale 2.5 with factor 1.6 gives 3, so the matrix scales by only 3
        // / 2.5 = 1.2 around the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        // Back at exactly 1x any leftover pan is dropped, so the picture returns to its fitted
        // place.
        if (scale == 1f) {
            zoomMatrix.reset();
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        // The zoom is applied after the fit, so its focus points and pans are in view pixels.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
