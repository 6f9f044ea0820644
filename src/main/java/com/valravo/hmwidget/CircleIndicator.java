/*
 * Draws one dot per ViewPager page in a single row, with a marker dot over the current page, and
 * is driven by the page-change listener that getListener hands out. setAdapter fixes the dot count
 * and the listener updates current and offset. onDraw then places the marker at current plus
 * offset dot steps, so the marker can sit between two dots during a swipe. onMeasure and the
 * gravity cases both leave room for a marker larger than the dots.
 */
package com.valravo.hmwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.example.hmwidget.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot marked. Attributes:
 * ci_radius, ci_margin (between dots), ci_background and ci_selected_background (a colour, drawn
 * as a circle, or a drawable), ci_gravity (center, left or right in the view) and ci_mode: inside
 * (the mark slides along with a swipe), outside (it slides too and is drawn larger than the dots)
 * or solo (it moves when a page is selected).
 */
public class CircleIndicator extends View {
    /**
     * Any other ci_gravity value, including the default 0, centres the row.
     */
    private static final int GRAVITY_LEFT = 1, GRAVITY_RIGHT = 2;
    private static final int MODE_INSIDE = 0, MODE_OUTSIDE = 1, MODE_SOLO = 2;

    private final float radius;
    private final float margin;
    private final Drawable background;
    private final Drawable selectedBackground;
    private final int gravity;
    private final int mode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    /**
     * This is the fraction of the swipe from current toward the next page, from 0 to just under 1;
     * in solo mode it stays 0.
     */
    private float offset;

    private final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // In solo mode scroll progress is ignored, so the marker only jumps when
            // onPageSelected fires.
            if (mode != MODE_SOLO) {
                current = position;
                offset = positionOffset;
                invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            current = position;
            // Clearing any leftover fraction makes the marker land exactly on the selected dot.
            offset = 0;
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        radius = a.getDimension(R.styleable.CircleIndicator_ci_radius, 4 * density);
        margin = a.getDimension(R.styleable.CircleIndicator_ci_margin, 6 * density);
        Drawable bg = a.getDrawable(R.styleable.CircleIndicator_ci_background);
        background = bg != null ? bg : new ColorDrawable(0xFFCCCCCC);
        Drawable selected = a.getDrawable(R.styleable.CircleIndicator_ci_selected_background);
        selectedBackground = selected != null ? selected : new ColorDrawable(0xFFE8382F);
        gravity = a.getInt(R.styleable.CircleIndicator_ci_gravity, 0);
        mode = a.getInt(R.styleable.CircleIndicator_ci_mode, MODE_INSIDE);
        a.recycle();
    }

    public void setAdapter(PagerAdapter adapter) {
        count = adapter.getCount();
        current = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    /** To be set on the ViewPager, so the mark follows its pages. */
    public ViewPager.OnPageChangeListener getListener() {
        return listener;
    }

    private float selectedRadius() {
        // Outside mode makes the marker half again as large, so radius 4 gives 6.
        return mode == MODE_OUTSIDE ? radius * 1.5f : radius;
    }

    private float rowWidth() {
        // The width is the dots plus the gaps between them: 3 dots of radius 4 with margin 6 give
        // 3*8 + 2*6 = 36.
        return count == 0 ? 0 : count * 2 * radius + (count - 1) * margin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds the marker's overhang at both ends; with radius 4 and a marker radius of 6 that is
        // 4 more pixels.
        int width = (int) Math.ceil(rowWidth() + 2 * (selectedRadius() - radius)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * selectedRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float left;
        if (gravity == GRAVITY_LEFT) {
            // The row is shifted right by the overhang so that a larger marker on the first dot
            // stays inside the padding.
            left = getPaddingLeft() + selectedRadius() - radius;
        } else if (gravity == GRAVITY_RIGHT) {
            left = getWidth() - getPaddingRight() - (selectedRadius() - radius) - rowWidth();
        } else {
            left = (getWidth() - rowWidth()) / 2;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            drawDot(canvas, background, left + radius + i * (2 * radius + margin), cy, radius);
        }
        // The marker is drawn after all the dots so it covers them. Each dot step is 2*radius +
        // margin, so with radius 4, margin 6, current 1 and offset 0.5, its centre lies 4 + 1.5*14
        // = 25 past left.
        drawDot(canvas, selectedBackground, left + radius + (current + offset) * (2 * radius + margin), cy, selectedRadius());
    }

    private void drawDot(Canvas canvas, Drawable drawable, float cx, float cy, float r) {
        // A plain colour becomes a filled circle drawn with the shared paint. Any other drawable
        // is stretched over the square around the circle, with its bounds cut to whole pixels.
        if (drawable instanceof ColorDrawable) {
            paint.setColor(((ColorDrawable) drawable).getColor());
            canvas.drawCircle(cx, cy, r, paint);
        } else {
            drawable.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
            drawable.draw(canvas);
        }
    }
}
