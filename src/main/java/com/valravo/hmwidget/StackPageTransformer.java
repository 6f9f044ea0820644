package com.valravo.hmwidget;

import android.view.View;

/**
 * Places a ViewPager's pages as a stack: the current page on top at full size, the next ones
 * behind it, each a step smaller and raised a step so that its top edge shows above the one in
 * front; the page being left slides up and away. Pages need room above their content for the
 * raised edges.
 */
public class StackPageTransformer {
    private static final float SCALE_STEP = 0.06f;

    public enum Orientation {
        VERTICAL
    }

    private final int numberOfStacked;
    private final float step;

    /**
     * @param numberOfStacked how many pages show behind the current one
     * @param step            how far each of them is raised, in pixels
     */
    public StackPageTransformer(int numberOfStacked, float step) {
        this.numberOfStacked = numberOfStacked;
        this.step = step;
    }

    /**
     * @param position the page's place relative to the current page: 0 current, 1 the next one,
     *                 -1 the one before; fractions while a swipe is under way
     */
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() / 2f);
        // Scaling about the top centre keeps each page's top edge fixed while it shrinks, so the
        // raise by step alone sets how much of the edge shows.
        page.setPivotY(0);
        // Every page is held over the current page's place instead of lying beside it.
        page.setTranslationX(-position * page.getWidth());
        if (position < 0) {
            // A page being left moves up by its own height per place: at -0.5 it is half off the
            // top.
            page.setTranslationY(position * page.getHeight());
            page.setScaleX(1);
            page.setScaleY(1);
            // Pages a full place or more before the current one are hidden.
            page.setAlpha(position <= -1 ? 0 : 1);
        } else {
            // Position 2 is drawn at 0.88 size and raised two steps.
            float scale = 1 - position * SCALE_STEP;
            page.setTranslationY(-position * step);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // The page after the last one shown fades in as it moves up into the stack.
            page.setAlpha(Math.max(0, Math.min(1, numberOfStacked + 1 - position)));
        }
    }
}
