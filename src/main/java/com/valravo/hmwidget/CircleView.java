package com.valravo.hmwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing one proportion: the part of the ratio (0 to 1) is drawn clockwise from the top in
 * red over a grey ring. Ratios outside 0..1 are held to its ends.
 */
public class CircleView extends View {
    private static final int RATIO_COLOR = 0xFFE8382F;
    private static final int RING_COLOR = 0xFFDDDDDD;
    private static final float RING_DP = 8;

    private float ratio;
    private float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
    }

    /** The screen's dots per inch, which sets the ring's thickness. */
    public void setSystemDpi(int dpi) {
        // 160 dpi is density 1, so at 320 dpi the 8 dp ring is 16 px thick. This replaces the
        // density taken from the display metrics.
        density = dpi / 160f;
        invalidate();
    }

    public void setRatioValue(float ratio) {
        // Clamped to 0..1: 1.3 draws the full arc and -0.2 draws none.
        this.ratio = Math.max(0, Math.min(1, ratio));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = RING_DP * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the oval, so half of it is kept inside on each side to stay
        // within the padding.
        float r = (Math.min(width, height) - stroke) / 2;
        // A view too small for the stroke draws nothing.
        if (r <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(stroke);
        paint.setColor(RING_COLOR);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(RATIO_COLOR);
        // -90 degrees is the top. A ratio of 0.25 sweeps 90 degrees clockwise, to the right side.
        canvas.drawArc(oval, -90, ratio * 360, false, paint);
    }
}
