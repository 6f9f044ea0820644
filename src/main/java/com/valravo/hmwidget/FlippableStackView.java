package com.valravo.hmwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A ViewPager that shows its pages as a stack (see StackPageTransformer) and pages by vertical
 * swipes: a swipe up brings the next page, so horizontal swipes are left to an enclosing pager.
 */
public class FlippableStackView extends ViewPager {
    /**
     * How far each stacked page is raised, in dp.
     */
    private static final int STEP_DP = 12;

    private StackPageTransformer transformer;
    /** Child indexes in drawing order: the pages deepest in the stack first. */
    private int[] drawingOrder = new int[0];

    public FlippableStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, getChildDrawingOrder is not consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * @param numberOfStacked how many pages show behind the current one
     */
    public void initStack(int numberOfStacked, StackPageTransformer.Orientation orientation) {
        transformer = new StackPageTransformer(numberOfStacked, STEP_DP * getResources().getDisplayMetrics().density);
        // Keeps the stacked pages, plus the one fading in behind them, attached so they can be
        // drawn.
        setOffscreenPageLimit(numberOfStacked + 1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pages are placed again after every layout and every scroll, because the pager moves its
        // pages by scrolling.
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        transformPages();
    }

    private void transformPages() {
        int count = getChildCount();
        // A page's place is its distance from the scroll position, in page widths including the
        // margin. A child at left 1080 with scroll 0 and width 1080 is at 1.
        float pageWidth = getWidth() + getPageMargin();
        // Nothing is placed before initStack or before the view has a size.
        if (transformer == null || pageWidth <= 0) {
            return;
        }
        Integer[] order = new Integer[count];
        final float[] positions = new float[count];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            positions[i] = (child.getLeft() - getPaddingLeft() - getScrollX()) / pageWidth;
            transformer.transformPage(child, positions[i]);
            order[i] = i;
        }
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // Descending position: the deepest pages are drawn first, and the current page and
                // the pages being left end up on top.
                return Float.compare(positions[b], positions[a]);
            }
        });
        drawingOrder = new int[count];
        for (int i = 0; i < count; i++) {
            drawingOrder[i] = order[i];
        }
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // If the children changed since the last sort, natural order is used until the next pass.
        return drawingOrder.length == childCount ? drawingOrder[i] : i;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The pager only pages by horizontal drags, so a vertical drag is handed to it as a
        // horizontal one. An upward swipe becomes a leftward one, which brings the next page.
        MotionEvent swapped = swapAxes(ev);
        boolean intercept = super.onInterceptTouchEvent(swapped);
        // The copy was obtained here and is recycled here. The original event is left to the
        // caller.
        swapped.recycle();
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent swapped = swapAxes(ev);
        boolean handled = super.onTouchEvent(swapped);
        swapped.recycle();
        return handled;
    }

    /** The event with x and y swapped, each scaled to the other side's length. */
    private MotionEvent swapAxes(MotionEvent ev) {
        MotionEvent swapped = MotionEvent.obtain(ev);
        // In a 1080x1920 view, a touch at (0, 1920) becomes (1080, 0), so a drag from the bottom
        // to the top reads as one from right to left.
        swapped.setLocation(ev.getY() / getHeight() * getWidth(), ev.getX() / getWidth() * getHeight());
        return swapped;
    }
}
