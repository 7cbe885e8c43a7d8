/*
 * Holds two strings, first and second, fixed at construction.
 */
package app.loyalty.model;

public  class NamePair {
    public final String first;
    public final String second;

    public NamePair(String first, String second){
        this.first = first;this.second=second;
    }
}
