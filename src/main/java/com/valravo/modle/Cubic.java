package com.valravo.modle;

/**
 * 三次多项式 a + b*u + c*u^2 + d*u^3, one segment of a spline.
 */
public class Cubic {
    private float a, b, c, d;

    public Cubic(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public float eval(float u) {
        // u = 0 gives a.
        return a + b * u + c * u * u + d * u * u * u;
    }

}
