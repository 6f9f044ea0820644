/*
 * Numeric helpers shared through one lazily created instance: minimum and maximum of arrays and
 * lists, rounding through string formatting, random values from a single Random, plain decimal
 * strings, linear rescaling of data into a target range, and intersection of two lines. The
 * projection methods find the data's range with getMax and getMin before mapping each value, so
 * they share those methods' behavior on empty input.
 */
package com.valravo.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MathUtil {

    /**
     * Created on the first getInstance call, without locking.
     */
    private static MathUtil instance;
    private Random random = new Random();

    public static MathUtil getInstance() {
        if (instance == null) {
            instance = new MathUtil();
        }
        return instance;
    }

    /**
     * The first element seeds the scan, so an empty array throws ArrayIndexOutOfBoundsException. A
     * NaN later in the array never wins the comparison, but a NaN in the first slot stays the
     * result.
     */
    public double getMax(double[] dat) {
        double max = dat[0];
        for (int j = 1; j < dat.length; j++) {
            if (dat[j] > max) {
                max = dat[j];
            }
        }
        return max;
    }

    public double getMax(List<Double> list) {
        // An empty list throws IndexOutOfBoundsException from get(0), and a null element throws on
        // unboxing.
        double max = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            double value = list.get(i).doubleValue();
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public double getMin(List<Double> list) {
        double min = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            double value = list.get(i).doubleValue();
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    public double getMin(double[] dat) {
        double min = dat[0];
        for (int j = 1; j < dat.length; j++) {
            if (dat[j] < min) {
                min = dat[j];
            }
        }
        return min;
    }

    public Double scale(double value, int scale) {
        // Locale.US fixes the decimal separator as a dot, which parseDouble requires; for example,
        // scale(3.14159, 2) formats "3.14" and returns 3.14.
        String format = "%." + scale + "f";
        String s = String.format(Locale.US, format, Double.valueOf(value));
        return Double.parseDouble(s);
    }

    public boolean getRandomBoolean() {
        return this.random.nextBoolean();
    }

    public int getRandomInt(int max) {
        // Returns a value from 0 up to max - 1; a max of zero or less throws
        // IllegalArgumentException.
        return this.random.nextInt(max);
    }

    public String getPlainString(String text) {
        // For example, "1E+3" becomes "1000"; text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(text).toPlainString();
    }

    public double[] getProjectedValues(double[] targetDat, double maxProjectedValue, double minProjectedValue) {
        double[] projected = new double[targetDat.length];
        double max = getMax(targetDat);
        double min = getMin(targetDat);
        for (int i = 0; i < targetDat.length; i++) {
            // Maps min to minProjectedValue and max to maxProjectedValue linearly; data {2, 4, 6}
            // projected onto 0..100 gives {0, 50, 100}. If all values are equal, max - min is 0
            // and every result is NaN.
            projected[i] = (((targetDat[i] - min) / (max - min)) * (maxProjectedValue - minProjectedValue)) + minProjectedValue;
        }
        return projected;
    }

    public float[] getProjectedValuesDTF(double[] targetDat, double maxProjectedValue, double minProjectedValue) {
        float[] projected = new float[targetDat.length];
        double max = getMax(targetDat);
        double min = getMin(targetDat);
        for (int i = 0; i < targetDat.length; i++) {
            // Same mapping as getProjectedValues, narrowed to float.
            projected[i] = (float) ((((targetDat[i] - min) / (max - min)) * (maxProjectedValue - minProjectedValue)) + minProjectedValue);
        }
        return projected;
    }

    public List<float[]> getProjectedValuesDTF(List<double[]> targetListDat, double maxProjectedValue, double minProjectedValue) {
        int i;
        List<float[]> result = new ArrayList<>();
        double[] maxs = new double[targetListDat.size()];
        double[] mins = new double[targetListDat.size()];
        for (i = 0; i < targetListDat.size(); i++) {
            maxs[i] = getMax(targetListDat.get(i));
            mins[i] = getMin(targetListDat.get(i));
        }
        // Uses one global min and max across all arrays, so every series shares the same scale.
        double max = getMax(maxs);
        double min = getMin(mins);
        for (i = 0; i < targetListDat.size(); i++) {
            double[] targetDat = targetListDat.get(i);
            float[] projected = new float[targetDat.length];
            for (int j = 0; j < targetDat.length; j++) {
                projected[j] = (float) ((((targetDat[j] - min) / (max - min)) * (maxProjectedValue - minProjectedValue)) + minProjectedValue);
                // Flips the value within the range: with 0..100 the overall largest value becomes
                // 0 and the smallest becomes 100. In general, results run from maxProjectedValue -
                // minProjectedValue down to 0.
                projected[j] = (float) (maxProjectedValue - projected[j]);
            }
            result.add(projected);
        }
        return result;
    }

    /**
     * Intersects the infinite lines through (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4). Element 0 is 1
     * when they meet and 0 when the directions are parallel, and elements 1 and 2 hold x and y.
     * For example, (0,0)-(2,2) with (0,2)-(2,0) gives {1, 1, 1}.
     */
    public float[] getIntersection(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        float a0 = x2 - x1;
        float a1 = y2 - y1;
        float b0 = x4 - x3;
        float b1 = y4 - y3;
        // Equal cross terms mean the direction vectors are parallel, so there is no single meeting
        // point and zeros are returned.
        if (a1 * b0 == b1 * a0) {
            return new float[]{0.0f, 0.0f, 0.0f};
        }
        float x = (((((a1 * x1) * b0) - ((a0 * b0) * y1)) + ((y3 * a0) * b0)) - ((b1 * x3) * a0)) / ((a1 * b0) - (b1 * a0));
        // y comes from the same formula as x with the axes swapped, so it divides only by the
        // cross product, which is nonzero here even when the first line is vertical.
        return new float[]{1.0f, x, (((((a0 * y1) * b1) - ((a1 * b1) * x1)) + ((x3 * a1) * b1)) - ((b0 * y3) * a1)) / ((a0 * b1) - (b0 * a1))};
    }
}
