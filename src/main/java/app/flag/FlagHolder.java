/*
 * Carries one boolean flag, fixed when the object is built.
 */
package app.flag;

public class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
