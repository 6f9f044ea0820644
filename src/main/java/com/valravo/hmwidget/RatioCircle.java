package com.valravo.hmwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Four shares drawn as a ring: each value takes its part of the ring, clockwise from the top, in
 * the colours of COLORS in the same order. Values that are not positive (or NaN) take no part;
 * with none, the ring is drawn empty in grey.
 */
public class RatioCircle extends View {
    /**
     * Colours repeat when more than four values are given.
     */
    private static final int[] COLORS = {0xFFE8382F, 0xFF1E88E5, 0xFFFF7043, 0xFF8E44AD};
    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private static final float RING_DP = 14;

    private double[] values = new double[0];
    private float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RatioCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
    }

    /** The screen's dots per inch, which sets the ring's thickness. */
    public void setSystemDpi(int dpi) {
        density = dpi / 160f;
        invalidate();
    }

    public void setValues(double[] values) {
        // Later changes to the same array show at the next redraw.
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = RING_DP * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the stroke is kept inside on each side so the ring stays within the padding.
        float r = (Math.min(width, height) - stroke) / 2;
        if (r <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(stroke);
        double total = 0;
        for (double v : values) {
            // Negative, zero and NaN values fail this test, so they add nothing to the total and
            // draw no arc.
            if (v > 0) {
                total += v;
            }
        }
        // With no positive value, including an empty array, a plain grey ring is drawn.
        if (total <= 0) {
            paint.setColor(EMPTY_COLOR);
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        float start = -90;
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 0) {
                // Values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees, starting from the top.
                float sweep = (float) (values[i] / total * 360);
                // The colour follows the value's index, so a skipped value leaves its colour
                // unused.
                paint.setColor(COLORS[i % COLORS.length]);
                canvas.drawArc(oval, start, sweep, false, paint);
                start += sweep;
            }
        }
    }
}
