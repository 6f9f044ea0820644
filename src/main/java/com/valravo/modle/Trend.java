package com.valravo.modle;

import android.graphics.Point;

import java.util.List;

/**
 * 走势线: the raw values and the screen points TrendView projects them to.
 */
public class Trend {
    /**
     * Both fields stay null until set. The getters return the same array and list that were set.
     */
    private double[] values;
    private List<Point> points;

    public double[] getValues() {
        return values;
    }

    public void setValues(double[] values) {
        this.values = values;
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

}
