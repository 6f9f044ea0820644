/*
 * Shows a picture scaled to fit the view and lets the user pinch, double-tap and drag to zoom and
 * pan it. Two matrices are kept: baseMatrix fits the drawable into the view and is rebuilt by
 * reset whenever the drawable or the size changes, while suppMatrix gathers the user's scaling and
 * translation. Every change goes through apply, which corrects suppMatrix so the picture stays
 * centred or edge-aligned and then sets base followed by supp as the image matrix. Double-tap
 * zooms run as AnimatedZoom steps, posted one per frame.
 */
package com.valravo.popclient.widget.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * ImageView that fits its picture in the view and zooms it: pinch to scale between 1x and 3x,
 * double tap to step through 1x, 1.75x and 3x, drag to move a zoomed picture.
 */
public class PhotoView extends ImageView {
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;
    private static final int ZOOM_DURATION = 200;

    private final Matrix baseMatrix = new Matrix(); // 图片适配View的矩阵
    private final Matrix suppMatrix = new Matrix(); // 用户的缩放和拖动
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the resulting scale, then turns it back into a factor against the current
                // scale. At 2.8, a pinch factor of 1.2 would give 3.36, which is held to 3, so the
                // zoom applied is 3/2.8.
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                zoom(scale / getScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // a double tap zooms in steps here, not by dragging
            scaleDetector.setQuickScaleEnabled(false);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored while a pinch is in progress, so the two gestures don't both
                // move the matrix at once.
                if (!scaleDetector.isInProgress()) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Steps from 1 to 1.75 to 3 and back to 1. The 0.01 slack sends a scale just below
                // a step, such as 1.7499, on to the next step (3) instead of back to the same one.
                float target = scale + 0.01f < MID_SCALE ? MID_SCALE : scale + 0.01f < MAX_SCALE ? MAX_SCALE : 1f;
                postNextFrame(new AnimatedZoom(scale, target, e.getX(), e.getY()));
                return true;
            }
        });
    }

    /**
     * 当前缩放倍数, 1 when the picture just fits the view.
     */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Reads only the x scale, which equals the y scale because every scale applied here is
        // uniform; translations don't change it.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event so that both detectors receive the whole gesture, starting
        // from the first down.
        return true;
    }

    private void reset() {
        // ImageView's constructor may set a drawable before the fields exist
        if (suppMatrix == null) {
            return;
        }
        Drawable d = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable, an unknown intrinsic width or a view that is not yet laid out,
        // baseMatrix stays the identity.
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void zoom(float factor, float focusX, float focusY) {
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /**
     * Keeps the picture in view: centred while smaller than the view, edges at the view's edges
     * when larger.
     */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // The bounds are measured with the uncorrected matrix, so the correction goes into
            // suppMatrix and drawMatrix is built again below.
            suppMatrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // A picture smaller than the view is centred: start 10 and end 50 in a view of 100
            // give 20, which moves it to 30..70.
            return (size - end - start) / 2;
        }
        if (start > 0) {
            // A picture larger than the view with a gap on the leading side has that edge pulled
            // back to 0.
            return -start;
        }
        // A gap on the trailing side is closed; otherwise the picture already covers the view and
        // stays where it is.
        return end < size ? size - end : 0;
    }

    private void postNextFrame(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            SDK16.postOnAnimation(this, runnable);
        } else {
            // Older platforms get a fixed 16 ms delay, about one frame at 60 fps.
            postDelayed(runnable, 16);
        }
    }

    private class AnimatedZoom implements Runnable {
        private final float from, to, focusX, focusY;
        private final long start = SystemClock.uptimeMillis();

        AnimatedZoom(float from, float to, float focusX, float focusY) {
            this.from = from;
            this.to = to;
            this.focusX = focusX;
            this.focusY = focusY;
        }

        @Override
        public void run() {
            // Progress runs from 0 to 1 over ZOOM_DURATION ms and is held at 1 once that time has
            // passed, so the last frame lands on the target.
            float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) ZOOM_DURATION);
            // Computes the absolute scale for this moment and divides it by the current scale to
            // get the step factor. Halfway from 1 to 1.75 the interpolator gives 0.5, so the scale
            // is 1.375.
            zoom((from + (to - from) * interpolator.getInterpolation(t)) / getScale(), focusX, focusY);
            if (t < 1f) {
                postNextFrame(this);
            }
        }
    }
}
