/*
 * Holds a single final boolean that is set once at construction.
 */
package app.browse.model;

public class FlagHolder {
    public final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
