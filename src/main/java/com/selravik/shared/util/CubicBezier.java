/*
 * Maps an x value to y on a cubic Bezier easing curve with fixed endpoints (0,0) and (1,1) and two
 * control points. yAtX first solves for the curve parameter t whose x equals the input, then
 * evaluates the y polynomial at that t.
 */
package com.selravik.shared.util;

/**
 * Class to simplify the cubic bezier behaviour
 */
public class CubicBezier {
    private final double x1;
    private final double y1;
    private final double x2;
    private final double y2;

    public CubicBezier(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Newton's method, starting at t = pX, for at most four steps; a zero slope ends it early. For
     * control points (0,0) and (1,1), x(t) = -2t³+3t², so pX = 0.5 is exact at once.
     */
    private double solveTForX(double pX) {
        double dt = pX;
        double nSteps = 4;
        for (double i = 0; i < nSteps; i++) {
            double dx = sampleDerivative(dt, x1, x2);
            if (dx == 0) {
                return dt;
            }
            dt = dt - (sampleCurve(dt, x1, x2) - pX) / dx;
        }
        return dt;
    }

    private double coefficientA(double p1, double p2) {
        return 1 - 3 * p2 + 3 * p1;
    }

    private double coefficientB(double p1, double p2) {
        return 3 * p2 - 6 * p1;
    }

    private double coefficientC(double p1) {
        return 3 * p1;
    }

    /**
     * Horner form of ((A t + B) t + C) t, which is 0 at t = 0 and 1 at t = 1.
     */
    private double sampleCurve(double t, double p1, double p2) {
        return ((coefficientA(p1, p2) * t + coefficientB(p1, p2)) * t + coefficientC(p1)) * t;
    }

    private double sampleDerivative(double t, double p1, double p2) {
        return 3 * coefficientA(p1, p2) * t * t + 2 * coefficientB(p1, p2) * t + coefficientC(p1);
    }

    public double yAtX(double pX) {
        return sampleCurve(solveTForX(pX), y1, y2);
    }

    @Override
    public String toString() {
        return x1 + "," + y1 + "," + x2 + "," + y2;
    }
}
