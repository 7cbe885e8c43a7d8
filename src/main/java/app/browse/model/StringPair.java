/*
 * Holds two final strings set at construction; neither is checked, so either may be null.
 */
package app.browse.model;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
