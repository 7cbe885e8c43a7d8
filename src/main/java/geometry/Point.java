/*
 * Immutable 2D point with final double x and y, printed as Point{x=..., y=...}.
 */
package geometry;

/**
 * 2D cartesian point.
 */
public class Point {
    final public double x;
    final public double y;

    public Point(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return String.format("Point{x=%s, y=%s}", this.x, this.y);
    }
}
