/*
 * Holds two final booleans; the one-argument constructor sets second to false.
 */
package app.browse.model;

public class BooleanPair {
    public final boolean first;
    public final boolean second;

    public BooleanPair(boolean first) {
        this(first, false);
    }

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
