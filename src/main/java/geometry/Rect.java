/*
 * Immutable axis-aligned rectangle whose center is computed once in the constructor. The contains
 * tests include the edges, while the intersects tests exclude them.
 */
package geometry;

/**
 * An axis-aligned rectangle.
 */
public class Rect {
    public final double minX, minY;
    public final double maxX, maxY;
    public final double centerX;
    public final double centerY;

    /**
     * Arguments come in the order minX, maxX, minY, maxY, not as x/y pairs. Nothing reorders them,
     * so callers must pass each min no greater than its max.
     */
    public Rect(final double minX, final double maxX, final double minY, final double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.centerX = (minX + maxX) / 2.0;
        this.centerY = (minY + maxY) / 2.0;
    }

    public boolean contains(final double x, final double y) {
        return this.minX <= x
            && x <= this.maxX
            && this.minY <= y
            && y <= this.maxY;
    }

    /**
     * The comparisons are strict, so rectangles that only touch do not intersect: x ranges [0,1]
     * and [1,2] fail because 1 < 1 is false.
     */
    public boolean intersects(final double minX, final double maxX, final double minY, final double maxY) {
        return minX < this.maxX
            && this.minX < maxX
            && minY < this.maxY
            && this.minY < maxY;
    }

    public boolean contains(final Point p) {
        return this.contains(p.x, p.y);
    }

    public boolean intersects(final Rect other) {
        return this.intersects(other.minX, other.maxX, other.minY, other.maxY);
    }

    public boolean contains(final Rect other) {
        return other.minX >= this.minX
            && other.maxX <= this.maxX
            && other.minY >= this.minY
            && other.maxY <= this.maxY;
    }
}
